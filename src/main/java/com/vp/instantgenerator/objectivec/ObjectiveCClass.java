package com.vp.instantgenerator.objectivec;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.Iterator;
import java.util.Map;

import v.bcia;

/**
 * Objective-C class: takes in the accessors of its attributes and the members its association
 * classes bring, and renders ObjectiveCClass.h.vm and ObjectiveCClass.m.vm into &lt;name&gt;.h and
 * &lt;name&gt;.m (an «interface», a protocol, has no .m). With the setting "synthesize-accessors"
 * (Objective-C 2), the attributes with accessors are declared as properties whose accessors the
 * compiler makes, so no accessor methods are taken in.
 */
public class ObjectiveCClass extends CodeClass implements IObjectiveCTemplateConstant {

	public ObjectiveCClass(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}

	/**
	 * The hasPerformed guard makes repeated calls return args unchanged. The settings are stored
	 * before super.perform runs.
	 */
	public Map perform(Map args) {
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return args;
		Map property = (Map) args.get("property");
		t_prepare(property);
		super.perform(args);
		// A missing setting parses as false, so accessor methods are then taken in.
		boolean methods = !Boolean.parseBoolean((String) property.get("synthesize-accessors"));
		Object[] attributes = attributeArray();
		for (int i = 0; methods && i < attributes.length; i++)
			addMembers(((ObjectiveCAttribute) attributes[i]).p_getOperations(property), null);
		for (Iterator i = associationClassIterator(); i.hasNext();) {
			ObjectiveCAssociationClass associationClass = (ObjectiveCAssociationClass) i.next();
			// Association attributes are always taken in; their operations only when methods are.
			addMembers(associationClass.p_getAttributes(this, property), null);
			if (methods)
				addMembers(associationClass.p_getOperations(this, property), null);
		}
		return args;
	}

	public Map generate(Map args) {
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this))
			return args;
		super.generate(args);
		// Only classes with an id in the factory get files, but super.generate has already run for
		// all of them.
		if (getFactory().hasId(this)) {
			generateFile(args, "ObjectiveCClass.h.vm", new String[0], t_getFileName() + ".h", new ObjectiveCUtilities());
			// An interface (a protocol) gets only the .h file.
			if (!isInterface())
				generateFile(args, "ObjectiveCClass.m.vm", new String[0], t_getFileName() + ".m", new ObjectiveCUtilities());
		}
		return args;
	}

	public String t_getName() {
		return ObjectiveCUtilities.getDuplicatedName(this, t_getProperty());
	}

	public String t_getFileName() {
		return t_getName();
	}

	/** Objective-C has no name spaces: the class's name. */
	public String t_getFullName() {
		return t_getName();
	}

	/** The classes' files all go to one folder, so their names must differ. */
	public String t_getFilePath() {
		return t_getName() + ".h";
	}

	/**
	 * Class Foo with index 2 gives "Foo__2.h".
	 */
	public String t_getFilePathForCheckDuplicate(int index) {
		return t_getName() + "__" + index + ".h";
	}

	public String t_getFilePathForSetDuplicate(int index) {
		// Uses getName and adds no ".h": Foo with index 2 gives "Foo__2".
		return getName() + "__" + index;
	}
}
