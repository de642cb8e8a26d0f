/*
 * Builds a Perl class in two factory passes. perform runs once per class: it stores the settings,
 * lets the base class gather members, then adds attribute accessors and association members,
 * routing each clash through duplicate, and reports naming problems. generate then writes the .pm
 * file. The names used for files and package paths come from t_getName, which reads the settings
 * that perform stored.
 */
package com.vp.instantgenerator.perl;

import com.vp.instantgenerator.perl.warnings.PerlCaseSensitiveNamingWarning;
import com.vp.instantgenerator.perl.warnings.PerlDuplicateAttributeWarning;
import com.vp.instantgenerator.perl.warnings.PerlDuplicateOperationWarning;
import com.vp.instantgenerator.perl.warnings.PerlReservedWordNameWarning;
import com.vp.instantgenerator.perl.warnings.PerlWarning;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.Iterator;
import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * Perl class (a package of subs): takes in the accessors of its attributes and the members its
 * association classes bring, and renders PerlClass.vm into &lt;name&gt;.pm.
 */
public class PerlClass extends CodeClass implements IPerlTemplateConstant {

	public PerlClass(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}

	public Map perform(Map args) {
		getFactory().checkCanceled();
		// The factory records performed classes, so a second call returns at once and no member is
		// added twice.
		if (getFactory().hasPerformed(this))
			return args;
		Map property = (Map) args.get("property");
		// The settings are stored before super.perform so that the base pass and the name helpers
		// already see them.
		t_prepare(property);
		super.perform(args);
		Object[] attributes = attributeArray();
		for (int i = 0; i < attributes.length; i++)
			addMembers(((PerlAttribute) attributes[i]).p_getOperations(property), this::duplicate);
		for (Iterator i = associationClassIterator(); i.hasNext();) {
			PerlAssociationClass associationClass = (PerlAssociationClass) i.next();
			addMembers(associationClass.p_getAttributes(this, property), this::duplicate);
			addMembers(associationClass.p_getOperations(this, property), this::duplicate);
		}
		// A case-sensitive naming warning is raised from the "duplicatedName" entry of the
		// settings and this class's id.
		if (tzj.b((Map) tzj.c(property, "duplicatedName"), getId())) {
			PerlWarning warning = new PerlCaseSensitiveNamingWarning(this, getName());
			getFactory().notifyErrorOccurred(warning.getMessage(), this, warning);
		}
		// Runs after all members are in, so accessors and association members are checked against
		// the reserved words too.
		checkReservedWords(PerlUtilities.RESERVED_WORDS, object -> new PerlReservedWordNameWarning((ITemplateObject) object));
		return args;
	}

	private PerlWarning duplicate(Object member) {
		// Members reaching here are attributes or operations: anything that is not a PerlAttribute
		// is cast to PerlOperation.
		return member instanceof PerlAttribute ? (PerlWarning) new PerlDuplicateAttributeWarning(this, (PerlAttribute) member)
			: new PerlDuplicateOperationWarning(this, (PerlOperation) member);
	}

	public Map generate(Map args) {
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this))
			return args;
		super.generate(args);
		// Only a class the factory has an id for gets a file.
		if (getFactory().hasId(this))
			generateFile(args, "PerlClass.vm", new String[0], t_getFileName() + ".pm", new PerlUtilities());
		return args;
	}

	public String t_getName() {
		return PerlUtilities.getDuplicatedName(this, t_getProperty());
	}

	public String t_getFileName() {
		return t_getName();
	}

	/** The Perl package name: "A::B::Name" for a class Name in the package A::B. */
	public String t_getFullName() {
		ITemplateObject parent = getParent();
		if (parent instanceof PerlPackage)
			return ((PerlPackage) parent).t_getFullPackage() + "::" + t_getName();
		// Nested parents recurse: class Inner in class Outer in package A::B gives
		// "A::B::Outer::Inner".
		if (parent instanceof PerlClass)
			return ((PerlClass) parent).t_getFullName() + "::" + t_getName();
		return t_getName();
	}

	/** The classes' files all go to one folder, so their names must differ. */
	public String t_getFilePath() {
		return t_getName() + ".pm";
	}

	public String t_getFilePathForCheckDuplicate(int index) {
		// Index 2 gives "Name__2.pm", tried when "Name.pm" is taken.
		return t_getName() + "__" + index + ".pm";
	}

	public String t_getFilePathForSetDuplicate(int index) {
		// Built from the model name rather than t_getName, and without ".pm": index 2 gives
		// "Name__2".
		return getName() + "__" + index;
	}
}
