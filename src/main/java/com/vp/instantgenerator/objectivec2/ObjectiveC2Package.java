/*
 * Wraps a model package for Objective-C 2 code generation and runs two recursive passes over it.
 * perform rewrites the package's own name, documentation and project-management fields through the
 * model converter, then performs every child. generate only walks the children. Both passes first
 * check for cancellation and ask the factory to mark this package for that pass, and they return
 * the arguments map untouched when the factory refuses. perform stores the "property" map from its
 * arguments, and the t_ accessors that templates call read names and file paths from that stored
 * map, so they depend on perform having run first.
 */
package com.vp.instantgenerator.objectivec2;

import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateComment;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraint;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraintElement;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateStereotype;
import com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter;

import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import v.Messages;
import v.ModelElement;
import v.MapUtil;

public class ObjectiveC2Package extends TemplatePackage implements IObjectiveC2TemplateConstant {
	/**
	 * Property map stored by t_prepare during perform, and null until then. t_getName and
	 * t_getFileName read the "duplicatedName" table from it.
	 */
	private Map/*<String, ?>*/ _property;

	public ObjectiveC2Package(TemplateModelFactory factory, ModelElement origin) {
		super(factory, origin);
	}

	protected boolean addClass(TemplateClass clazz) {
		return super.addClass(clazz);
	}

	/**
	 * Generation pass: after the cancellation, visited and id checks, it hands the same arguments
	 * map to each child group in a fixed order: tagged values, stereotypes, comments, constraints,
	 * constraint elements, sub-packages, classes, then template parameters. It returns that same
	 * map.
	 */
	public Map generate(Map/*<String, ?>*/arguments) {
		getFactory().checkCanceled();
		if (!getFactory().setGenerated(this)) {
			return arguments;
		}
		// Runs after setGenerated, so a package without an id is already marked generated when it
		// is skipped, children included.
		if (!getFactory().hasId(this)) {
			return arguments;
		}

		Iterator iterator;

		iterator = taggedValueIterator();
		while (iterator.hasNext()) {
			TemplateTaggedValue taggedValue = (TemplateTaggedValue) iterator.next();
			taggedValue.generate(arguments);
		}

		iterator = stereotypeIterator();
		while (iterator.hasNext()) {
			TemplateStereotype stereotype = (TemplateStereotype) iterator.next();
			stereotype.generate(arguments);
		}

		iterator = commentIterator();
		while (iterator.hasNext()) {
			TemplateComment comment = (TemplateComment) iterator.next();
			comment.generate(arguments);
		}

		iterator = constraintIterator();
		while (iterator.hasNext()) {
			TemplateConstraint constraint = (TemplateConstraint) iterator.next();
			constraint.generate(arguments);
		}

		iterator = constraintElementIterator();
		while (iterator.hasNext()) {
			TemplateConstraintElement constraintElement = (TemplateConstraintElement) iterator.next();
			constraintElement.generate(arguments);
		}

		iterator = packageIterator();
		while (iterator.hasNext()) {
			TemplatePackage pack = (TemplatePackage) iterator.next();
			pack.generate(arguments);
		}

		iterator = classIterator();
		while (iterator.hasNext()) {
			TemplateClass clazz = (TemplateClass) iterator.next();
			clazz.generate(arguments);
		}

		iterator = templateParameterIterator();
		while (iterator.hasNext()) {
			TemplateTemplateParameter templateParameter = (TemplateTemplateParameter) iterator.next();
			templateParameter.generate(arguments);
		}

		return arguments;
	}

	/**
	 * Revision pass: stores the property map, converts this package's own fields one at a time,
	 * then performs every child in the same group order that generate uses.
	 */
	public Map/*<String, ?>*/perform(Map/*<String, Object>*/arguments) {
		getFactory().checkCanceled();
		if (!getFactory().setPerformed(this)) {
			return arguments;
		}

		// Read from the arguments without a check and stored before any converter call or child
		// perform, so the t_ accessors see this map throughout.
		Map/*<String, Object>*/property = (Map) arguments.get("property");
		t_prepare(property);

		// Each field gets its own try block, so a failure is reported through the factory as a
		// significant error, that field keeps its old value, and the remaining fields are still
		// converted. Messages after this step quote the already converted name.
		try {
			setName(getModelConverter().convertName(this, getName(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising name of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setDocumentation(getModelConverter().convertDocumentation(this, getDocumentation(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising documentation of") + " \"" + getName() + "\"", this, t);
		}

		try {
			setPmIteration(getModelConverter().convertPmIteration(this, getPmIteration(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising pm iteration of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setPmPhase(getModelConverter().convertPmPhase(this, getPmPhase(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising pm phase of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setPmDiscipline(getModelConverter().convertPmDiscipline(this, getPmDiscipline(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising pm discipline of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setPmVersion(getModelConverter().convertPmVersion(this, getPmVersion(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising pm version of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setPmPriority(getModelConverter().convertPmPriority(this, getPmPriority(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising pm priority of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setPmStatus(getModelConverter().convertPmStatus(this, getPmStatus(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising pm status of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setPmDifficulty(getModelConverter().convertPmDifficulty(this, getPmDifficulty(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising pm difficulty of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setPmAuthor(getModelConverter().convertPmAuthor(this, getPmAuthor(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising pm author of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(this, getPmCreateDateTime(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising pm create date time of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setPmLastModified(getModelConverter().convertPmLastModified(this, getPmLastModified(), property));
		} catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(Messages.get().get("Error occurred while revising pm last modified of") + " \"" + getName() + "\"", this, t);
		}

		// Children are performed only after this package's own fields are converted, so they can
		// rely on the revised name.
		Iterator iterator;

		iterator = taggedValueIterator();
		while (iterator.hasNext()) {
			TemplateTaggedValue taggedValue = (TemplateTaggedValue) iterator.next();
			taggedValue.perform(arguments);
		}

		iterator = stereotypeIterator();
		while (iterator.hasNext()) {
			TemplateStereotype stereotype = (TemplateStereotype) iterator.next();
			stereotype.perform(arguments);
		}

		iterator = commentIterator();
		while (iterator.hasNext()) {
			TemplateComment comment = (TemplateComment) iterator.next();
			comment.perform(arguments);
		}

		iterator = constraintIterator();
		while (iterator.hasNext()) {
			TemplateConstraint constraint = (TemplateConstraint) iterator.next();
			constraint.perform(arguments);
		}

		iterator = constraintElementIterator();
		while (iterator.hasNext()) {
			TemplateConstraintElement constraintElement = (TemplateConstraintElement) iterator.next();
			constraintElement.perform(arguments);
		}

		iterator = packageIterator();
		while (iterator.hasNext()) {
			TemplatePackage pack = (TemplatePackage) iterator.next();
			pack.perform(arguments);
		}

		iterator = classIterator();
		while (iterator.hasNext()) {
			TemplateClass clazz = (TemplateClass) iterator.next();
			clazz.perform(arguments);
		}

		iterator = templateParameterIterator();
		while (iterator.hasNext()) {
			TemplateTemplateParameter templateParameter = (TemplateTemplateParameter) iterator.next();
			templateParameter.perform(arguments);
		}

		return arguments;
	}

	/**
	 * If the "duplicatedName" table has an entry for this package's id, the whole stored string is
	 * the file name, untrimmed, unlike t_getName. Otherwise t_getName is used, and with no entry
	 * it yields the plain model name.
	 */
	public String t_getFileName() {
		Map duplicatedName = (Map) MapUtil.get(t_getProperty(), "duplicatedName");
		if (MapUtil.containsKey(duplicatedName, getId())) {
			return (String) MapUtil.get(duplicatedName, getId());
		} else {
			return t_getName();
		}
	}

	public String t_getFilePath() {
		return t_getFullPackage();
	}

	/**
	 * Key used while checking for duplicates: dots in the full package become underscores and the
	 * index is appended. For example, package "a.b" at index 2 gives "a_b__2".
	 */
	public String t_getFilePathForCheckDuplicate(int duplicateIndex) {
		return t_getFullPackage().replaceAll("\\.", "_") + "__" + duplicateIndex;
	}

	/**
	 * Uses the raw model name, not the full path. For example, name "util" at index 3 gives
	 * "util__3".
	 */
	public String t_getFilePathForSetDuplicate(int duplicateIndex) {
		return getName() + "__" + duplicateIndex;
	}

	/**
	 * Pushes each ancestor while walking up the parent links, then pops them so the outermost
	 * comes first, joins their t_getName values with dots, and ends with this package's own name.
	 * Root "a" containing "b" containing this package "c" yields "a.b.c", and a top-level package
	 * yields just its name. Every ancestor must be an ObjectiveC2Package or the cast throws.
	 */
	public String t_getFullPackage() {
		Stack/*<ObjectiveC2Package>*/packageStack = MapUtil.newStack();
		ObjectiveC2Package pack = (ObjectiveC2Package) getParent();
		while (pack != null) {
			packageStack = MapUtil.push(packageStack, pack).toStack();
			pack = (ObjectiveC2Package) pack.getParent();
		}
		String fullPackage = "";
		while (!packageStack.isEmpty()) {
			pack = (ObjectiveC2Package) packageStack.pop();
			// A dot is added only between names, never before the first.
			if (fullPackage.length() != 0) {
				fullPackage += ".";
			}
			fullPackage += pack.t_getName();
		}
		// Separates the ancestor path from this package's own name. With no ancestors, no dot is
		// added.
		if (fullPackage.length() != 0) {
			fullPackage += ".";
		}
		fullPackage += t_getName();
		return fullPackage;
	}

	/**
	 * Starts from the model name. When the id has a "duplicatedName" entry, it keeps only the part
	 * of the stored string from the last occurrence of the name that
	 * ObjectiveC2Utilities.getOriginalName reports. For example, stored "x_Foo2" with original
	 * name "Foo" gives index 2 and "Foo2".
	 */
	public String t_getName() {
		String rtn = getName();
		Map property = t_getProperty();
		Map duplicatedName = (Map) MapUtil.get(property, "duplicatedName");
		if (MapUtil.containsKey(duplicatedName, getId())) {
			rtn = (String) MapUtil.get(duplicatedName, getId());
			if (!MapUtil.isEmpty(rtn)) {
				int index = rtn.lastIndexOf(ObjectiveC2Utilities.getOriginalName(this, property));
				// lastIndexOf returns -1 when the original name is not found, and then the stored
				// string is returned whole.
				if (index >= 0 && index < rtn.length()) {
					rtn = rtn.substring(index);
				}
			}
		}
		return rtn;
	}

	public Map/*<String, ?>*/t_getProperty() {
		return _property;
	}

	/**
	 * Stores the reference only, with no copy. perform calls it before any converter or child
	 * reads the map.
	 */
	public void t_prepare(Map/*<String, ?>*/property) {
		_property = property;
	}
}
