/*
 * Builds a PHP class in two factory passes. perform runs once per class: it lets the base class
 * gather members, stores the settings, and reports names that are PHP built-in functions. It then
 * adds attribute accessors and association members. Operations go through addOperations, which
 * compares names ignoring case, while association attributes go through addMembers with a
 * duplicate-attribute warning. generate stores the settings of its own call and writes the .php
 * file. Every warning reaches the factory through notify.
 */
package com.vp.instantgenerator.php;

import com.vp.instantgenerator.php.warnings.PhpDuplicateAttributeWarning;
import com.vp.instantgenerator.php.warnings.PhpDuplicateOperationWarning;
import com.vp.instantgenerator.php.warnings.PhpReservedWordNameWarning;
import com.vp.instantgenerator.php.warnings.PhpWarning;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.Iterator;
import java.util.Map;

import v.bcia;

/**
 * Template-facing PHP class; perform adds the accessors of its attributes and the members of its
 * association classes, and generate writes its .php file with PhpClass.vm.
 */
public class PhpClass extends CodeClass implements IPhpTemplateConstant {


	public PhpClass(TemplateModelFactory templateModelFactory, final bcia modelElement) {
		super(templateModelFactory, modelElement);
	}

	@Override
	public Map perform(Map args) {
		if( getFactory().hasPerformed(this) ) {
			return args;
		}
		super.perform(args);
		Map property = (Map)args.get("property");
		t_prepare(property);
		// Names are only reported, not changed; the check covers the operations the class had
		// before the accessors below are added.
		if( PhpUtilities.isBuiltinFunction(getName()) ) {
			notify(new PhpReservedWordNameWarning(this), this);
		}
		for(Iterator i = operationIterator(); i.hasNext(); ) {
			TemplateOperation operation = (TemplateOperation)i.next();
			if( PhpUtilities.isBuiltinFunction(operation.getName()) ) {
				notify(new PhpReservedWordNameWarning(operation), operation);
			}
		}
		Object[] attributes = attributeArray();
		for(int i = 0; i < attributes.length; i++) {
			addOperations(((PhpAttribute)attributes[i]).p_getOperations(property));
		}
		// A missing setting becomes the text "null" and so false; only "true", in any case, turns
		// association operations on.
		boolean associationOperations = Boolean.valueOf("" + property.get("generate-association-operations"));
		for(Iterator i = associationClassIterator(); i.hasNext(); ) {
			PhpAssociationClass associationClass = (PhpAssociationClass)i.next();
			addMembers(associationClass.p_getAttributes(this, property), member -> new PhpDuplicateAttributeWarning(this, (PhpAttribute)member));
			if( associationOperations ) {
				addOperations(associationClass.p_getOperations(this, property));
			}
		}
		return args;
	}

	/** Adds the operations; one whose name the class has already (PHP ignores case) is reported. */
	private void addOperations(PhpOperation[] operations) {
		for(int k = 0; k < operations.length; k++) {
			boolean duplicate = false;
			// The iterator is taken anew for each operation, so it also sees those added earlier
			// in this call: "getName" then "getname" reports the second.
			for(Iterator i = operationIterator(); i.hasNext(); ) {
				duplicate |= operations[k].getName().equalsIgnoreCase(((TemplateOperation)i.next()).getName());
			}
			// A reported operation is left out of the class.
			if( duplicate ) {
				notify(new PhpDuplicateOperationWarning(this, operations[k]), operations[k]);
			} else {
				addOperation(operations[k]);
			}
		}
	}

	private void notify(PhpWarning warning, ITemplateObject object) {
		getFactory().notifyErrorOccurred(warning.getMessage(), object, warning);
	}

	@Override
	public Map generate(Map args) {
		if( getFactory().hasGenerated(this) ) {
			return args;
		}
		super.generate(args);
		if( !getFactory().hasId(this) ) {
			return args;
		}
		// The settings come from this call's args, which may differ from those perform stored.
		t_prepare((Map)args.get("property"));
		// The file is named by the model name, which t_getFullName also returns.
		generateFile(args, "PhpClass.vm", new String[0], getName() + ".php", new PhpUtilities());
		return args;
	}

	public String t_getAbstract() {
		// An interface gets no "abstract ", though it may be abstract in the model.
		return isAbstract() && !isInterface() ? "abstract " : "";
	}

	/** " extends Base" for the first general class, else "". */
	public String t_getExtends() {
		Iterator i = generalizationClassIterator();
		// Only the first generalization counts, as a PHP class extends one class.
		return i.hasNext() ? " extends " + ((TemplateClass)i.next()).getName() : "";
	}

	/** PHP 5 has no namespaces: a class is named by its name alone. */
	public String t_getFullName() {
		return getName();
	}
}
