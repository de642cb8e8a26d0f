package com.vp.instantgenerator.java;

import com.vp.instantgenerator.java.warnings.JavaCaseSensitiveNamingWarning;
import com.vp.instantgenerator.java.warnings.JavaDuplicateAttributeWarning;
import com.vp.instantgenerator.java.warnings.JavaDuplicateOperationWarning;
import com.vp.instantgenerator.java.warnings.JavaInterfaceGenericTypeAttributeWarning;
import com.vp.instantgenerator.java.warnings.JavaInterfaceNonPublicAttributeWarning;
import com.vp.instantgenerator.java.warnings.JavaInvalidClassVisibilityWarning;
import com.vp.instantgenerator.java.warnings.JavaReservedWordNameWarning;
import com.vp.instantgenerator.java.warnings.JavaWarning;
import com.vp.instantgenerator.templatecodemodel.EmptyMetaModelElement;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.ModelMappingUtilities;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;
import com.vp.instantgenerator.templatecodemodel.code.ICodeModelConverter;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.velocity.VelocityContext;

import v.Messages;
import v.ObjectUtilities;
import v.bcia;
import v.tzp;

/**
 * A Java class or interface: it merges the accessors of its attributes and associations into its
 * members (reporting duplicates and what Java cannot hold as warnings), and generates its source
 * file from JavaClass.vm into the folder of its package.
 */
public class JavaClass extends CodeClass implements IJavaTemplateConstant
{
	/**
	 * Starts from the "interface" stereotype; perform lets the model converter revise it.
	 */
	private boolean _interface;
	/**
	 * Set by p_checkClass; an ignored class is still revised but generate writes no file for it.
	 */
	private boolean _ignored;
	/** The classes this one refers to, by simple name. */
	private final Map _imports = new LinkedHashMap();

	public JavaClass(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		_interface = ModelMappingUtilities.hasStereotype(model, "interface");
	}

	public boolean isInterface()
	{
		return _interface;
	}

	/**
	 * Revises the class for Java: its interface flag, the names Java reserves, what an interface
	 * cannot hold, duplicate members, and the accessors its attributes and associations ask for.
	 */
	public Map perform(Map args)
	{
		// The hasPerformed check lets perform run once per class, however often it is called.
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return args;
		super.perform(args);
		Map property = (Map)args.get("property");
		t_prepare(property);
		// A class the factory has no id for is left unrevised, and generate writes nothing for it.
		if (!getFactory().hasId(this))
			return args;
		try
		{
			_interface = ((ICodeModelConverter)getModelConverter()).convertJavaInterface(this, _interface, property);
			p_checkClass();
			// Attributes come first: p_addOperations makes accessors from the attribute list
			// p_addAttributes leaves, association attributes included.
			p_addAttributes(property);
			p_addOperations(property);
		}
		catch (Throwable t)
		{
			// Any failure, even an Error, is reported, and perform still returns args normally.
			getFactory().notifySignificantErrorOccurred(Messages.getInstance().format("Error occurred while generating {0}: {1}",
					new String[] { getName(), ObjectUtilities.nullToEmpty(t.getMessage()) }), this, t);
		}
		return args;
	}

	private void p_warn(JavaWarning warning, ITemplateObject object)
	{
		getFactory().notifyWarningOccurred(warning.getMessage(), object, warning);
	}

	private boolean p_isReserved(ITemplateObject object)
	{
		// Every call on a reserved name warns, so each object should be checked once.
		if (!JavaUtilities.RESERVED_WORDS.contains(object.getName()))
			return false;
		p_warn(new JavaReservedWordNameWarning(object), object);
		return true;
	}

	/** A class Java cannot declare (reserved name, or a top-level class that is private or protected) is not generated. */
	private void p_checkClass()
	{
		String visibility = JavaUtilities.getSimpleVisibility(getVisibility());
		// Only a top-level class is limited; a nested class may be private or protected.
		if (!(getParent() instanceof JavaClass) && ("private".equals(visibility) || "protected".equals(visibility)))
		{
			p_warn(new JavaInvalidClassVisibilityWarning(this), this);
			_ignored = true;
		}
		// The |= keeps the flag set by the visibility check.
		_ignored |= p_isReserved(this);
		String originalName = getName();
		// t_getName renames a name that clashes with another file's but for case; a differing
		// result means the class was renamed.
		if (!ObjectUtilities.equal(originalName, t_getName()))
			p_warn(new JavaCaseSensitiveNamingWarning(this, originalName), this);
		// Stores the simplified visibility that t_getModifiers later reads.
		setVisibility(visibility);
	}

	/**
	 * Keeps the first of the attributes that share a name, drops those with reserved names and those
	 * an interface cannot hold, then adds the attributes of the associations.
	 */
	protected void p_addAttributes(Map property)
	{
		List names = ObjectUtilities.newList();
		// Iterates over a copy because removeAttribute changes the attributes during the loop.
		for (Iterator i = attributeArrayList().iterator(); i.hasNext(); )
		{
			JavaAttribute attribute = (JavaAttribute)i.next();
			attribute.t_prepare(property);
			attribute.setVisibility(JavaUtilities.getSimpleVisibility(attribute.getVisibility()));
			// Order matters: a reserved or invalid attribute warns once and never takes a slot in
			// names, so a later attribute of that name is still kept.
			if (p_isReserved(attribute) || p_isInvalidInterfaceAttribute(attribute) || !p_isNewAttribute(attribute, names, property))
				removeAttribute(attribute);
		}
		// Generated attributes come after the declared ones, so on a name clash the declared
		// attribute stays and the generated one is dropped with a warning.
		for (Iterator i = associationClassIterator(); i.hasNext(); )
		{
			Object associationClass = i.next();
			if (associationClass instanceof JavaAssociationClass)
				p_addAttributes(((JavaAssociationClass)associationClass).p_getAttributes(this, property), names, property);
		}
		for (Iterator i = associationIterator(); i.hasNext(); )
			p_addAttributes(p_getAssociationAttributes((TemplateAssociation)i.next()), names, property);
	}

	private void p_addAttributes(JavaAttribute[] attributes, List names, Map property)
	{
		for (int i = 0; i < attributes.length; i++)
		{
			attributes[i].t_prepare(property);
			if (!p_isReserved(attributes[i]) && !p_isInvalidInterfaceAttribute(attributes[i]) && p_isNewAttribute(attributes[i], names, property))
				addAttribute(attributes[i]);
		}
	}

	private List attributeArrayList()
	{
		List list = new ArrayList();
		for (Iterator i = attributeIterator(); i.hasNext(); )
			list.add(i.next());
		return list;
	}

	private boolean p_isNewAttribute(JavaAttribute attribute, List names, Map property)
	{
		// Names are compared in the form getAttributeCheckName gives, not as written.
		String name = JavaUtilities.getAttributeCheckName(attribute.getName(), property);
		if (!names.contains(name))
			return names.add(name);
		p_warn(new JavaDuplicateAttributeWarning(this, attribute), attribute);
		return false;
	}

	/** An interface holds public attributes only, and none typed by its own template parameters. */
	private boolean p_isInvalidInterfaceAttribute(JavaAttribute attribute)
	{
		if (!isInterface())
			return false;
		if (attribute.t_isGenericType(this))
		{
			p_warn(new JavaInterfaceGenericTypeAttributeWarning(this, attribute), attribute);
			return true;
		}
		// An empty visibility counts as public, as interface fields are public anyway.
		if (!"public".equals(attribute.getVisibility()) && !"".equals(attribute.getVisibility()))
		{
			p_warn(new JavaInterfaceNonPublicAttributeWarning(this, attribute), attribute);
			return true;
		}
		return false;
	}

	/**
	 * The attributes by which this class refers to the classes at the other navigable ends of an
	 * association: named after the end's role (or the class), an array where the end holds many.
	 */
	private JavaAttribute[] p_getAssociationAttributes(TemplateAssociation association)
	{
		List attributes = ObjectUtilities.newList();
		TemplateAssociationEnd[] ends = { association.getToEnd(), association.getFromEnd() };
		ITemplateObject[] others = { association.getToElement(), association.getFromElement() };
		for (int i = 0; i < 2; i++)
		{
			// End i yields an attribute only when the element at the opposite end is this class; a
			// self association can yield two.
			if (others[1 - i] != this || !(others[i] instanceof ITemplateClass_TemplateDataType) || ends[i] == null
					|| ends[i].getNavigable() == TemplateAssociationEnd.NAVIGABLE_FALSE)
				continue;
			JavaAttribute attribute = (JavaAttribute)getFactory().construct(new EmptyMetaModelElement("Attribute"));
			String name = ends[i].getName();
			// An end without a role name takes the other class's name through firstLower.
			attribute.setName(ObjectUtilities.isEmpty(name) ? JavaUtilities.firstLower(others[i].getName()) : name);
			attribute.setType((ITemplateClass_TemplateDataType)others[i]);
			String multiplicity = ObjectUtilities.nullToEmpty(ends[i].getMultiplicity());
			// An array when the multiplicity ends in "*" or in a number of 2 or more: "0..*",
			// "1..5", "10" give "[]"; "1", "0..1" and "" give "".
			attribute.setTypeModifier(multiplicity.endsWith("*") || multiplicity.matches(".*\\d\\d+|.*[2-9]") ? "[]" : "");
			String visibility = JavaUtilities.getSimpleVisibility(ends[i].getVisibility());
			// An end without visibility gives a private attribute.
			attribute.setVisibility(visibility.length() == 0 ? "private" : visibility);
			attribute.setDocumentation(ends[i].getDocumentation());
			attributes.add(attribute);
		}
		return (JavaAttribute[])attributes.toArray(new JavaAttribute[attributes.size()]);
	}

	/**
	 * Keeps the first of the operations with the same signature and drops those with reserved
	 * names, then adds the accessors of the attributes and association classes not yet declared.
	 */
	protected void p_addOperations(Map property)
	{
		List operations = ObjectUtilities.newList();
		// Iterates over a copy because removeOperation changes the operations during the loop.
		for (Iterator i = operationArrayList().iterator(); i.hasNext(); )
		{
			JavaOperation operation = (JavaOperation)i.next();
			operation.setVisibility(JavaUtilities.getSimpleVisibility(operation.getVisibility()));
			// Reserved names are checked first, so a dropped operation never enters the signature
			// list.
			if (p_isReserved(operation) || !p_isNewOperation(operation, operations))
				removeOperation(operation);
		}
		// Accessors come after the declared operations, so a hand-written method of the same
		// signature wins and the accessor is dropped with a warning.
		for (Iterator i = attributeArrayList().iterator(); i.hasNext(); )
			p_addOperations(((JavaAttribute)i.next()).p_getOperations(this, property), operations);
		for (Iterator i = associationClassIterator(); i.hasNext(); )
		{
			Object associationClass = i.next();
			if (associationClass instanceof JavaAssociationClass)
				p_addOperations(((JavaAssociationClass)associationClass).p_getOperations(this, property), operations);
		}
	}

	private void p_addOperations(JavaOperation[] added, List operations)
	{
		for (int i = 0; i < added.length; i++)
			if (p_isNewOperation(added[i], operations))
				addOperation(added[i]);
	}

	private List operationArrayList()
	{
		List list = new ArrayList();
		for (Iterator i = operationIterator(); i.hasNext(); )
			list.add(i.next());
		return list;
	}

	private boolean p_isNewOperation(JavaOperation operation, List operations)
	{
		// A linear scan per operation, so the check grows with the square of the operation count.
		for (Iterator i = operations.iterator(); i.hasNext(); )
		{
			if (operation.t_isSameSignature((JavaOperation)i.next()))
			{
				p_warn(new JavaDuplicateOperationWarning(this, operation), operation);
				return false;
			}
		}
		// List.add always returns true: records the signature and reports it new.
		return operations.add(operation);
	}

	/**
	 * Writes the class's source file, Name.java, into the folder of its package (or the root); a
	 * nested class is written inside the class that holds it (JavaClassBody.vm).
	 */
	public Map generate(Map args)
	{
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this))
			return args;
		super.generate(args);
		// A nested class is written inside its holder's file, so it writes none of its own.
		if (!getFactory().hasId(this) || _ignored || getParent() instanceof JavaClass)
			return args;
		try
		{
			Map property = (Map)args.get("property");
			t_prepare(property);
			String templateDir = (String)args.get("template-dir");
			VelocityContext context = new VelocityContext();
			context.put("class", this);
			context.put("property", property);
			context.put("templateDir", templateDir);
			// The first rendering collects the imports that the second one writes.
			_imports.clear();
			// This pass's output is discarded; only the imports it records through t_addImport
			// matter for the writeFile rendering that follows.
			tzp.a().a(templateDir + "/JavaClass.vm").merge(context, new StringWriter());
			writeFile(args, context, "JavaClass.vm", new String[0], t_getFileName() + ".java");
		}
		catch (Throwable t)
		{
			notifyGeneratingFailed(t);
		}
		return args;
	}

	/** The package holding the class, or null. */
	public JavaPackage t_getPackage()
	{
		ITemplateObject parent = getParent();
		// Walks out of nested classes to the outermost holder.
		while (parent instanceof JavaClass)
			parent = parent.getParent();
		if (parent instanceof JavaPackage)
			((JavaPackage)parent).t_prepare(t_getProperty());
		// That holder must be a JavaPackage or null, or the cast fails.
		return (JavaPackage)parent;
	}

	/** The package's full name, e.g. "com.shop", or "". */
	public String t_getPackageName()
	{
		JavaPackage javaPackage = t_getPackage();
		return javaPackage == null ? "" : javaPackage.t_getFullPackage();
	}

	/** The name, renamed where it clashes with another file's name but for case. */
	public String t_getName()
	{
		return duplicatedName();
	}

	public String t_getFileName()
	{
		return t_getName();
	}

	/** The qualified name, e.g. "com.shop.Order" or "com.shop.Outer.Inner". */
	public String t_getFullName()
	{
		ITemplateObject parent = getParent();
		if (parent instanceof JavaClass)
		{
			((JavaClass)parent).t_prepare(t_getProperty());
			return ((JavaClass)parent).t_getFullName() + "." + t_getName();
		}
		String packageName = t_getPackageName();
		return packageName.length() == 0 ? t_getName() : packageName + "." + t_getName();
	}

	/** The path of the source file, compared with the others' to find names that clash but for case. */
	public String t_getFilePath()
	{
		return t_getFilePathForCheckDuplicate(1);
	}

	public String t_getFilePathForCheckDuplicate(int i)
	{
		String packageName = t_getPackageName();
		return (packageName.length() == 0 ? "" : packageName + ".") + t_getFilePathForSetDuplicate(i) + ".java";
	}

	public String t_getFilePathForSetDuplicate(int i)
	{
		// E.g. "Order" for 1 and "Order__2" for 2, so the check path of 2 in package "com.shop" is
		// "com.shop.Order__2.java".
		return i == 1 ? getName() : getName() + "__" + i;
	}

	/**
	 * Imports the class into this one; false when it must be named by its full name, because
	 * another imported class or this class has its simple name. A nested class imports into the
	 * class whose file holds it.
	 */
	public boolean t_addImport(JavaClass javaClass)
	{
		// A nested class shares its holder's file, so the holder's import list is the one that
		// counts.
		if (getParent() instanceof JavaClass)
			return ((JavaClass)getParent()).t_addImport(javaClass);
		String name = javaClass.t_getName();
		// A class already imported under this name, or this class itself, needs nothing new.
		if (javaClass == this || _imports.get(name) == javaClass)
			return true;
		// The first class to claim a simple name keeps it; later ones must be written by full
		// name.
		if (_imports.containsKey(name) || name.equals(t_getName()))
			return false;
		_imports.put(name, javaClass);
		return true;
	}

	/** The full names of the imported classes of other packages, sorted. */
	public List t_getImports()
	{
		List imports = new ArrayList();
		for (Iterator i = _imports.values().iterator(); i.hasNext(); )
		{
			JavaClass javaClass = (JavaClass)i.next();
			String packageName = javaClass.t_getPackageName();
			// Classes of this package or of no package need no import statement.
			if (packageName.length() > 0 && !packageName.equals(t_getPackageName()))
				imports.add(javaClass.t_getFullName());
		}
		java.util.Collections.sort(imports);
		return imports;
	}

	/** "class", "interface" or "enum". */
	public String t_getKind()
	{
		// JavaEnum overrides this to give "enum".
		return isInterface() ? "interface" : "class";
	}

	/** The modifiers in front of the kind, e.g. "public abstract ". */
	public String t_getModifiers()
	{
		String visibility = JavaUtilities.getSimpleVisibility(getVisibility());
		// An interface gets only its visibility; abstract and final apply to classes.
		return (visibility.length() == 0 ? "" : visibility + " ") + (isAbstract() && !isInterface() ? "abstract " : "")
				+ (isLeaf() && !isInterface() ? "final " : "");
	}

	/** The template parameters, e.g. "&lt;K, V&gt;", or "". */
	public String t_getTemplateParameters()
	{
		// Off unless the "java-template" property is "true" (in any case); a missing property
		// counts as false.
		if (templateParameterCount() == 0 || !Boolean.valueOf((String)t_getProperty().get("java-template")).booleanValue())
			return "";
		StringBuilder parameters = new StringBuilder();
		for (Iterator i = templateParameterIterator(); i.hasNext(); )
			parameters.append(parameters.length() == 0 ? "<" : ", ").append(((TemplateTemplateParameter)i.next()).getName());
		return parameters.append(">").toString();
	}

	/** " extends Base" (an interface may extend several), or "". */
	public String t_getExtends()
	{
		StringBuilder bases = new StringBuilder();
		for (Iterator i = generalizationClassIterator(); i.hasNext(); )
		{
			Object base = i.next();
			// A class keeps only its first JavaClass base, while an interface lists them all;
			// other generalizations are skipped.
			if (base instanceof JavaClass && (isInterface() || bases.length() == 0))
				bases.append(bases.length() == 0 ? " extends " : ", ").append(JavaUtilities.getUsedImportClassname(this, (JavaClass)base));
		}
		return bases.toString();
	}

	/** " implements A, B" (" extends" for an interface's realizations), or "". */
	public String t_getImplements()
	{
		StringBuilder interfaces = new StringBuilder();
		// An interface's realizations join its extends list: after ", " when it has bases, else
		// opening it.
		String keyword = isInterface() ? (generalizationClassCount() > 0 ? ", " : " extends ") : " implements ";
		for (Iterator i = realizationIterator(); i.hasNext(); )
		{
			Object realization = i.next();
			// A realization without a from element names no interface and is skipped.
			if (!(realization instanceof JavaRealization) || ((JavaRealization)realization).getFromElement() == null)
				continue;
			JavaRealization javaRealization = (JavaRealization)realization;
			javaRealization.t_prepare(t_getProperty());
			interfaces.append(interfaces.length() == 0 ? keyword : ", ").append(javaRealization.t_getFromElementName(this))
					.append(javaRealization.t_getGeneric(this));
		}
		return interfaces.toString();
	}

	/** The attributes to declare as fields (an enum's constants apart). */
	public List t_getFields()
	{
		return t_getAttributes(false);
	}

	/** The constants of an enum. */
	public List t_getEnumValues()
	{
		return t_getAttributes(true);
	}

	private List t_getAttributes(boolean enumValues)
	{
		List attributes = new ArrayList();
		for (Iterator i = attributeIterator(); i.hasNext(); )
		{
			JavaAttribute attribute = (JavaAttribute)i.next();
			attribute.t_prepare(t_getProperty());
			// Enum constants and fields are told apart only by class, JavaEnumValue against any
			// other attribute.
			if ((attribute instanceof JavaEnumValue) == enumValues)
				attributes.add(attribute);
		}
		return attributes;
	}

	public List t_getOperations()
	{
		List operations = operationArrayList();
		for (Iterator i = operations.iterator(); i.hasNext(); )
		{
			TemplateOperation operation = (TemplateOperation)i.next();
			((JavaOperation)operation).t_prepare(t_getProperty());
			// The referenced operation is prepared too, with the same property map.
			if (operation.getReference() != null)
				operation.getReference().prepare(t_getProperty());
		}
		return operations;
	}

	public String t_getDocumentation(String tabs)
	{
		return t_getComment(getDocumentation(), tabs);
	}

	/** The text as a documentation comment after the tabs, or "". */
	public static String t_getComment(String text, String tabs)
	{
		if (ObjectUtilities.isEmpty(text))
			return "";
		return tabs + "/**" + ObjectUtilities.g() + t_getLines(text, tabs + " * ") + tabs + " */" + ObjectUtilities.g();
	}

	/** Each line of the text after the prefix, each ending with a line separator; "" for no text. */
	static String t_getLines(String text, String prefix)
	{
		if (ObjectUtilities.isEmpty(text))
			return "";
		StringBuilder lines = new StringBuilder();
		String[] split = ObjectUtilities.d(text);
		for (int i = 0; i < split.length; i++)
			lines.append(prefix).append(split[i]).append(ObjectUtilities.g());
		return lines.toString();
	}
}
