package com.vp.instantgenerator.xsd;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.tzj;

/**
 * The XML Schema generator's class: a type of its package's schema. It writes no file of its
 * own; XsdPackage renders it.
 */
public class XsdClass extends CodeClass implements IXsdTemplateConstant {

	public XsdClass(TemplateModelFactory factory, bcia model) {
		super(factory, model);
		// A class outside any package belongs to the default package named after the project.
		if (getParent() == null && factory.hasId(this)) {
			// The factory must be an XsdModelFactory or the cast fails; with no default package
			// the class keeps no parent.
			XsdPackage defaultPackage = ((XsdModelFactory) factory).getDefaultPackage();
			if (defaultPackage != null) defaultPackage.addClass(this);
		}
	}

	/**
	 * Only delegates; the override makes the protected method callable from other classes of the
	 * xsd package.
	 */
	protected boolean removeContainmentClass(TemplateClass containmentClass) {
		return super.removeContainmentClass(containmentClass);
	}

	public Map perform(Map info) {
		// The "property" map goes to t_prepare before the super class performs, so it is in place
		// for the rendering.
		t_prepare((Map) info.get("property"));
		return super.perform(info);
	}

	/**
	 * The name, or for a class renamed by the "duplicatedName" map the part of the stored name from
	 * its original name on.
	 */
	public String t_getName() {
		String name = getName();
		Map duplicatedName = (Map) tzj.c(t_getProperty(), "duplicatedName");
		if (tzj.b(duplicatedName, getId())) {
			name = (String) tzj.c(duplicatedName, getId());
			// Example: a stored name "a_Order" with the original name "Order" gives i = 2 and the
			// name "Order"; if the original name does not occur, i is -1 and the stored name
			// stays.
			int i = tzj.a((Object) name) ? -1 : name.lastIndexOf(XsdUtilities.getOriginalName(this, t_getProperty()));
			if (i >= 0) name = name.substring(i);
		}
		return name;
	}

	/** The package whose schema holds the class: its nearest package, else the default package. */
	public XsdPackage t_getPackage() {
		// Walks up all parents, so a class nested in another class still finds the package above
		// it.
		for (ITemplateObject parent = getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof XsdPackage) return (XsdPackage) parent;
		}
		return ((XsdModelFactory) getFactory()).getDefaultPackage();
	}

	public String t_getNamespace() {
		// Namespace, prefix and full package come from the package, so all classes of one package
		// share them.
		return t_getPackage().t_getNamespace();
	}

	public String t_getNamespacePrefix() {
		return t_getPackage().t_getNamespacePrefix();
	}

	public String t_getFullPackage() {
		return t_getPackage().t_getFullPackage();
	}

	/**
	 * The classes of other packages that this class refers to (through its attributes' types, its
	 * general classes and its associations), each once.
	 */
	public TemplateClass[] t_getImportClasses() {
		List classes = tzj.d();
		for (Iterator i = attributeIterator(); i.hasNext(); ) {
			ITemplateClass_TemplateDataType type = ((TemplateAttribute) i.next()).getType();
			// A text type is resolved first, so a text naming a model class counts as that class;
			// a missing type adds nothing.
			classes = addImport(classes, (type == null) ? null : XsdUtilities.resolveTextType(type));
		}
		for (Iterator i = generalizationClassIterator(); i.hasNext(); ) {
			classes = addImport(classes, i.next());
		}
		for (Iterator i = associationIterator(); i.hasNext(); ) {
			TemplateAssociation association = (TemplateAssociation) i.next();
			// For an association the other end counts; a self-association yields this class, which
			// addImport skips as same-package.
			classes = addImport(classes, association.getFromElement() == this ? association.getToElement() : association.getFromElement());
		}
		// The order is attribute types first, then general classes, then association ends.
		return (TemplateClass[]) tzj.a(classes, TemplateClass.class);
	}

	private List addImport(List classes, Object type) {
		// Only XsdClass objects of another package are imported; packages are compared by
		// identity.
		if (type instanceof XsdClass && ((XsdClass) type).t_getPackage() != t_getPackage()) {
			return tzj.b(classes, type).b();
		}
		return classes;
	}
}
