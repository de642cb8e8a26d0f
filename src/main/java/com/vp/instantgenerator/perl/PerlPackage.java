/*
 * Represents a model package for Perl output and drives two recursive passes over it. perform
 * converts this package's name, documentation and project-management fields through the model
 * converter and then recurses; generate recurses without changing the package. Both passes visit
 * tagged values, stereotypes, comments, constraints, constraint elements, nested packages, classes
 * and template parameters in that order, passing the same args map down and returning it. perform
 * stores the args entry "property" through t_prepare, and the t_get* naming methods read that
 * stored map, so they depend on perform or t_prepare having run first.
 */
package com.vp.instantgenerator.perl;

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

public class PerlPackage extends TemplatePackage implements IPerlTemplateConstant {

	/**
	 * Property map read by the naming methods; null until t_prepare runs, which perform does with
	 * the args entry "property".
	 */
	private Map _property;

public PerlPackage(com.vp.instantgenerator.templatecodemodel.TemplateModelFactory modelFactory, bcia modelElement) {
	super(modelFactory, modelElement);
}


protected boolean addClass(TemplateClass templateClass) {
	boolean result = super.addClass (templateClass);
	
	return result;
}
/**
 * Checks for cancellation first. Returns args unchanged, visiting nothing, when setGenerated
 * returns false or the factory has no id for this package; otherwise every child is generated with
 * the same args map.
 */
public Map generate(Map args) {
	getFactory().checkCanceled();
	if (!getFactory().setGenerated(this)) {
		return args;
	}
	if (getFactory().hasId(this) == false) {
		return args;
	}
	
	Iterator iter;

	iter = taggedValueIterator();
	while (iter.hasNext()) {
		((TemplateTaggedValue) iter.next()).generate(args);
	}
	
	iter = stereotypeIterator();
	while (iter.hasNext()) {
		((TemplateStereotype) iter.next()).generate(args);
	}
	
	iter = commentIterator();
	while (iter.hasNext()) {
		((TemplateComment) iter.next()).generate(args);
	}

	iter = constraintIterator();
	while (iter.hasNext()) {
		((TemplateConstraint) iter.next()).generate(args);
	}
	
	iter = constraintElementIterator();
	while (iter.hasNext()) {
		((TemplateConstraintElement) iter.next()).generate(args);
	}
	
	// Nested packages are generated before this package's own classes.
	iter = packageIterator();
	while (iter.hasNext()) {
		((TemplatePackage) iter.next()).generate(args);
	}

	iter = classIterator();
	while (iter.hasNext()) {
		((TemplateClass) iter.next()).generate(args);
	}
	
	iter = templateParameterIterator();
	while (iter.hasNext()) {
		((TemplateTemplateParameter) iter.next()).generate(args);
	}

	return args;
}
public Map perform(Map args) {
getFactory().checkCanceled();
if (!getFactory().setPerformed(this)) {
	return args;
}
// t_prepare must run here, before the conversions and the child passes, because the t_get* methods
// read the map it stores.
Map p = (Map) args.get("property");

	t_prepare(p);

	Object obj;

	// Each field is revised in its own try block, so a converter failure is reported through
	// notifySignificantErrorOccurred and the remaining fields are still converted. The name is
	// converted first, so later error messages show the revised name.
	try {
	obj = getModelConverter().convertName(this, getName(), p);
	setName((String) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising name of")+" \"" + getName() + "\"", this, t);
}
	try {
	obj = getModelConverter().convertDocumentation(this, getDocumentation(), p);
	setDocumentation((String) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising documentation of")+" \"" + getName() + "\"", this, t);
}
	try {
	obj = getModelConverter().convertPmIteration(this, getPmIteration(), p);
	setPmIteration((String) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm iteration of")+" \"" + getName() + "\"", this, t);
}
	try {
	obj = getModelConverter().convertPmPhase(this, getPmPhase(), p);
	setPmPhase((String) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm phase of")+" \"" + getName() + "\"", this, t);
}
	try {
	obj = getModelConverter().convertPmDiscipline(this, getPmDiscipline(), p);
	setPmDiscipline((String) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm discipline of")+" \"" + getName() + "\"", this, t);
}
	try {
	obj = getModelConverter().convertPmVersion(this, getPmVersion(), p);
	setPmVersion((String) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm version of")+" \"" + getName() + "\"", this, t);
}
	try {
	obj = getModelConverter().convertPmPriority(this, getPmPriority(), p);
	setPmPriority((String) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm priority of")+" \"" + getName() + "\"", this, t);
}
	try {
	obj = getModelConverter().convertPmStatus(this, getPmStatus(), p);
	setPmStatus((String) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm status of")+" \"" + getName() + "\"", this, t);
}
	try {
	obj = getModelConverter().convertPmDifficulty(this, getPmDifficulty(), p);
	setPmDifficulty((String) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm difficulty of")+" \"" + getName() + "\"", this, t);
}
	try {
	obj = getModelConverter().convertPmAuthor(this, getPmAuthor(), p);
	setPmAuthor((String) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm author of")+" \"" + getName() + "\"", this, t);
}
	// The two date fields are cast to Date rather than String; a converter returning another type
	// fails the cast and is reported like any other error.
	try {
	obj = getModelConverter().convertPmCreateDateTime(this, getPmCreateDateTime(), p);
	setPmCreateDateTime((java.util.Date) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm create date time of")+" \"" + getName() + "\"", this, t);
}
	try {
	obj = getModelConverter().convertPmLastModified(this, getPmLastModified(), p);
	setPmLastModified((java.util.Date) obj);
} catch (Throwable t) {
	getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm last modified of")+" \"" + getName() + "\"", this, t);
}
	
	// Children are performed only after this package's own fields are revised, and in the same
	// order that generate uses.
	Iterator iter;

	iter = taggedValueIterator();
	while (iter.hasNext()) {
		((TemplateTaggedValue) iter.next()).perform(args);
	}

	iter = stereotypeIterator();
	while (iter.hasNext()) {
		((TemplateStereotype) iter.next()).perform(args);
	}

	iter = commentIterator();
	while (iter.hasNext()) {
		((TemplateComment) iter.next()).perform(args);
	}

	iter = constraintIterator();
	while (iter.hasNext()) {
		((TemplateConstraint) iter.next()).perform(args);
	}
	
	iter = constraintElementIterator();
	while (iter.hasNext()) {
		((TemplateConstraintElement) iter.next()).perform(args);
	}

	iter = packageIterator();
	while (iter.hasNext()) {
		((TemplatePackage) iter.next()).perform(args);
	}

	iter = classIterator();
	while (iter.hasNext()) {
		((TemplateClass) iter.next()).perform(args);
	}

	iter = templateParameterIterator();
	while (iter.hasNext()) {
		((TemplateTemplateParameter) iter.next()).perform(args);
	}

	return args;
}
/**
 * Returns the value kept under this id in the duplicatedName entry when the tzj.b check passes,
 * otherwise t_getName. Unlike t_getName, it returns the stored value whole, without trimming it to
 * the original name.
 */
public String t_getFileName() {
	Map idmap = (Map) tzj.c(t_getProperty(), "duplicatedName");
	if (tzj.b(idmap, getId())) {
		return (String) tzj.c(idmap, getId());
	} else {
		return t_getName();
	}
}
/**
 * The file path is the "::"-joined full package name.
 */
public String t_getFilePath() {
	return t_getFullPackage();
}
/**
 * Every colon becomes an underscore before the count is appended, so "A::B" with count 2 gives
 * "A__B__2".
 */
public String t_getFilePathForCheckDuplicate(int duplicatedCount) {
	return t_getFullPackage().replaceAll("\\:", "_") + "__" + duplicatedCount;
}
/**
 * Uses the raw getName, not t_getName, so a package named "Foo" with count 3 gives "Foo__3".
 */
public String t_getFilePathForSetDuplicate(int duplicatedCount) {
	return getName() + "__" + duplicatedCount;
}
public String t_getFullPackage() {
	// Collects the chain of enclosing packages by walking getParent until it returns null. Each
	// parent is cast to PerlPackage.
	Stack parents = tzj.f();
	PerlPackage pkg = (PerlPackage) getParent();
	while (pkg != null) {
		parents = tzj.b(parents, pkg).b();
		pkg = (PerlPackage) pkg.getParent();
	}
	String fullPackage = "";
	// Joins the popped names with "::" and then appends this package's own name. Popping "A" then
	// "B" and ending with "C" gives "A::B::C"; with no parents the result is just t_getName.
	while (!parents.isEmpty()) {
		pkg = (PerlPackage) parents.pop();
		if (fullPackage.length() != 0) {
			fullPackage = fullPackage + "::";
		}
		fullPackage = fullPackage + pkg.t_getName();
	}
	if (fullPackage.length() != 0) {
		fullPackage = fullPackage + "::";
	}
	fullPackage = fullPackage + t_getName();
	return fullPackage;
}
/**
 * Starts from getName. When the duplicatedName entry holds a value for this id, that value
 * replaces it, cut back to begin at the last occurrence of the original name from
 * PerlUtilities.getOriginalName.
 */
public String t_getName() {
	String pkgName = getName();
	Map property = t_getProperty();
	Map idmap = (Map) tzj.c(property, "duplicatedName");
	if (tzj.b(idmap, getId())) {
		pkgName = (String) tzj.c(idmap, getId());
		if (!tzj.a((Object) pkgName)) {
			// keep only the part starting at the original name
			int idx = pkgName.lastIndexOf(PerlUtilities.getOriginalName(this, property));
			// A match is used only when it is found and starts before the end, so the trimmed name
			// is never empty. A stored "X_Foo" with original name "Foo" gives "Foo".
			if (idx >= 0 && idx < pkgName.length()) {
				pkgName = pkgName.substring(idx);
			}
		}
	}
	return pkgName;
}
public Map t_getProperty() {
	return _property;
}
public void t_prepare(Map property) {
	_property = property;
}
}
