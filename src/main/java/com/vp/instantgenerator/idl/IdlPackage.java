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

	private Map _property;

	public IdlPackage(TemplateModelFactory factory, bcia origin) {
		super(factory, origin);
	}

	protected boolean addClass(TemplateClass templateclass) {
		return super.addClass(templateclass);
	}

	public Map generate(Map map0) {
		getFactory().checkCanceled();
		// setGenerated is false for an object already handled, so each package is generated at
		// most once even if reached twice.
		if (!getFactory().setGenerated(this))
			return map0;
		// Packages without an id are skipped entirely, together with everything nested in them.
		if (!getFactory().hasId(this))
			return map0;
		for (Iterator iterator = taggedValueIterator(); iterator.hasNext(); ((TemplateTaggedValue) iterator.next()).generate(map0))
			;
		for (Iterator iterator1 = stereotypeIterator(); iterator1.hasNext(); ((TemplateStereotype) iterator1.next()).generate(map0))
			;
		for (Iterator iterator2 = commentIterator(); iterator2.hasNext(); ((TemplateComment) iterator2.next()).generate(map0))
			;
		for (Iterator iterator3 = constraintIterator(); iterator3.hasNext(); ((TemplateConstraint) iterator3.next()).generate(map0))
			;
		for (Iterator iterator4 = constraintElementIterator(); iterator4.hasNext(); ((TemplateConstraintElement) iterator4.next()).generate(map0))
			;
		for (Iterator iterator5 = packageIterator(); iterator5.hasNext(); ((TemplatePackage) iterator5.next()).generate(map0))
			;
		for (Iterator iterator6 = classIterator(); iterator6.hasNext(); ((TemplateClass) iterator6.next()).generate(map0))
			;
		for (Iterator iterator7 = templateParameterIterator(); iterator7.hasNext(); ((TemplateTemplateParameter) iterator7.next()).generate(map0))
			;
		return map0;
	}

	public Map perform(Map map0) {
		getFactory().checkCanceled();
		// Same once-only guard as in generate, using the performed flag.
		if (!getFactory().setPerformed(this))
			return map0;
		// The "property" entry is stored before any conversion so t_getName and t_getFileName can
		// read it during the children's passes.
		Map map1 = (Map) map0.get("property");
		t_prepare(map1);
		// Each field is converted in its own try so one failing converter is reported and the rest
		// still run; the old value is kept for the failed field.
		try {
			setName(getModelConverter().convertName(this, getName(), map1));
		} catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising name of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setDocumentation(getModelConverter().convertDocumentation(this, getDocumentation(), map1));
		} catch (Throwable throwable1) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising documentation of") + " \"" + getName() + "\"", this, throwable1);
		}
		try {
			setPmIteration(getModelConverter().convertPmIteration(this, getPmIteration(), map1));
		} catch (Throwable throwable2) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm iteration of") + " \"" + getName() + "\"", this, throwable2);
		}
		try {
			setPmPhase(getModelConverter().convertPmPhase(this, getPmPhase(), map1));
		} catch (Throwable throwable3) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm phase of") + " \"" + getName() + "\"", this, throwable3);
		}
		try {
			setPmDiscipline(getModelConverter().convertPmDiscipline(this, getPmDiscipline(), map1));
		} catch (Throwable throwable4) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm discipline of") + " \"" + getName() + "\"", this, throwable4);
		}
		try {
			setPmVersion(getModelConverter().convertPmVersion(this, getPmVersion(), map1));
		} catch (Throwable throwable5) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm version of") + " \"" + getName() + "\"", this, throwable5);
		}
		try {
			setPmPriority(getModelConverter().convertPmPriority(this, getPmPriority(), map1));
		} catch (Throwable throwable6) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm priority of") + " \"" + getName() + "\"", this, throwable6);
		}
		try {
			setPmStatus(getModelConverter().convertPmStatus(this, getPmStatus(), map1));
		} catch (Throwable throwable7) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm status of") + " \"" + getName() + "\"", this, throwable7);
		}
		try {
			setPmDifficulty(getModelConverter().convertPmDifficulty(this, getPmDifficulty(), map1));
		} catch (Throwable throwable8) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm difficulty of") + " \"" + getName() + "\"", this, throwable8);
		}
		try {
			setPmAuthor(getModelConverter().convertPmAuthor(this, getPmAuthor(), map1));
		} catch (Throwable throwable9) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm author of") + " \"" + getName() + "\"", this, throwable9);
		}
		try {
			setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(this, getPmCreateDateTime(), map1));
		} catch (Throwable throwable10) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm create date time of") + " \"" + getName() + "\"", this, throwable10);
		}
		try {
			setPmLastModified(getModelConverter().convertPmLastModified(this, getPmLastModified(), map1));
		} catch (Throwable throwable11) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm last modified of") + " \"" + getName() + "\"", this, throwable11);
		}
		// Children run after this package's own fields are converted, so they see the revised name
		// and documentation.
		for (Iterator iterator = taggedValueIterator(); iterator.hasNext(); ((TemplateTaggedValue) iterator.next()).perform(map0))
			;
		for (Iterator iterator1 = stereotypeIterator(); iterator1.hasNext(); ((TemplateStereotype) iterator1.next()).perform(map0))
			;
		for (Iterator iterator2 = commentIterator(); iterator2.hasNext(); ((TemplateComment) iterator2.next()).perform(map0))
			;
		for (Iterator iterator3 = constraintIterator(); iterator3.hasNext(); ((TemplateConstraint) iterator3.next()).perform(map0))
			;
		for (Iterator iterator4 = constraintElementIterator(); iterator4.hasNext(); ((TemplateConstraintElement) iterator4.next()).perform(map0))
			;
		for (Iterator iterator5 = packageIterator(); iterator5.hasNext(); ((TemplatePackage) iterator5.next()).perform(map0))
			;
		for (Iterator iterator6 = classIterator(); iterator6.hasNext(); ((TemplateClass) iterator6.next()).perform(map0))
			;
		for (Iterator iterator7 = templateParameterIterator(); iterator7.hasNext(); ((TemplateTemplateParameter) iterator7.next()).perform(map0))
			;
		return map0;
	}

	public String t_getFileName() {
		// Packages whose id appears in the "duplicatedName" map take the name stored there instead
		// of their own.
		Map map0 = (Map) tzj.c(t_getProperty(), "duplicatedName");
		if (tzj.b(map0, getId()))
			return (String) tzj.c(map0, getId());
		else
			return t_getName();
	}

	public String t_getFilePath() {
		return t_getFullPackage();
	}

	public String t_getFilePathForCheckDuplicate(int i) {
		// Scope separators become underscores and an index suffix is added, e.g. "A::B" with 2
		// gives "A__B__2".
		return t_getFullPackage().replaceAll(":", "_") + "__" + i;
	}

	public String t_getFilePathForSetDuplicate(int i) {
		return getName() + "__" + i;
	}

	public String t_getFullPackage() {
		Stack stack = tzj.f();
		// Ancestors are pushed from nearest to outermost, so popping yields them outermost first.
		for (IdlPackage idlpackage1 = (IdlPackage) getParent(); idlpackage1 != null; idlpackage1 = (IdlPackage) idlpackage1.getParent())
			stack = tzj.b(stack, idlpackage1).b();

		String s = "";
		// Names are joined with "::", e.g. parents A then B and this package C give "A::B::C".
		for (; !stack.isEmpty(); s = s + ((IdlPackage) stack.pop()).t_getName())
			if (s.length() != 0)
				s = s + "::";

		if (s.length() != 0)
			s = s + "::";
		return s + t_getName();
	}

	public String t_getName() {
		String originalName = getName();

		Map map0 = t_getProperty();
		Map map1 = (Map) tzj.c(map0, "duplicatedName");
		if (tzj.b(map1, getId())) {
			originalName = (String) tzj.c(map1, getId());
			if(!tzj.a((Object) originalName)) {
				String name = IdlUtilities.getOriginalName(this, map0);
				// Keeps the tail starting at the last occurrence of the original name; if the name
				// is not found the stored duplicate name is used whole.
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

	public void t_prepare(Map property) {
		_property = property;
	}
}
