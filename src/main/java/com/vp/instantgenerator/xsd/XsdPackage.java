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

/**
 * Package node that renders one .xsd file per package and assigns XML namespace URIs and prefixes,
 * shared with sibling packages through the factory's prefix/namespace map.
 */
public class XsdPackage extends TemplatePackage implements IXsdTemplateConstant {

	private String _namespace;
	private String _namespacePrefix;
	private XsdPrefixNamespaceMap _prefixNamespaceMap;
	private Map _property;
	private String _projectName;
	private boolean _defaultPackage;

	/**
	 * Namespace and prefix come from the "Namespace" and "NamespacePrefix" tagged values, matched
	 * ignoring case; when either is absent, t_getNamespace and t_getNamespacePrefix derive it
	 * later.
	 */
	public XsdPackage(TemplateModelFactory factory, bcia object) {
		super(factory, object);
		_prefixNamespaceMap = ((XsdModelFactory)factory).getPrefixNamespaceMap();
		TemplateTaggedValue taggedValue = getTaggedValueIgnoreCase("Namespace");
		if (taggedValue != null) {
			ITemplateObject templateobject = taggedValue.getValue();
			if (templateobject != null) {
				setNamespace(templateobject.getName());
			}
		}
		taggedValue = getTaggedValueIgnoreCase("NamespacePrefix");
		if (taggedValue != null) {
			ITemplateObject templateobject = taggedValue.getValue();
			if (templateobject != null) {
				setNamespacePrefix(templateobject.getName());
			}
		}
	}
	
	protected boolean addClass(TemplateClass templateclass) {
		return super.addClass(templateclass);
	}

	/**
	 * Runs once per package per factory. A package without an id still calls super.generate but
	 * writes no file, and its sub-packages, classes and template parameters are skipped too.
	 */
	public Map generate(Map map) {
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this)) {
			return map;
		}
		super.generate(map);
		String s = (String)map.get("template-dir");
		ufw results = (ufw)map.get("result");
		if (!getFactory().hasId(this)) {
			return map;
		}
		Iterator it = this.taggedValueIterator();
		while(it.hasNext()) {
			TemplateTaggedValue ttv = (TemplateTaggedValue)it.next();
			ttv.generate(map);
		}
		
		Iterator it2 = this.stereotypeIterator();
		while(it2.hasNext()) {
			TemplateStereotype ts = (TemplateStereotype)it2.next();
			ts.generate(map);
		}
		
		Iterator it3 = this.commentIterator();
		while(it3.hasNext()) {
			TemplateComment tc = (TemplateComment)it3.next();
			tc.generate(map);
		}
		
		Iterator it4 = this.constraintIterator();
		while(it4.hasNext()) {
			TemplateConstraint tcc = (TemplateConstraint)it4.next();
			tcc.generate(map);
		}
		
		Iterator it5 = this.constraintElementIterator();
		while(it5.hasNext()) {
			TemplateConstraintElement tce = (TemplateConstraintElement)it5.next();
			tce.generate(map);
		}
		
		
		// Any failure while rendering the template is reported as a significant error and
		// swallowed, so nested packages and classes below are still generated.
		try {
			VelocityContext velocitycontext = new VelocityContext();
			tzj.a(velocitycontext, uho.e());
			velocitycontext.put("args", map);
			velocitycontext.put("package", this);
			velocitycontext.put("utilities", new XsdUtilities());
			velocitycontext.put("template-dir", s);
			velocitycontext.put("indenter", new Indenter());
			velocitycontext.put("stacks", new Stacks());
			velocitycontext.put("indentation", ((Map)map.get("property")).get("indentation"));
			String s1 = (String)((Map)map.get("property")).get("namespace-prefix");
			// A blank prefix property is passed to the template as null instead of as an empty
			// string.
			if (tzj.a((Object)s1)) {
				velocitycontext.put("namespacePrefix", null);
			}
			else {
				velocitycontext.put("namespacePrefix", s1);
			}
			Template template = tzp.a().a((new StringBuilder()).append(s).append("/").append("XsdPackage.vm").toString());
			StringWriter stringwriter = new StringWriter();
			template.merge(velocitycontext, stringwriter);
			// When the parent's entry in the map is a list, its last element is used. The file
			// goes into that parent result when it is a uga; otherwise it goes into the top-level
			// result.
			ITemplateObject templateobject = getParent();
			uga results1 = null;
			if (templateobject != null) {
				Object obj = map.get(templateobject);
				if (obj instanceof List) {
					List list = (List)obj;
					if (list != null && !list.isEmpty()) {
						obj = list.get(list.size() - 1);
					}
				}
				if (obj instanceof uga) {
					results1 = (uga)obj;
				}
			}
			// The file name is the full dotted package path, or the de-duplicated name if one is
			// recorded, plus ".xsd", e.g. "a.b.c.xsd".
			ufx results2 = new ufx((new StringBuilder()).append(t_getFileName()).append(".").append("xsd").toString(), stringwriter.getBuffer());
			if (results1 != null) {
				results1.b(results2);
			}
			else {
				results.b(results2);
			}
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while generating {0}: {1}", (new String[] {
				getName(), tzj.a(throwable.getMessage())
			})), this, throwable);
		}
//inner packages
		Iterator iterator = packageIterator();
		while(iterator.hasNext()) {
			TemplatePackage templatepackage = (TemplatePackage)iterator.next();
			templatepackage.generate(map);
		}
		
		Iterator iterator1 = classIterator();
		while(iterator1.hasNext()) {
			TemplateClass templateclass = (TemplateClass)iterator1.next();
			templateclass.generate(map);
		}
		
		Iterator iterator2 = templateParameterIterator();
		while(iterator2.hasNext()) {
			TemplateTemplateParameter templatetemplateparameter = (TemplateTemplateParameter)iterator2.next();
			templatetemplateparameter.generate(map);
		}
		return map;
	}

	public String getNamespace() {
		return _namespace;
	}

	public String getNamespace(String s) {
		return _prefixNamespaceMap.getNamespace(s);
	}

	public String getNamespacePrefix() {
		return _namespacePrefix;
	}

	public String getPrefix(String s) {
		return _prefixNamespaceMap.getPrefix(s);
	}

	public String getPrefix(String s, ITemplateClass_TemplateDataType itemplateclass_templatedatatype) {
		return getPrefix(s, itemplateclass_templatedatatype, null);
	}

	/**
	 * Resolves the prefix for a type reference. Built-in types get "xs", XsdClass types get their
	 * namespace's registered prefix, and names that are already prefixed (a colon after the first
	 * character) get "". Anything else is reported as an error and "" is returned.
	 */
	public String getPrefix(String s, ITemplateClass_TemplateDataType itemplateclass_templatedatatype, String s1) {
		if (itemplateclass_templatedatatype == null) {
			if (XsdUtilities.isBuildinDatatype(s1)) {
				return "xs";
			}
			else {
				return "";
			}
		}
		itemplateclass_templatedatatype = XsdUtilities.resolveTextType(itemplateclass_templatedatatype);
		if (itemplateclass_templatedatatype instanceof XsdClass) {
			String s2 = getPrefix(((XsdClass)itemplateclass_templatedatatype).t_getNamespace());
			if (tzj.a((Object)s2)) {
				return "";
			}
			else {
				return s2;
			}
		}
		String s3 = itemplateclass_templatedatatype.getName();
		if (XsdUtilities.isBuildinDatatype(s3)) {
			return "xs";
		}
		// indexOf > 0 means a leading colon does not count as a prefix.
		if (s3 != null && s3.indexOf(":") > 0) {
			return "";
		}
		Throwable throwable;
		if (s != null) {
			throwable = new Throwable(awuh.a().a("Cannot retrieve namespace of") + " \"" + s3 + "\" " + s);
		}
		else {
			throwable = new Throwable(awuh.a().a("Cannot retrieve namespace of") + " \"" + s3 + "\"");
		}
		getFactory().notifyErrorOccurred(tzj.a(throwable.getMessage()), itemplateclass_templatedatatype, throwable);
		return "";
	}

	public String getProjectName() {
		return _projectName;
	}

	public boolean isDefaultPackage() {
		return _defaultPackage;
	}

	public boolean isExport(ITemplateObject itemplateobject) {
		return itemplateobject.getFactory().hasId(itemplateobject);
	}

	/**
	 * Ancestors and imported classes must be performed before their namespaces are read, because
	 * perform converts names and sets properties that t_getNamespace depends on.
	 */
	protected void p_generatePrefix(Map map) {
		for (ITemplateObject itemplateobject = getParent(); itemplateobject != null; itemplateobject = itemplateobject.getParent()) {
			itemplateobject.perform(map);
		}

		String s = t_getNamespacePrefix();
		if (!tzj.a((Object)s)) {
			p_generatePrefix(this, s, t_getNamespace());
		}
		TemplateClass atemplateclass[] = t_getImportClasses();
		for (int i = 0; i < atemplateclass.length; i++) {
			if (atemplateclass[i] instanceof XsdClass) {
				XsdClass xsdclass = (XsdClass)atemplateclass[i];
				xsdclass.perform(map);
				for (ITemplateObject itemplateobject1 = xsdclass.getParent(); itemplateobject1 != null; itemplateobject1 = itemplateobject1.getParent()) {
					itemplateobject1.perform(map);
				}

				XsdPackage xsdpackage = xsdclass.t_getPackage();
				// The imported class's package may not have been performed yet, so it receives
				// this package's properties before its namespace is computed.
				xsdpackage.t_prepare(t_getProperty());
				String s1 = xsdclass.t_getNamespace();
				// A namespace that already has a prefix is left alone, so each namespace is
				// registered at most once.
				if (tzj.a((Object)getPrefix(s1))) {
					p_generatePrefix(xsdpackage, xsdclass.t_getNamespacePrefix(), s1);
				}
			}
		}

	}

	/**
	 * Binds prefix s to namespace s1 in the shared map, renaming on collision: if "tns" is already
	 * taken, "tns2", "tns3" and so on are tried. Nothing happens when s1 is already bound to
	 * exactly s.
	 */
	protected void p_generatePrefix(XsdPackage xsdpackage, String s, String s1) {
		String s2 = getPrefix(s1);
		if (s2 != null && s2.equals(s)) {
			return;
		}
		// append an increasing number until the prefix is not yet bound to a namespace
		int i = 1;
		String s3;
		// i starts at 1 and is pre-incremented, so the first suffix tried is 2, never 1.
		for (s3 = s; !tzj.a((Object)getNamespace(s3)); s3 = (new StringBuilder()).append(s).append(++i).toString()) {
		}
		_prefixNamespaceMap.setPrefixNamespace(s3, s1);
		xsdpackage.setNamespacePrefix(s3);
	}

	protected void p_setDefaultPackage(boolean flag) {
		_defaultPackage = flag;
	}

	protected void p_setProjectName(String s) {
		_projectName = s;
	}

	/**
	 * Only sorting mode 1 reorders classes. Arrays of fewer than two classes are left as they are,
	 * and a missing or non-numeric "sorting" property throws from parseByte.
	 */
	protected void p_sortClasses(Map map) {
		byte byte0 = Byte.parseByte((String)t_getProperty().get("sorting"));
		if (byte0 == 1) {
			Object obj = classArray();
			if (obj instanceof XsdClass[] && ((Object[])obj).length >= 2) {
				XsdClass axsdclass[] = (XsdClass[])(XsdClass[])obj;
				XsdClass axsdclass1[] = axsdclass;
				int i = axsdclass1.length;
				for (int j = 0; j < i; j++) {
					XsdClass xsdclass = axsdclass1[j];
					// Classes are performed before sorting because perform may rename them, and
					// the sort is by name.
					xsdclass.perform(map);
				}

				if (beyv.a()) {
					Collator collator = beyv.b();
					obj = new Comparator() {

						public int compare(XsdClass obj1, XsdClass obj2) {
							return collator.compare(tzj.a(obj1.getName()), tzj.a(obj2.getName()));
						}

						public int compare(Object obj1, Object obj2) {
							return compare((XsdClass)obj1, (XsdClass)obj2);
						}

					};
				}
				else {
					obj = new crpv() {

						protected String getString(Object obj1) {
							if (obj1 instanceof XsdClass) {
								return tzj.a(((XsdClass)obj1).getName());
							}
							else {
								return super.getString(obj1);
							}
						}


					};
				}
				Arrays.sort(axsdclass, ((Comparator) (obj)));
				XsdClass axsdclass2[] = axsdclass;
				int k = axsdclass2.length;
				// Removing and re-adding each class in sorted order rebuilds the package's class
				// order to match the sorted array.
				for (int l = 0; l < k; l++) {
					XsdClass xsdclass1 = axsdclass2[l];
					removeClass(xsdclass1);
					addClass(xsdclass1);
				}

			}
		}
	}

	/**
	 * Runs once per package. Each name and property conversion is wrapped on its own, so one
	 * failure is reported without stopping the others.
	 */
	public Map perform(Map map) {
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this)) {
			return map;
		}
		super.perform(map);
		Map map1 = (Map)map.get("property");
		t_prepare(map1);
		try {
			setName(getModelConverter().convertName(this, getName(), map1));
		}
		catch (Throwable throwable) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising name of") + " \"" + getName() + "\"", this, throwable);
		}
		try {
			setDocumentation(getModelConverter().convertDocumentation(this, getDocumentation(), map1));
		}
		catch (Throwable throwable1) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising documentation of") + " \"" + getName() + "\"", this, throwable1);
		}
		try {
			setPmIteration(getModelConverter().convertPmIteration(this, getPmIteration(), map1));
		}
		catch (Throwable throwable2) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm iteration of") + " \"" + getName() + "\"", this, throwable2);
		}
		try {
			setPmPhase(getModelConverter().convertPmPhase(this, getPmPhase(), map1));
		}
		catch (Throwable throwable3) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm phase of") + " \"" + getName() + "\"", this, throwable3);
		}
		try {
			setPmDiscipline(getModelConverter().convertPmDiscipline(this, getPmDiscipline(), map1));
		}
		catch (Throwable throwable4) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm discipline of") + " \"" + getName() + "\"", this, throwable4);
		}
		try {
			setPmVersion(getModelConverter().convertPmVersion(this, getPmVersion(), map1));
		}
		catch (Throwable throwable5) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm version of") + " \"" + getName() + "\"", this, throwable5);
		}
		try {
			setPmPriority(getModelConverter().convertPmPriority(this, getPmPriority(), map1));
		}
		catch (Throwable throwable6) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm priority of") + " \"" + getName() + "\"", this, throwable6);
		}
		try {
			setPmStatus(getModelConverter().convertPmStatus(this, getPmStatus(), map1));
		}
		catch (Throwable throwable7) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm status of") + " \"" + getName() + "\"", this, throwable7);
		}
		try {
			setPmDifficulty(getModelConverter().convertPmDifficulty(this, getPmDifficulty(), map1));
		}
		catch (Throwable throwable8) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm difficulty of") + " \"" + getName() + "\"", this, throwable8);
		}
		try {
			setPmAuthor(getModelConverter().convertPmAuthor(this, getPmAuthor(), map1));
		}
		catch (Throwable throwable9) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm author of") + " \"" + getName() + "\"", this, throwable9);
		}
		try {
			setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(this, getPmCreateDateTime(), map1));
		}
		catch (Throwable throwable10) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm create date time of") + " \"" + getName() + "\"", this, throwable10);
		}
		try {
			setPmLastModified(getModelConverter().convertPmLastModified(this, getPmLastModified(), map1));
		}
		catch (Throwable throwable11) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising pm last modified of") + " \"" + getName() + "\"", this, throwable11);
		}
		Iterator iterator = taggedValueIterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			TemplateTaggedValue templatetaggedvalue = (TemplateTaggedValue)iterator.next();
			templatetaggedvalue.perform(map);
		} while (true);

		Iterator iterator1 = stereotypeIterator();
		do {
			if (!iterator1.hasNext()) {
				break;
			}
			TemplateStereotype templatestereotype = (TemplateStereotype)iterator1.next();
			templatestereotype.perform(map);
		} while (true);
		Iterator iterator2 = commentIterator();
		do {
			if (!iterator2.hasNext()) {
				break;
			}
			TemplateComment templatecomment = (TemplateComment)iterator2.next();
			templatecomment.perform(map);
		} while (true);
		Iterator iterator3 = constraintIterator();
		do {
			if (!iterator3.hasNext()) {
				break;
			}
			TemplateConstraint templateconstraint = (TemplateConstraint)iterator3.next();
			templateconstraint.perform(map);
		} while (true);
		Iterator iterator4 = constraintElementIterator();
		do {
			if (!iterator4.hasNext()) {
				break;
			}
			TemplateConstraintElement templateconstraintelement = (TemplateConstraintElement)iterator4.next();
			templateconstraintelement.perform(map);
		} while (true);
		// Properties are set again after children are performed, so sorting and prefix generation
		// see this package's map.
		t_prepare(map1);
		// Sorting comes before prefix generation and before child classes are performed; the
		// children are then iterated in sorted order.
		p_sortClasses(map);
		p_generatePrefix(map);
		Iterator iterator5 = packageIterator();
		do {
			if (!iterator5.hasNext()) {
				break;
			}
			TemplatePackage templatepackage = (TemplatePackage)iterator5.next();
			templatepackage.perform(map);
		} while (true);
	
		Iterator iterator6 = classIterator();
		do {
			if (!iterator6.hasNext()) {
				break;
			}
			TemplateClass templateclass = (TemplateClass)iterator6.next();
			templateclass.perform(map);
		} while (true);
		
		Iterator iterator7 = templateParameterIterator();
		do {
			if (!iterator7.hasNext()) {
				break;
			}
			TemplateTemplateParameter templatetemplateparameter = (TemplateTemplateParameter)iterator7.next();
			templatetemplateparameter.perform(map);
		} while (true);
		return map;
	}

	protected void setNamespace(String s) {
		_namespace = s;
	}

	protected void setNamespacePrefix(String s) {
		_namespacePrefix = s;
	}

	/**
	 * Returns the recorded de-duplicated name for this id when one exists; otherwise it returns
	 * the full package path.
	 */
	public String t_getFileName() {
		Map map = (Map)tzj.c(t_getProperty(), "duplicatedName");
		if (tzj.b(map, getId())) {
			return (String)tzj.c(map, getId());
		}
		else {
			return t_getFullPackage();
		}
	}

	public String t_getFilePath() {
		return t_getFullPackage();
	}

	/**
	 * Candidate path for duplicate checks, e.g. "a.b__2" for index 2.
	 */
	public String t_getFilePathForCheckDuplicate(int i) {
		return (new StringBuilder()).append(t_getFullPackage()).append("__").append(i).toString();
	}

	public String t_getFilePathForSetDuplicate(int i) {
		return t_getFilePathForCheckDuplicate(i);
	}

	/**
	 * Builds a dotted path from root to this package. The stack is filled from the parent upward
	 * and then popped, so the outermost package comes first, e.g. "root.mid.this".
	 */
	public String t_getFullPackage() {
		Stack stack = tzj.f();
		for (XsdPackage xsdpackage = (XsdPackage)getParent(); xsdpackage != null; xsdpackage = (XsdPackage)xsdpackage.getParent()) {
			stack = tzj.b(stack, xsdpackage).b();
		}

		String s = "";
		while (!stack.isEmpty()) {
			XsdPackage xsdpackage1 = (XsdPackage)stack.pop();
			if (s.length() != 0) {
				s = (new StringBuilder()).append(s).append(".").toString();
			}
			s = (new StringBuilder()).append(s).append(xsdpackage1.t_getName()).toString();
		}

		if (s.length() != 0) {
			s = (new StringBuilder()).append(s).append(".").toString();
		}
		return (new StringBuilder()).append(s).append(t_getName()).toString();
	}

	public String t_getImport(String s) {
		List list = tzj.d();
		TemplateClass atemplateclass[] = t_getImportClasses();
		String s1 = "";
		for (int i = 0; i < atemplateclass.length; i++) {
			XsdClass xsdclass = (XsdClass)atemplateclass[i];
			tzl tzl1 = tzj.b(list, xsdclass.t_getFullPackage());
			list = tzl1.b();
			if (tzl1.a()) {
				String s2 = ((XsdPackage)xsdclass.getParent()).t_getNamespace();
				s1 = (new StringBuilder()).append(s1).append(tzj.g()).append(s).append("<xs:import namespace=\"").append(s2).append("\" schemaLocation=\"").append(xsdclass.t_getFullPackage()).append(".xsd\"/>").toString();
			}
		}

		return s1;
	}

	public TemplateClass[] t_getImportClasses() {
		List list = tzj.d();
		Iterator iterator = classIterator();
		while (iterator.hasNext()) {
			TemplateClass atemplateclass[] = ((XsdClass)iterator.next()).t_getImportClasses();
			for (int i = 0; i < atemplateclass.length; i++) {
				if (!list.contains(atemplateclass[i])) {
					list = tzj.b(list, atemplateclass[i]).b();
				}
			}

		}

		return (TemplateClass[])(TemplateClass[])tzj.a(list, TemplateClass.class);
	}

	/**
	 * For a de-duplicated name, keeps the part starting at the last occurrence of the original
	 * name. If that name is not found, the full stored name is kept.
	 */
	public String t_getName() {
		String s = getName();
		Map map = t_getProperty();
		Map map1 = (Map)tzj.c(map, "duplicatedName");
		if (tzj.b(map1, getId())) {
			s = (String)tzj.c(map1, getId());
			if (!tzj.a((Object)s)) {
				int i = s.lastIndexOf(XsdUtilities.getOriginalName(this, map));
				if (i >= 0 && i < s.length()) {
					s = s.substring(i);
				}
			}
		}
		return s;
	}

	/**
	 * Derives a namespace on first use and caches it with setNamespace. The "namespace" property
	 * has "${project-name}" replaced, and the package names are appended with "/". The default
	 * package itself adds no segment.
	 */
	public String t_getNamespace() {
		String s = getNamespace();
		if (!tzj.a((Object)s)) {
			return s;
		}
		String s1 = (String)t_getProperty().get("namespace");
		// s is "<prop>/<prop>". When the built path already begins with that doubled form
		// (comparing "/" and "." alike), the duplicate is collapsed. For example, with prop
		// "x.org" and the path "x.org/x.org/p", the result is "x.org/p".
		s = (new StringBuilder()).append(s1).append("/").append(s1).toString();
		String s2 = getProjectName();
		Stack stack = tzj.f();
		XsdPackage xsdpackage = null;
		if (((XsdModelFactory)getFactory()).getDefaultPackage() != this) {
			xsdpackage = this;
		}
		for (; xsdpackage != null; xsdpackage = (XsdPackage)xsdpackage.getParent()) {
			stack = tzj.b(stack, xsdpackage).b();
		}

		String s3 = tzj.a(s1, "${project-name}", s2);
		String s4 = s3;
		// With an empty base the first package name is added without a leading "/"; every later
		// one gets a separator.
		boolean flag = tzj.a((Object)s3);
		for (; !stack.isEmpty(); flag = false) {
			XsdPackage xsdpackage1 = (XsdPackage)stack.pop();
			if (!flag) {
				s3 = (new StringBuilder()).append(s3).append("/").toString();
			}
			s3 = (new StringBuilder()).append(s3).append(xsdpackage1.t_getName()).toString();
		}

		if (s.length() > 1 && tzj.a(s3, "/", ".").startsWith(tzj.a(s, "/", ".")) && s3.length() >= s.length()) {
			if (s3.length() == s.length()) {
				s3 = s4;
			}
			else {
				s3 = (new StringBuilder()).append(s4).append(s3.substring(s.length())).toString();
			}
		}
		s3 = (new StringBuilder()).append("http://").append(s3).toString();
		setNamespace(s3);
		return s3;
	}

	public String t_getNamespaceImport(String s) {
		List list = tzj.d();
		TemplateClass atemplateclass[] = t_getImportClasses();
		String s1 = "";
		for (int i = 0; i < atemplateclass.length; i++) {
			XsdClass xsdclass = (XsdClass)atemplateclass[i];
			tzl tzl1 = tzj.b(list, xsdclass.t_getFullPackage());
			list = tzl1.b();
			if (tzl1.a()) {
				String s2 = ((XsdPackage)xsdclass.getParent()).t_getNamespace();
				// Each imported package is emitted once, keyed by full package path, as an xmlns
				// declaration using the prefix registered for its namespace.
				s1 = (new StringBuilder()).append(s1).append(" ").append(tzj.g()).append(s).append("xmlns:").append(getPrefix(xsdclass.t_getNamespace())).append("=\"").append(s2).append("\"").toString();
			}
		}

		return s1;
	}

	public String t_getNamespacePrefix() {
		String s = getNamespacePrefix();
		if (!tzj.a((Object)s)) {
			return s;
		}
		if (isDefaultPackage()) {
			s = (String)t_getProperty().get("namespace-prefix");
		}
		if (tzj.a((Object)s)) {
			String s1 = t_getNamespace();
			s = "ns";
			int i = Math.max(s1.lastIndexOf('/'), s1.lastIndexOf('.'));
			if (i >= 0 && i + 1 < s1.length()) {
				s = s1.substring(i + 1);
			}
			s = XsdUtilities.firstLower(s);
		}
		setNamespacePrefix(s);
		return s;
	}

	public Map t_getProperty() {
		return _property;
	}

	public void t_prepare(Map map) {
		_property = map;
	}

}
