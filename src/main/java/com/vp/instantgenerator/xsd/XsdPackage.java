/*
 * Models one UML package as an XML Schema document in two passes: perform prepares it, and
 * generate merges the XsdPackage.vm Velocity template into a ".xsd" file result. perform converts
 * names and metadata, sorts classes, and registers namespace prefixes in the prefix-namespace map
 * taken from the factory. Each pass returns early when the factory reports the package already
 * done, and each recurses into tagged values, stereotypes, comments, constraints, nested packages,
 * classes and template parameters. Most t_ accessors read the property map stored by t_prepare, so
 * perform (or t_prepare) must run first. Namespace and prefix are built on demand from the package
 * path and cached in fields.
 */
package com.vp.instantgenerator.xsd;

import com.vp.instantgenerator.Indenter;
import com.vp.instantgenerator.Stacks;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateComment;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraint;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraintElement;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateStereotype;
import com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter;

import java.io.StringWriter;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import v.awuh;
import v.bcia;
import v.beyv;
import v.tzj;
import v.tzl;
import v.tzp;
import v.ufw;
import v.ufx;
import v.uga;
import v.uho;
import v.crpv;

public class XsdPackage extends TemplatePackage implements IXsdTemplateConstant {

	/**
	 * Cache for t_getNamespace, also preset from the "Namespace" tagged value; once it passes the
	 * tzj.a check it is returned without rebuilding.
	 */
	private String _namespace;
	/**
	 * Cache for t_getNamespacePrefix, preset from the "NamespacePrefix" tagged value or
	 * overwritten when p_generatePrefix renames on collision.
	 */
	private String _namespacePrefix;
	private XsdPrefixNamespaceMap _prefixNamespaceMap;
	/**
	 * Generation properties passed to t_prepare; null until then, so t_getName, t_getFileName and
	 * t_getNamespace depend on a prior t_prepare call.
	 */
	private Map _property;
	private String _projectName;
	private boolean _defaultPackage;

	/**
	 * Requires factory to be an XsdModelFactory, since the constructor casts it to reach the
	 * prefix-namespace map. Tagged values whose value is null leave the namespace and prefix
	 * unset, so they are derived later.
	 */
	public XsdPackage(TemplateModelFactory factory, bcia object) {
		super(factory, object);
		_prefixNamespaceMap = ((XsdModelFactory)factory).getPrefixNamespaceMap();
		TemplateTaggedValue taggedValue = getTaggedValueIgnoreCase("Namespace");
		if (taggedValue != null) {
			ITemplateObject value = taggedValue.getValue();
			if (value != null) {
				setNamespace(value.getName());
			}
		}
		taggedValue = getTaggedValueIgnoreCase("NamespacePrefix");
		if (taggedValue != null) {
			ITemplateObject value = taggedValue.getValue();
			if (value != null) {
				setNamespacePrefix(value.getName());
			}
		}
	}
	
	protected boolean addClass(TemplateClass templateClass) {
		return super.addClass(templateClass);
	}

	/**
	 * Output goes to the "result" entry of args, or to the parent's entry when the parent has one.
	 * The template sees args, this package, helpers and the "namespace-prefix" property.
	 */
	public Map generate(Map args) {
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this)) {
			return args;
		}
		super.generate(args);
		String templateDir = (String)args.get("template-dir");
		ufw results = (ufw)args.get("result");
		// Packages without a factory id produce no file and no child output, although
		// super.generate has already run.
		if (!getFactory().hasId(this)) {
			return args;
		}
		Iterator it = this.taggedValueIterator();
		while(it.hasNext()) {
			TemplateTaggedValue ttv = (TemplateTaggedValue)it.next();
			ttv.generate(args);
		}
		
		Iterator it2 = this.stereotypeIterator();
		while(it2.hasNext()) {
			TemplateStereotype ts = (TemplateStereotype)it2.next();
			ts.generate(args);
		}
		
		Iterator it3 = this.commentIterator();
		while(it3.hasNext()) {
			TemplateComment tc = (TemplateComment)it3.next();
			tc.generate(args);
		}
		
		Iterator it4 = this.constraintIterator();
		while(it4.hasNext()) {
			TemplateConstraint tcc = (TemplateConstraint)it4.next();
			tcc.generate(args);
		}
		
		Iterator it5 = this.constraintElementIterator();
		while(it5.hasNext()) {
			TemplateConstraintElement tce = (TemplateConstraintElement)it5.next();
			tce.generate(args);
		}
		
		
		try {
			VelocityContext velocityContext = new VelocityContext();
			tzj.a(velocityContext, uho.e());
			velocityContext.put("args", args);
			velocityContext.put("package", this);
			velocityContext.put("utilities", new XsdUtilities());
			velocityContext.put("template-dir", templateDir);
			velocityContext.put("indenter", new Indenter());
			velocityContext.put("stacks", new Stacks());
			velocityContext.put("indentation", ((Map)args.get("property")).get("indentation"));
			String prefix = (String)((Map)args.get("property")).get("namespace-prefix");
			// A prefix failing the tzj.a check is put into the context as null, so the template
			// sees the same value whether the property is absent or rejected.
			if (tzj.a((Object)prefix)) {
				velocityContext.put("namespacePrefix", null);
			}
			else {
				velocityContext.put("namespacePrefix", prefix);
			}
			Template template = tzp.a().a((new StringBuilder()).append(templateDir).append("/").append("XsdPackage.vm").toString());
			StringWriter stringWriter = new StringWriter();
			template.merge(velocityContext, stringWriter);
			ITemplateObject parent = getParent();
			uga parentResults = null;
			if (parent != null) {
				// The parent's args entry may be a list of results; the last element is used, and
				// the file is only attached there when it is a uga.
				Object parentEntry = args.get(parent);
				if (parentEntry instanceof List) {
					List list = (List)parentEntry;
					if (list != null && !list.isEmpty()) {
						parentEntry = list.get(list.size() - 1);
					}
				}
				if (parentEntry instanceof uga) {
					parentResults = (uga)parentEntry;
				}
			}
			// The file name comes from t_getFileName plus ".xsd", so a duplicated-name mapping in
			// the properties changes the output file name.
			ufx fileResult = new ufx((new StringBuilder()).append(t_getFileName()).append(".").append("xsd").toString(), stringWriter.getBuffer());
			if (parentResults != null) {
				parentResults.b(fileResult);
			}
			else {
				results.b(fileResult);
			}
		}
		catch (Throwable throwable) {
			// Any failure in template loading or merging is reported as significant, but
			// generation still continues with the nested packages and classes below.
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while generating {0}: {1}", (new String[] {
				getName(), tzj.a(throwable.getMessage())
			})), this, throwable);
		}
//inner packages
		Iterator packages = packageIterator();
		while(packages.hasNext()) {
			TemplatePackage templatePackage = (TemplatePackage)packages.next();
			templatePackage.generate(args);
		}
		
		Iterator classes = classIterator();
		while(classes.hasNext()) {
			TemplateClass templateClass = (TemplateClass)classes.next();
			templateClass.generate(args);
		}
		
		Iterator templateParameters = templateParameterIterator();
		while(templateParameters.hasNext()) {
			TemplateTemplateParameter templateParameter = (TemplateTemplateParameter)templateParameters.next();
			templateParameter.generate(args);
		}
		return args;
	}

	public String getNamespace() {
		return _namespace;
	}

	public String getNamespace(String prefix) {
		return _prefixNamespaceMap.getNamespace(prefix);
	}

	public String getNamespacePrefix() {
		return _namespacePrefix;
	}

	public String getPrefix(String namespace) {
		return _prefixNamespaceMap.getPrefix(namespace);
	}

	public String getPrefix(String context, ITemplateClass_TemplateDataType type) {
		return getPrefix(context, type, null);
	}

	/**
	 * Decides the namespace prefix used to qualify a type reference. For a name like "a:b", with a
	 * colon after the first character, the name is treated as already qualified and "" is
	 * returned. Unresolvable types are reported as errors (with context appended when given), but
	 * "" is still returned so generation goes on.
	 */
	public String getPrefix(String context, ITemplateClass_TemplateDataType type, String typeName) {
		if (type == null) {
			// With no type object only typeName can be checked, and it is never reported as an
			// error.
			if (XsdUtilities.isBuildinDatatype(typeName)) {
				return "xs";
			}
			else {
				return "";
			}
		}
		// Text types are resolved first, so the XsdClass check below applies to the resolved type.
		type = XsdUtilities.resolveTextType(type);
		if (type instanceof XsdClass) {
			// XsdClass prefixes come from the shared map, so they exist only after
			// p_generatePrefix has registered the class's namespace during perform.
			String prefix = getPrefix(((XsdClass)type).t_getNamespace());
			if (tzj.a((Object)prefix)) {
				return "";
			}
			else {
				return prefix;
			}
		}
		String name = type.getName();
		if (XsdUtilities.isBuildinDatatype(name)) {
			return "xs";
		}
		if (name != null && name.indexOf(":") > 0) {
			return "";
		}
		Throwable throwable;
		if (context != null) {
			throwable = new Throwable(awuh.a().a("Cannot retrieve namespace of") + " \"" + name + "\" " + context);
		}
		else {
			throwable = new Throwable(awuh.a().a("Cannot retrieve namespace of") + " \"" + name + "\"");
		}
		getFactory().notifyErrorOccurred(tzj.a(throwable.getMessage()), type, throwable);
		return "";
	}

	public String getProjectName() {
		return _projectName;
	}

	public boolean isDefaultPackage() {
		return _defaultPackage;
	}

	/**
	 * A model object counts as exported only when its factory holds an id for it, the same test
	 * generate uses before writing a file.
	 */
	public boolean isExport(ITemplateObject object) {
		return object.getFactory().hasId(object);
	}

	/**
	 * Registers prefixes for this package and for every namespace it imports. Ancestors are
	 * performed first so their names and properties are ready before t_getNamespace builds a path
	 * from them.
	 */
	protected void p_generatePrefix(Map args) {
		for (ITemplateObject ancestor = getParent(); ancestor != null; ancestor = ancestor.getParent()) {
			ancestor.perform(args);
		}

		String prefix = t_getNamespacePrefix();
		// A prefix failing the tzj.a check is never registered for this package's own namespace.
		if (!tzj.a((Object)prefix)) {
			p_generatePrefix(this, prefix, t_getNamespace());
		}
		TemplateClass importClasses[] = t_getImportClasses();
		for (int i = 0; i < importClasses.length; i++) {
			// Import classes that are not XsdClass are skipped.
			if (importClasses[i] instanceof XsdClass) {
				XsdClass xsdClass = (XsdClass)importClasses[i];
				// Each imported class and its ancestors are performed before their namespace is
				// read, and the class's package receives this package's properties through
				// t_prepare so its t_ methods work.
				xsdClass.perform(args);
				for (ITemplateObject ancestor = xsdClass.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
					ancestor.perform(args);
				}

				XsdPackage xsdPackage = xsdClass.t_getPackage();
				xsdPackage.t_prepare(t_getProperty());
				String namespace = xsdClass.t_getNamespace();
				// Only namespaces with no prefix yet in the shared map are registered, so a
				// namespace imported by several packages keeps its first prefix.
				if (tzj.a((Object)getPrefix(namespace))) {
					p_generatePrefix(xsdPackage, xsdClass.t_getNamespacePrefix(), namespace);
				}
			}
		}

	}

	/**
	 * Binds prefix to namespace in the shared map, renaming on collision: if "tns" is already
	 * taken, "tns2", "tns3" and so on are tried. Nothing happens when namespace is already bound to
	 * exactly prefix.
	 */
	protected void p_generatePrefix(XsdPackage xsdPackage, String prefix, String namespace) {
		String currentPrefix = getPrefix(namespace);
		if (currentPrefix != null && currentPrefix.equals(prefix)) {
			return;
		}
		// append an increasing number until the prefix is not yet bound to a namespace
		int i = 1;
		String uniquePrefix;
		for (uniquePrefix = prefix; !tzj.a((Object)getNamespace(uniquePrefix)); uniquePrefix = (new StringBuilder()).append(prefix).append(++i).toString()) {
		}
		// Both directions of the shared map are written together, so getPrefix and getNamespace
		// stay consistent.
		_prefixNamespaceMap.setPrefixNamespace(uniquePrefix, namespace);
		// The chosen prefix is written to xsdPackage, which may be an imported class's package
		// rather than this one.
		xsdPackage.setNamespacePrefix(uniquePrefix);
	}

	protected void p_setDefaultPackage(boolean defaultPackage) {
		_defaultPackage = defaultPackage;
	}

	protected void p_setProjectName(String projectName) {
		_projectName = projectName;
	}

	protected void p_sortClasses(Map args) {
		// Byte.parseByte throws NumberFormatException when "sorting" is missing or not a number;
		// only the value 1 enables sorting.
		byte sorting = Byte.parseByte((String)t_getProperty().get("sorting"));
		if (sorting == 1) {
			Object classes = classArray();
			// Sorting needs the class array to be an XsdClass[] with at least two entries;
			// anything else leaves the order unchanged.
			if (classes instanceof XsdClass[] && ((Object[])classes).length >= 2) {
				XsdClass xsdClasses[] = (XsdClass[])classes;
				XsdClass classesToPerform[] = xsdClasses;
				int performCount = classesToPerform.length;
				// Classes are performed before sorting so the names they are compared by are
				// already converted.
				for (int i = 0; i < performCount; i++) {
					XsdClass xsdClass = classesToPerform[i];
					xsdClass.perform(args);
				}

				Object comparator;
				// When beyv.a() is true, names are compared by the returned Collator; otherwise
				// crpv compares them through the getString override below.
				if (beyv.a()) {
					Collator collator = beyv.b();
					comparator = new Comparator() {

						public int compare(XsdClass first, XsdClass second) {
							return collator.compare(tzj.a(first.getName()), tzj.a(second.getName()));
						}

						public int compare(Object first, Object second) {
							return compare((XsdClass)first, (XsdClass)second);
						}

					};
				}
				else {
					comparator = new crpv() {

						protected String getString(Object object) {
							if (object instanceof XsdClass) {
								return tzj.a(((XsdClass)object).getName());
							}
							else {
								return super.getString(object);
							}
						}


					};
				}
				Arrays.sort(xsdClasses, ((Comparator) (comparator)));
				XsdClass sortedClasses[] = xsdClasses;
				int sortedCount = sortedClasses.length;
				for (int i = 0; i < sortedCount; i++) {
					XsdClass xsdClass = sortedClasses[i];
					// Each class is removed and added again in sorted order to reorder the
					// package's class collection.
					removeClass(xsdClass);
					addClass(xsdClass);
				}

			}
		}
	}

	/**
	 * Does the preparation pass. Each conversion sits in its own try, so one failure is reported
	 * and the remaining fields are still converted.
	 */
	public Map perform(Map args) {
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this)) {
			return args;
		}
		super.perform(args);
		Map property = (Map)args.get("property");
		// The properties are stored before name conversion because the converter and the t_
		// accessors read them through t_getProperty.
		t_prepare(property);
		try {
			setName(getModelConverter().convertName(this, getName(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising name of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setDocumentation(getModelConverter().convertDocumentation(this, getDocumentation(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising documentation of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmIteration(getModelConverter().convertPmIteration(this, getPmIteration(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm iteration of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmPhase(getModelConverter().convertPmPhase(this, getPmPhase(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm phase of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmDiscipline(getModelConverter().convertPmDiscipline(this, getPmDiscipline(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm discipline of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmVersion(getModelConverter().convertPmVersion(this, getPmVersion(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm version of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmPriority(getModelConverter().convertPmPriority(this, getPmPriority(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm priority of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmStatus(getModelConverter().convertPmStatus(this, getPmStatus(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm status of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmDifficulty(getModelConverter().convertPmDifficulty(this, getPmDifficulty(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm difficulty of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmAuthor(getModelConverter().convertPmAuthor(this, getPmAuthor(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm author of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(this, getPmCreateDateTime(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm create date time of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setPmLastModified(getModelConverter().convertPmLastModified(this, getPmLastModified(), property));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm last modified of") + " \"" + getName() + "\"", this, throwable);
		}
		Iterator taggedValues = taggedValueIterator();
		do {
			if (!taggedValues.hasNext()) {
				break;
			}
			TemplateTaggedValue taggedValue = (TemplateTaggedValue)taggedValues.next();
			taggedValue.perform(args);
		} while (true);

		Iterator stereotypes = stereotypeIterator();
		do {
			if (!stereotypes.hasNext()) {
				break;
			}
			TemplateStereotype stereotype = (TemplateStereotype)stereotypes.next();
			stereotype.perform(args);
		} while (true);
		Iterator comments = commentIterator();
		do {
			if (!comments.hasNext()) {
				break;
			}
			TemplateComment comment = (TemplateComment)comments.next();
			comment.perform(args);
		} while (true);
		Iterator constraints = constraintIterator();
		do {
			if (!constraints.hasNext()) {
				break;
			}
			TemplateConstraint constraint = (TemplateConstraint)constraints.next();
			constraint.perform(args);
		} while (true);
		Iterator constraintElements = constraintElementIterator();
		do {
			if (!constraintElements.hasNext()) {
				break;
			}
			TemplateConstraintElement constraintElement = (TemplateConstraintElement)constraintElements.next();
			constraintElement.perform(args);
		} while (true);
		// The properties are stored again just before sorting and prefix generation, which read
		// them through t_getProperty.
		t_prepare(property);
		p_sortClasses(args);
		// Prefixes are generated after sorting and before nested packages and classes are
		// performed, so child classes can look up their namespace prefixes.
		p_generatePrefix(args);
		Iterator packages = packageIterator();
		do {
			if (!packages.hasNext()) {
				break;
			}
			TemplatePackage templatePackage = (TemplatePackage)packages.next();
			templatePackage.perform(args);
		} while (true);
	
		Iterator classes = classIterator();
		do {
			if (!classes.hasNext()) {
				break;
			}
			TemplateClass templateClass = (TemplateClass)classes.next();
			templateClass.perform(args);
		} while (true);
		
		Iterator templateParameters = templateParameterIterator();
		do {
			if (!templateParameters.hasNext()) {
				break;
			}
			TemplateTemplateParameter templateParameter = (TemplateTemplateParameter)templateParameters.next();
			templateParameter.perform(args);
		} while (true);
		return args;
	}

	protected void setNamespace(String namespace) {
		_namespace = namespace;
	}

	protected void setNamespacePrefix(String prefix) {
		_namespacePrefix = prefix;
	}

	public String t_getFileName() {
		// A "duplicatedName" entry for this package's id replaces the whole dotted path as the
		// file name; otherwise the full package path is used.
		Map duplicatedNames = (Map)tzj.c(t_getProperty(), "duplicatedName");
		if (tzj.b(duplicatedNames, getId())) {
			return (String)tzj.c(duplicatedNames, getId());
		}
		else {
			return t_getFullPackage();
		}
	}

	public String t_getFilePath() {
		return t_getFullPackage();
	}

	public String t_getFilePathForCheckDuplicate(int index) {
		// Appends "__" and the index to the dotted path, e.g. "a.b" with index 2 gives "a.b__2";
		// t_getFilePathForSetDuplicate returns the same value.
		return (new StringBuilder()).append(t_getFullPackage()).append("__").append(index).toString();
	}

	public String t_getFilePathForSetDuplicate(int index) {
		return t_getFilePathForCheckDuplicate(index);
	}

	/**
	 * Builds a dotted path from the ancestor chain and this package's t_getName. Every ancestor
	 * must be an XsdPackage, or the cast in the loop throws ClassCastException.
	 */
	public String t_getFullPackage() {
		Stack stack = tzj.f();
		for (XsdPackage ancestor = (XsdPackage)getParent(); ancestor != null; ancestor = (XsdPackage)ancestor.getParent()) {
			stack = tzj.b(stack, ancestor).b();
		}

		String path = "";
		while (!stack.isEmpty()) {
			XsdPackage segmentPackage = (XsdPackage)stack.pop();
			// The "." is added only between segments, so a package with no parent gets just its
			// own name.
			if (path.length() != 0) {
				path = (new StringBuilder()).append(path).append(".").toString();
			}
			path = (new StringBuilder()).append(path).append(segmentPackage.t_getName()).toString();
		}

		if (path.length() != 0) {
			path = (new StringBuilder()).append(path).append(".").toString();
		}
		return (new StringBuilder()).append(path).append(t_getName()).toString();
	}

	public String t_getImport(String indentation) {
		// Emits one xs:import element per import class whose full package tzj.b reports through
		// result.a(). The namespace comes from the class's parent package and the schemaLocation
		// is that full package plus ".xsd". Every import class must be an XsdClass whose parent is
		// an XsdPackage.
		List list = tzj.d();
		TemplateClass importClasses[] = t_getImportClasses();
		String imports = "";
		for (int i = 0; i < importClasses.length; i++) {
			XsdClass xsdClass = (XsdClass)importClasses[i];
			tzl result = tzj.b(list, xsdClass.t_getFullPackage());
			list = result.b();
			if (result.a()) {
				String namespace = ((XsdPackage)xsdClass.getParent()).t_getNamespace();
				imports = (new StringBuilder()).append(imports).append(tzj.g()).append(indentation).append("<xs:import namespace=\"").append(namespace).append("\" schemaLocation=\"").append(xsdClass.t_getFullPackage()).append(".xsd\"/>").toString();
			}
		}

		return imports;
	}

	public TemplateClass[] t_getImportClasses() {
		// Collects the import classes of every class here without repeats, using List.contains
		// (equals) to skip ones already added. Every class in this package must be an XsdClass.
		List list = tzj.d();
		Iterator iterator = classIterator();
		while (iterator.hasNext()) {
			TemplateClass importClasses[] = ((XsdClass)iterator.next()).t_getImportClasses();
			for (int i = 0; i < importClasses.length; i++) {
				if (!list.contains(importClasses[i])) {
					list = tzj.b(list, importClasses[i]).b();
				}
			}

		}

		return (TemplateClass[])tzj.a(list, TemplateClass.class);
	}

	/**
	 * Returns the model name unless a "duplicatedName" entry exists for this id. In that case the
	 * mapped value is cut to start at the last occurrence of the original name, e.g. "x.y.orders2"
	 * with original "orders" becomes "orders2". If the original name does not occur, start is -1
	 * and the mapped value is kept whole.
	 */
	public String t_getName() {
		String name = getName();
		Map property = t_getProperty();
		Map duplicatedNames = (Map)tzj.c(property, "duplicatedName");
		if (tzj.b(duplicatedNames, getId())) {
			name = (String)tzj.c(duplicatedNames, getId());
			if (!tzj.a((Object)name)) {
				int start = name.lastIndexOf(XsdUtilities.getOriginalName(this, property));
				if (start >= 0 && start < name.length()) {
					name = name.substring(start);
				}
			}
		}
		return name;
	}

	/**
	 * Builds the namespace from the "namespace" property, with "${project-name}" replaced by the
	 * project name, followed by one "/" segment per package from the chain. The http scheme prefix
	 * is added, and the result is cached through setNamespace so later calls return it directly.
	 */
	public String t_getNamespace() {
		String cached = getNamespace();
		if (!tzj.a((Object)cached)) {
			return cached;
		}
		String namespaceProperty = (String)t_getProperty().get("namespace");
		// doubledBase is "<prop>/<prop>". When the built path already begins with that doubled form
		// (comparing "/" and "." alike), the duplicate is collapsed. For example, with prop
		// "x.org" and the path "x.org/x.org/p", the result is "x.org/p".
		String doubledBase = (new StringBuilder()).append(namespaceProperty).append("/").append(namespaceProperty).toString();
		String projectName = getProjectName();
		Stack stack = tzj.f();
		XsdPackage xsdPackage = null;
		// The default package is left off the path, so it gets just the base namespace.
		if (((XsdModelFactory)getFactory()).getDefaultPackage() != this) {
			xsdPackage = this;
		}
		for (; xsdPackage != null; xsdPackage = (XsdPackage)xsdPackage.getParent()) {
			stack = tzj.b(stack, xsdPackage).b();
		}

		String namespace = tzj.a(namespaceProperty, "${project-name}", projectName);
		String base = namespace;
		// When the base fails the tzj.a check, the first segment gets no leading "/".
		boolean noSeparator = tzj.a((Object)namespace);
		for (; !stack.isEmpty(); noSeparator = false) {
			XsdPackage segmentPackage = (XsdPackage)stack.pop();
			if (!noSeparator) {
				namespace = (new StringBuilder()).append(namespace).append("/").toString();
			}
			namespace = (new StringBuilder()).append(namespace).append(segmentPackage.t_getName()).toString();
		}

		// doubledBase is built from the raw property, before project-name substitution, while
		// namespace has it substituted.
		if (doubledBase.length() > 1 && tzj.a(namespace, "/", ".").startsWith(tzj.a(doubledBase, "/", ".")) && namespace.length() >= doubledBase.length()) {
			if (namespace.length() == doubledBase.length()) {
				namespace = base;
			}
			else {
				namespace = (new StringBuilder()).append(base).append(namespace.substring(doubledBase.length())).toString();
			}
		}
		namespace = (new StringBuilder()).append("http://").append(namespace).toString();
		setNamespace(namespace);
		return namespace;
	}

	/**
	 * Emits one xmlns attribute per distinct full package, each on its own line after a space. It
	 * uses the same de-duplication as t_getImport, and the prefix is read from the shared map, so
	 * it depends on p_generatePrefix having registered that namespace.
	 */
	public String t_getNamespaceImport(String indentation) {
		List list = tzj.d();
		TemplateClass importClasses[] = t_getImportClasses();
		String imports = "";
		for (int i = 0; i < importClasses.length; i++) {
			XsdClass xsdClass = (XsdClass)importClasses[i];
			tzl result = tzj.b(list, xsdClass.t_getFullPackage());
			list = result.b();
			if (result.a()) {
				String namespace = ((XsdPackage)xsdClass.getParent()).t_getNamespace();
				imports = (new StringBuilder()).append(imports).append(" ").append(tzj.g()).append(indentation).append("xmlns:").append(getPrefix(xsdClass.t_getNamespace())).append("=\"").append(namespace).append("\"").toString();
			}
		}

		return imports;
	}

	/**
	 * Returns the cached prefix when it passes the tzj.a check. Otherwise only the default package
	 * reads "namespace-prefix" from the properties. Failing that, the prefix comes from the text
	 * after the last "/" or "." in the namespace, e.g. ".../Sales" gives "Sales", before
	 * XsdUtilities.firstLower.
	 */
	public String t_getNamespacePrefix() {
		String prefix = getNamespacePrefix();
		if (!tzj.a((Object)prefix)) {
			return prefix;
		}
		if (isDefaultPackage()) {
			prefix = (String)t_getProperty().get("namespace-prefix");
		}
		if (tzj.a((Object)prefix)) {
			String namespace = t_getNamespace();
			// "ns" is kept when the namespace has no separator or ends with one.
			prefix = "ns";
			int lastSeparator = Math.max(namespace.lastIndexOf('/'), namespace.lastIndexOf('.'));
			if (lastSeparator >= 0 && lastSeparator + 1 < namespace.length()) {
				prefix = namespace.substring(lastSeparator + 1);
			}
			prefix = XsdUtilities.firstLower(prefix);
		}
		// The derived prefix is cached even though it has not been registered in the shared map;
		// p_generatePrefix does the registering.
		setNamespacePrefix(prefix);
		return prefix;
	}

	public Map t_getProperty() {
		return _property;
	}

	/**
	 * Must be called before the t_ accessors that read properties; perform and p_generatePrefix
	 * both call it.
	 */
	public void t_prepare(Map property) {
		_property = property;
	}

}
