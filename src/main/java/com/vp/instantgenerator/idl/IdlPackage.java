/*
 * Represents an IDL package during the two passes, generate and perform. Both passes check for
 * cancellation, skip the package when the factory's flag call returns false, and then visit the
 * children in a fixed order: tagged values, stereotypes, comments, constraints, constraint
 * elements, subpackages, classes and template parameters. perform first stores the "property"
 * entry of args, then revises the name, the documentation and each project-management field
 * through the model converter. Each revision has its own try block, so one failure is reported and
 * the later revisions still run. The stored map supplies the "duplicatedName" entries, keyed by
 * id, that the name and file-name getters use; t_getFullPackage joins the names of the ancestors
 * with "::".
 */
package com.vp.instantgenerator.idl;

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

import v.awuh;
import v.bcia;
import v.tzj;

public class IdlPackage extends TemplatePackage implements IIdlTemplateConstant {

	/**
	 * Null until t_prepare runs; perform sets it before any revision, so the name getters depend
	 * on perform or t_prepare having been called.
	 */
	private Map _property;

	public IdlPackage(TemplateModelFactory factory, bcia origin) {
		super(factory, origin);
	}

	protected boolean addClass(TemplateClass templateClass) {
		return super.addClass(templateClass);
	}

	public Map generate(Map args) {
		// Checked before the generated flag is set, so a cancelled run stops without marking this
		// package.
		getFactory().checkCanceled();
		// When setGenerated returns false, or when the factory reports no id for this package, the
		// method returns at once and none of the children are visited through this package.
		if (!getFactory().setGenerated(this))
			return args;
		if (!getFactory().hasId(this))
			return args;
		// The loop bodies are empty, and each child's generate call sits in the update clause.
		// Every child receives the same args map, and the map a child returns is ignored.
		for (Iterator iterator = taggedValueIterator(); iterator.hasNext(); ((TemplateTaggedValue) iterator.next()).generate(args))
			;
		for (Iterator iterator = stereotypeIterator(); iterator.hasNext(); ((TemplateStereotype) iterator.next()).generate(args))
			;
		for (Iterator iterator = commentIterator(); iterator.hasNext(); ((TemplateComment) iterator.next()).generate(args))
			;
		for (Iterator iterator = constraintIterator(); iterator.hasNext(); ((TemplateConstraint) iterator.next()).generate(args))
			;
		for (Iterator iterator = constraintElementIterator(); iterator.hasNext(); ((TemplateConstraintElement) iterator.next()).generate(args))
			;
		// Subpackages are visited before classes, both here and in perform.
		for (Iterator iterator = packageIterator(); iterator.hasNext(); ((TemplatePackage) iterator.next()).generate(args))
			;
		for (Iterator iterator = classIterator(); iterator.hasNext(); ((TemplateClass) iterator.next()).generate(args))
			;
		for (Iterator iterator = templateParameterIterator(); iterator.hasNext(); ((TemplateTemplateParameter) iterator.next()).generate(args))
			;
		return args;
	}

	public Map perform(Map args) {
		getFactory().checkCanceled();
		if (!getFactory().setPerformed(this))
			return args;
		Map property = (Map) args.get("property");
		// Stored before the conversions, so t_getName and the file-name getters can already read
		// duplicatedName entries while the converter works.
		t_prepare(property);
		// Each revision catches Throwable on its own. Later error messages quote the name as it
		// stands after the name conversion, which may differ from the model name.
		try {
			setName(getModelConverter().convertName(this, getName(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising name of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setDocumentation(getModelConverter().convertDocumentation(this, getDocumentation(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising documentation of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmIteration(getModelConverter().convertPmIteration(this, getPmIteration(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm iteration of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmPhase(getModelConverter().convertPmPhase(this, getPmPhase(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm phase of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmDiscipline(getModelConverter().convertPmDiscipline(this, getPmDiscipline(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm discipline of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmVersion(getModelConverter().convertPmVersion(this, getPmVersion(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm version of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmPriority(getModelConverter().convertPmPriority(this, getPmPriority(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm priority of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmStatus(getModelConverter().convertPmStatus(this, getPmStatus(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm status of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmDifficulty(getModelConverter().convertPmDifficulty(this, getPmDifficulty(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm difficulty of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmAuthor(getModelConverter().convertPmAuthor(this, getPmAuthor(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm author of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(this, getPmCreateDateTime(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm create date time of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmLastModified(getModelConverter().convertPmLastModified(this, getPmLastModified(), property));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm last modified of") + " \"" + getName() + "\"", this, throwable);
		}
		// Children are performed only after this package's own fields have been revised, using the
		// same args map and in the same order as generate.
		for (Iterator iterator = taggedValueIterator(); iterator.hasNext(); ((TemplateTaggedValue) iterator.next()).perform(args))
			;
		for (Iterator iterator = stereotypeIterator(); iterator.hasNext(); ((TemplateStereotype) iterator.next()).perform(args))
			;
		for (Iterator iterator = commentIterator(); iterator.hasNext(); ((TemplateComment) iterator.next()).perform(args))
			;
		for (Iterator iterator = constraintIterator(); iterator.hasNext(); ((TemplateConstraint) iterator.next()).perform(args))
			;
		for (Iterator iterator = constraintElementIterator(); iterator.hasNext(); ((TemplateConstraintElement) iterator.next()).perform(args))
			;
		for (Iterator iterator = packageIterator(); iterator.hasNext(); ((TemplatePackage) iterator.next()).perform(args))
			;
		for (Iterator iterator = classIterator(); iterator.hasNext(); ((TemplateClass) iterator.next()).perform(args))
			;
		for (Iterator iterator = templateParameterIterator(); iterator.hasNext(); ((TemplateTemplateParameter) iterator.next()).perform(args))
			;
		return args;
	}

	public String t_getFileName() {
		// A duplicatedName entry for this id is returned whole as the file name, while t_getName
		// trims the same value; without an entry the file name is t_getName.
		Map duplicatedNames = (Map) tzj.c(t_getProperty(), "duplicatedName");
		if (tzj.b(duplicatedNames, getId()))
			return (String) tzj.c(duplicatedNames, getId());
		else
			return t_getName();
	}

	public String t_getFilePath() {
		return t_getFullPackage();
	}

	/**
	 * Each colon is replaced by an underscore and the index is appended; for example, "A::B" with
	 * index 2 gives "A__B__2".
	 */
	public String t_getFilePathForCheckDuplicate(int index) {
		return t_getFullPackage().replaceAll(":", "_") + "__" + index;
	}

	/**
	 * Uses the raw getName, not t_getName, so duplicatedName entries are ignored; "P" with index 1
	 * gives "P__1".
	 */
	public String t_getFilePathForSetDuplicate(int index) {
		return getName() + "__" + index;
	}

	public String t_getFullPackage() {
		Stack stack = tzj.f();
		// Walks up from the parent until getParent returns null. The cast requires every ancestor
		// to be an IdlPackage.
		for (IdlPackage ancestor = (IdlPackage) getParent(); ancestor != null; ancestor = (IdlPackage) ancestor.getParent())
			stack = tzj.b(stack, ancestor).b();

		String ancestorPath = "";
		// "::" goes before every popped name except the first; with no ancestors the loop does
		// nothing and the result is just t_getName.
		for (; !stack.isEmpty(); ancestorPath = ancestorPath + ((IdlPackage) stack.pop()).t_getName())
			if (ancestorPath.length() != 0)
				ancestorPath = ancestorPath + "::";

		// Adds the separator before this package's own name only when it has ancestors; with a
		// single ancestor R and the name P, the result is "R::P".
		if (ancestorPath.length() != 0)
			ancestorPath = ancestorPath + "::";
		return ancestorPath + t_getName();
	}

	/**
	 * Without a duplicatedName entry, returns getName unchanged. With one, it starts from the
	 * stored value and keeps it from the last occurrence of the original name onward. For example,
	 * a stored value "Outer_Foo" with the original name "Foo" gives pos 6 and the result "Foo". If
	 * the original name is not found, pos is -1 and the stored value is kept whole. An empty
	 * original name makes pos equal the length, which fails the check.
	 */
	public String t_getName() {
		String originalName = getName();

		Map property = t_getProperty();
		Map duplicatedNames = (Map) tzj.c(property, "duplicatedName");
		if (tzj.b(duplicatedNames, getId())) {
			originalName = (String) tzj.c(duplicatedNames, getId());
			if(!tzj.a((Object) originalName)) {
				String name = IdlUtilities.getOriginalName(this, property);
				int pos = originalName.lastIndexOf(name);
				if(pos >= 0 && pos < originalName.length())
					originalName = originalName.substring(pos);
			}
		}
		return originalName;
	}

	public Map t_getProperty() {
		return _property;
	}

	/**
	 * Called by perform with the "property" entry of args; the map is stored as given.
	 */
	public void t_prepare(Map property) {
		_property = property;
	}
}
