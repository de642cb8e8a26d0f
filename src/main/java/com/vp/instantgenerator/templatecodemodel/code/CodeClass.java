package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;

import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import v.awuh;
import v.bcia;
import v.tzj;
import v.tzp;
import v.ufw;
import v.ufx;
import v.ufy;
import v.ufz;
import v.uga;

/**
 * The class of the code model.
 */
public class CodeClass extends TemplateClass {
	/**
	 * The class's yes/no details, read from the model by name unless a value has been set on them.
	 */
	private final CodeDetails _details;
	/**
	 * Stays null until t_prepare runs. duplicatedName and the templates read the settings through
	 * t_getProperty.
	 */
	private Map _property;

	public CodeClass(TemplateModelFactory factory, bcia model) {
		super(factory, model);
		_details = new CodeDetails(factory, model);
	}

	/** A class with the stereotype "Interface". */
	public boolean isInterface() {
		return hasStereotypeIgnoreCase("Interface");
	}

	/** Keeps the generator's settings (the "property" map) for the templates and the t_ methods. */
	public void t_prepare(Map property) {
		_property = property;
	}

	public Map t_getProperty() {
		return _property;
	}

	/**
	 * The name that the host gave the class where its file's name clashed with another's (the
	 * "duplicatedName" setting), else its name.
	 */
	protected String duplicatedName() {
		// The duplicatedName map is keyed by object id, so the lookup uses this class's id and not
		// its name.
		Map duplicatedName = (Map) tzj.c(t_getProperty(), "duplicatedName");
		return tzj.b(duplicatedName, getId()) ? (String) tzj.c(duplicatedName, getId()) : getName();
	}

	public boolean isFinal() {
		return _details.is("final");
	}

	public boolean isNew() {
		return _details.is("new");
	}

	public boolean isSealed() {
		return _details.is("sealed");
	}

	public boolean isShadow() {
		return _details.is("shadow");
	}

	public boolean isNotInheritable() {
		return _details.is("notInheritable");
	}

	/**
	 * Adds the members that the class's attributes and association classes bring (accessors,
	 * association ends). One whose name a member of the class has already is left out and reported
	 * through the factory: as the warning that duplicate makes of it, or, without one, as a plain
	 * warning.
	 */
	protected void addMembers(Object[] members, Function duplicate) {
		for (int i = 0; i < members.length; i++) {
			ITemplateObject member = (ITemplateObject) members[i];
			boolean attribute = member instanceof TemplateAttribute;
			// Attributes are checked only against attributes, and operations only against
			// operations. An attribute and an operation may therefore share a name.
			if (!hasMember(attribute ? attributeIterator() : operationIterator(), member.getName())) {
				if (attribute)
					addAttribute((TemplateAttribute) member);
				else
					addOperation((TemplateOperation) member);
			}
			else if (duplicate != null) {
				// duplicate must return a Throwable. Its message becomes the reported text, and it
				// is passed through notifyErrorOccurred, not notifyWarningOccurred.
				Throwable warning = (Throwable) duplicate.apply(member);
				getFactory().notifyErrorOccurred(warning.getMessage(), member, warning);
			}
			else {
				getFactory().notifyWarningOccurred(duplicateMessage(attribute ? "ignore duplicate attribute" : "ignore duplicate operation", member), member, null);
			}
		}
	}

	/** The warning text "Class "name" text "member"", text being e.g. "ignore duplicate attribute". */
	protected String duplicateMessage(String text, ITemplateObject member) {
		return awuh.a().a("Class") + " \"" + getName() + "\" " + awuh.a().a(text) + " \"" + member.getName() + "\"";
	}

	/** Reports a member left out as a duplicate, with the message also as the warning's cause. */
	protected void warnDuplicate(String text, ITemplateObject member) {
		String message = duplicateMessage(text, member);
		getFactory().notifyWarningOccurred(message, member, new Throwable(message));
	}

	/**
	 * Adds the operations, each unless the class has one with the same signature; a clash is
	 * reported as a warning.
	 */
	protected void addOperationsUnlessDeclared(TemplateOperation[] operations) {
		// Unlike addMembers, the clash test compares parameter types as well as names. Overloads
		// whose parameters differ are all added.
		for (int i = 0; i < operations.length; i++) {
			if (findOperation(this, operations[i]) != null)
				warnDuplicate("ignore duplicate operation", operations[i]);
			else
				addOperation(operations[i]);
		}
	}

	/** The operation of the class with the same name and parameter types, or null. */
	public static TemplateOperation findOperation(TemplateClass owner, TemplateOperation operation) {
		for (Iterator i = owner.operationIterator(); i.hasNext(); ) {
			TemplateOperation other = (TemplateOperation) i.next();
			// other != operation skips the operation itself when it is already in the class.
			// Otherwise every operation would find itself.
			if (other != operation && tzj.a(other.getName(), operation.getName()) && other.parameterCount() == operation.parameterCount()) {
				boolean same = true;
				// Parameters are compared by position: foo(int, String) and foo(String, int) do
				// not match.
				for (int j = 0; same && j < other.parameterCount(); j++)
					same = typeName(other.parameterAt(j)).equals(typeName(operation.parameterAt(j)));
				if (same)
					return other;
			}
		}
		return null;
	}

	private static String typeName(TemplateParameter parameter) {
		// An untyped parameter gives "", so two untyped parameters at the same position match. The
		// modifier is appended, so the same type with and without a modifier differs.
		return (parameter.getType() == null) ? "" : tzj.a(parameter.getType().getName()) + tzj.a(parameter.getTypeModifier());
	}

	/** Drops the unnamed attributes unless generate-unnamed-attribute is "true". */
	public void removeInvalidAttributes(Map property) {
		// Any value other than "true" (case ignored), including a missing one, means unnamed
		// attributes are removed.
		if (Boolean.valueOf("" + property.get("generate-unnamed-attribute")).booleanValue())
			return;
		Object[] attributes = attributeArray();
		for (int i = 0; i < attributes.length; i++) {
			if (tzj.a((Object) ((TemplateAttribute) attributes[i]).getName()))
				removeAttribute((TemplateAttribute) attributes[i]);
		}
	}

	/**
	 * Reports, as the warning that reserved makes of it, the class and each member and parameter
	 * whose name is one of the words.
	 */
	protected void checkReservedWords(Collection words, Function reserved) {
		// Collected in this order: the class, its attributes, then each operation followed by its
		// parameters. Reports come out in that order.
		List objects = tzj.b(tzj.d(), this).b();
		for (Iterator i = attributeIterator(); i.hasNext(); )
			objects.add(i.next());
		for (Iterator i = operationIterator(); i.hasNext(); ) {
			TemplateOperation operation = (TemplateOperation) i.next();
			objects.add(operation);
			for (Iterator j = operation.parameterIterator(); j.hasNext(); )
				objects.add(j.next());
		}
		for (Iterator i = objects.iterator(); i.hasNext(); ) {
			ITemplateObject object = (ITemplateObject) i.next();
			// Collection.contains is an exact match, so a name that differs from a word only in
			// case is not reported.
			if (words.contains(object.getName())) {
				Throwable warning = (Throwable) reserved.apply(object);
				getFactory().notifyErrorOccurred(warning.getMessage(), object, warning);
			}
		}
	}

	/** Whether one of the members (attributes or operations) has the name. */
	protected static boolean hasMember(Iterator members, String name) {
		while (members.hasNext())
			if (tzj.a(((ITemplateObject) members.next()).getName(), name))
				return true;
		return false;
	}

	/**
	 * Renders template-dir/template with the context of putContext into the file fileName (see
	 * writeFile); a failure is reported through the factory.
	 */
	protected void generateFile(Map args, String template, String[] folders, String fileName, Object utilities) {
		try {
			// Any Throwable, from the template or from writing, is reported here, and generateFile
			// returns normally.
			writeFile(args, putContext(new VelocityContext(), args, utilities), template, folders, fileName);
		}
		catch (Throwable e) {
			notifyGeneratingFailed(e);
		}
	}

	/**
	 * Puts the run's args, the class, the utilities, the template folder and the settings
	 * indentation and generate-association-operations into the context.
	 */
	protected VelocityContext putContext(VelocityContext context, Map args, Object utilities) {
		// args must hold a "property" map, or the property.get calls below throw.
		Map property = (Map) args.get("property");
		context.put("args", args);
		context.put("class", this);
		context.put("utilities", utilities);
		context.put("template-dir", args.get("template-dir"));
		context.put("indentation", property.get("indentation"));
		context.put("generateAssociationOperations", property.get("generate-association-operations"));
		return context;
	}

	/**
	 * Merges template-dir/template with the context into the file fileName, in the folder that
	 * the class's package made (the last of args.get(package)), else in the result root, below
	 * the given sub-folders (created when missing).
	 */
	protected void writeFile(Map args, VelocityContext context, String template, String[] folders, String fileName) throws Exception {
		StringWriter writer = new StringWriter();
		// The template is merged into memory first, so a merge failure adds no file to the result.
		Template t = tzp.a().a(args.get("template-dir") + "/" + template);
		t.merge(context, writer);
		// args maps the class's parent to its list of folders. With no list, or an empty one, the
		// file goes under the result root.
		List dirs = (List) args.get(getParent());
		Object last = tzj.b(dirs) == 0 ? null : dirs.get(dirs.size() - 1);
		// A last entry that is not a uga also falls back to the result root.
		uga folder = last instanceof uga ? (uga) last : (ufw) args.get("result");
		for (int i = 0; i < folders.length; i++) {
			// An existing child of that name that is not a uga is not used. A new ufy is added and
			// used instead.
			ufz child = folder.b(folders[i]);
			if (!(child instanceof uga)) {
				child = new ufy(folders[i]);
				folder.b(child);
			}
			folder = (uga) child;
		}
		folder.b(new ufx(fileName, writer.getBuffer()));
	}

	/** Reports that writing the class's file failed. */
	protected void notifyGeneratingFailed(Throwable e) {
		// The class name and the exception message fill {0} and {1}.
		getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while generating {0}: {1}",
			new String[] { getName(), tzj.a(e.getMessage()) }), this, e);
	}
}
