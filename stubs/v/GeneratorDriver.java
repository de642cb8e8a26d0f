// Stand-in for the modeling tool's core platform (package v): not the host itself, only the plain
// behaviour its callers in this project need.
package v;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import com.vp.instantgenerator.php.*;
import com.vp.instantgenerator.ruby.*;
import org.apache.velocity.VelocityContext;

import com.vp.instantgenerator.ada95.Ada95Class;
import com.vp.instantgenerator.ada95.Ada95CodeModelFactory;
import com.vp.instantgenerator.ada95.Ada95VariableResolver;
import com.vp.instantgenerator.dotnet.DotNetClass;
import com.vp.instantgenerator.dotnet.csharp.CSharpCodeModelFactory;
import com.vp.instantgenerator.dotnet.vb.VBNetCodeModelFactory;
import static java.util.Map.entry;

import com.vp.instantgenerator.actionscript.*;
import com.vp.instantgenerator.java.*;
import com.vp.instantgenerator.templatecodemodel.IModelMapping;
import com.vp.instantgenerator.cplusplus.*;
import com.vp.instantgenerator.delphi.*;
import com.vp.instantgenerator.idl.*;
import com.vp.instantgenerator.templatecodemodel.ITemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.ModelMappingUtilities;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelFactory;
import com.vp.instantgenerator.objectivec.*;
import com.vp.instantgenerator.objectivec2.ObjectiveC2Package;
import com.vp.instantgenerator.objectivec2.ObjectiveC2Parameter;
import com.vp.instantgenerator.perl.*;
import com.vp.instantgenerator.python.*;
import com.vp.instantgenerator.xsd.XsdModelFactory;

/**
 * Stand-in: the host's code generator dialog, as a command:
 * <pre>GeneratorDriver -project FILE -language NAME -out DIR</pre>
 * It opens the project, builds the language's template model, performs and generates it with the
 * language's templates and settings (the folder templates/&lt;language&gt; on the class path, with
 * its settings.properties), writes the files under DIR and prints the warnings and errors.
 */
public class GeneratorDriver {
	/**
	 * The languages: name, the factory of its template model (the language's own, or
	 * mapped(model type -&gt; class)), and its template folder.
	 */
	private static final Map<String, Supplier<TemplateModelFactory>> FACTORIES = new LinkedHashMap<>();
	private static final Map<String, String> FOLDERS = new HashMap<>();
	private static final Map<String, Rendering> RENDERINGS = new HashMap<>();

	static {
		language("xsd", "xsd", () -> new XsdModelFactory(false));
		language("php", "php", () -> mapped(Map.of("Package", PhpPackage.class, "Class", PhpClass.class, "Attribute", PhpAttribute.class,
			"Operation", PhpOperation.class, "Parameter", PhpParameter.class, "AssociationClass", PhpAssociationClass.class,
			"AssociationEnd", PhpAssociationEnd.class)));
		language("ruby", "ruby", () -> mapped(Map.of("Package", RubyPackage.class, "Class", RubyClass.class, "Attribute", RubyAttribute.class,
			"Operation", RubyOperation.class, "Parameter", RubyParameter.class, "AssociationClass", RubyAssociationClass.class,
			"AssociationEnd", RubyAssociationEnd.class)));
		language("objectivec", "objectivec", () -> mapped(objectiveC(ObjectiveCPackage.class, ObjectiveCParameter.class)));
		language("objectivec2", "objectivec2", () -> mapped(objectiveC(ObjectiveC2Package.class, ObjectiveC2Parameter.class)));
		language("perl", "perl", () -> mapped(Map.of("Package", PerlPackage.class, "Class", PerlClass.class, "Attribute", PerlAttribute.class,
			"Operation", PerlOperation.class, "Parameter", PerlParameter.class, "AssociationClass", PerlAssociationClass.class, "AssociationEnd", PerlAssociationEnd.class)));
		language("python", "python", () -> mapped(Map.of("Package", PythonPackage.class, "Class", PythonClass.class, "Attribute", PythonAttribute.class,
			"Operation", PythonOperation.class, "Parameter", PythonParameter.class, "AssociationClass", PythonAssociationClass.class, "AssociationEnd", PythonAssociationEnd.class)));
		language("ada95", "ada95", () -> new Ada95CodeModelFactory(new ConverterOption(), new Ada95VariableResolver()));
		rendered("ada95", Ada95Class.class, "Ada95Package.vm", o -> ((Ada95Class) o).getPackageName().toLowerCase().replace('.', '-') + ".ads");
		language("csharp", "csharp", CSharpCodeModelFactory::new);
		rendered("csharp", DotNetClass.class, "CSharpClass.vm", o -> topLevel(o) ? ((DotNetClass) o).getQualifiedFullName() + ".cs" : null);
		language("vb", "vb", VBNetCodeModelFactory::new);
		rendered("vb", DotNetClass.class, "VBNetClass.vm", o -> topLevel(o) ? ((DotNetClass) o).getQualifiedFullName() + ".vb" : null);
		language("actionscript", "actionscript", () -> mapped(Map.of("Package", ActionScriptPackage.class, "Class", ActionScriptClass.class, "Attribute", ActionScriptAttribute.class,
			"Operation", ActionScriptOperation.class, "Parameter", ActionScriptParameter.class, "AssociationClass", ActionScriptAssociationClass.class,
			"AssociationEnd", ActionScriptAssociationEnd.class)));
		language("java", "java", () -> mapped(Map.ofEntries(entry("Package", JavaPackage.class), entry("Class", new JavaClassModelMapping()),
			entry("Attribute", new JavaAttributeModelMapping()), entry("Operation", JavaOperation.class), entry("Parameter", JavaParameter.class),
			entry("Realization", JavaRealization.class), entry("AssociationClass", JavaAssociationClass.class), entry("AssociationEnd", JavaAssociationEnd.class),
			entry("TemplateParameter", JavaTemplateParameter.class), entry("TemplateTypeBindInfo", JavaTemplateTypeBindInfo.class),
			entry("TemplateTypeBindDetails", JavaTemplateTypeBindDetails.class))));
		language("cplusplus", "cplusplus", () -> mapped(types("Package", CPlusPlusPackage.class, "Class", new CPlusPlusClassModelMapping(),
			"Attribute", new CPlusPlusAttributeModelMapping(), "Operation", CPlusPlusOperation.class, "Parameter", CPlusPlusParameter.class,
			"AssociationClass", CPlusPlusAssociationClass.class, "AssociationEnd", CPlusPlusAssociationEnd.class,
			"Generalization", CPlusPlusGeneralization.class, "Realization", CPlusPlusRealization.class,
			"TemplateParameter", CPlusPlusTemplateParameter.class, "TemplateTypeBindInfo", CPlusPlusTemplateTypeBindInfo.class,
			"TemplateTypeBindDetails", CPlusPlusTemplateTypeBindDetails.class)));
		language("idl", "idl", () -> mapped(types("Package", IdlPackage.class, "Class", IdlClass.class,
			"Attribute", (IModelMapping) e -> ModelMappingUtilities.hasStereotype(e, "constant") ? IdlEnumValue.class : IdlAttribute.class,
			"Operation", IdlOperation.class, "Parameter", IdlParameter.class, "AssociationClass", IdlAssociationClass.class,
			"AssociationEnd", IdlAssociationEnd.class), new IdlModelConverter()));
		language("delphi", "delphi", () -> mapped(types("Package", DelphiPackage.class, "Class", DelphiClass.class,
			"Attribute", DelphiAttribute.class, "Operation", DelphiOperation.class, "Parameter", DelphiParameter.class,
			"AssociationClass", DelphiAssociationClass.class, "AssociationEnd", DelphiAssociationEnd.class)));
	}

	/**
	 * How the host writes the code of a language whose generator only converts the model: each
	 * object of the type is merged through the template into the file that fileName names for it
	 * (none for null); the objects of one file are the template's "objects".
	 */
	private record Rendering(Class<?> type, String template, Function<ITemplateObject, String> fileName) {
	}

	private static void rendered(String folder, Class<?> type, String template, Function<ITemplateObject, String> fileName) {
		RENDERINGS.put(folder, new Rendering(type, template, fileName));
	}

	private static boolean topLevel(ITemplateObject o) {
		return !(o.getParent() instanceof DotNetClass);
	}

	private static void language(String name, String folder, Supplier<TemplateModelFactory> factory) {
		FACTORIES.put(name, factory);
		FOLDERS.put(name, folder);
	}

	/** The map of model types to classes or IModelMappings given as pairs. */
	static Map<String, Object> types(Object... pairs) {
		Map<String, Object> types = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			types.put((String) pairs[i], pairs[i + 1]);
		}
		return types;
	}

	/**
	 * The factory of a language that has none of its own: a CodeModelFactory with the language's
	 * classes mapped, each for its model type and in place of the template classes it extends. A
	 * model type may be mapped through an IModelMapping instead of a class.
	 */
	static TemplateModelFactory mapped(Map<String, ?> classesByModelType) {
		return mapped(classesByModelType, null);
	}

	/** As mapped(classes), with the language's converter (null for the code model's). */
	static TemplateModelFactory mapped(Map<String, ?> classesByModelType, ITemplateModelConverter converter) {
		return new CodeModelFactory(false) {
			@Override
			protected void setImplementations() {
				super.setImplementations();
				for (Object c : classesByModelType.values()) {
					for (Class<?> s = c instanceof Class ? (Class<?>) c : TemplateObject.class; s != TemplateObject.class; s = s.getSuperclass()) {
						setImplementation(s, (Class<?>) c);
					}
				}
			}

			@Override
			protected void setModelMappings() {
				super.setModelMappings();
				for (Map.Entry<String, ?> e : classesByModelType.entrySet()) {
					if (e.getValue() instanceof IModelMapping) {
						setModelMapping(e.getKey(), (IModelMapping) e.getValue());
					}
					else {
						setModelMapping(e.getKey(), (Class<?>) e.getValue());
					}
				}
			}

			@Override
			public ITemplateModelConverter getModelConverter() {
				return (converter != null) ? converter : super.getModelConverter();
			}
		};
	}

	/** Objective-C's classes with the package and parameter class of Objective-C or Objective-C 2. */
	private static Map<String, Class<?>> objectiveC(Class<?> packageClass, Class<?> parameterClass) {
		return Map.of("Package", packageClass, "Class", ObjectiveCClass.class, "Attribute", ObjectiveCAttribute.class, "Operation", ObjectiveCOperation.class,
			"Parameter", parameterClass, "AssociationClass", ObjectiveCAssociationClass.class, "AssociationEnd", ObjectiveCAssociationEnd.class);
	}

	public static void main(String[] args) {
		System.exit(run(args, System.out));
	}

	/** Generates; 0 when done, 1 when the arguments or the project are wrong. */
	public static int run(String[] args, PrintStream out) {
		Properties p = CommandLineSupport.parseArguments(args);
		String language = p.getProperty("language", "").toLowerCase();
		if (!p.containsKey("project") || !p.containsKey("out") || !FACTORIES.containsKey(language)) {
			out.println("Usage: GeneratorDriver -project FILE -language NAME -out DIR");
			out.println("Languages: " + String.join(", ", FACTORIES.keySet()));
			return 1;
		}
		try {
			Project project = ProjectFile.load(new File(p.getProperty("project")));
			TemplateModelFactory factory = FACTORIES.get(language).get();
			int[] counts = new int[2];
			factory.addListener((level, message, object, cause) -> {
				boolean warning = level == TemplateModelFactory.Listener.WARNING
					|| (cause != null && cause.getClass().getSimpleName().endsWith("Warning"));
				counts[warning ? 0 : 1]++;
				out.println((warning ? "Warning: " : "Error: ") + message);
			});
			ufw result = generate(factory, project, templateDir(FOLDERS.get(language)));
			File dir = new File(p.getProperty("out"));
			result.writeTo(dir);
			for (String name : result.getChildren().keySet()) {
				out.println("Generated " + new File(dir, name));
			}
			out.println(counts[0] + " warning(s), " + counts[1] + " error(s)");
			return 0;
		}
		catch (Exception e) {
			ErrorHandler.handle(e);
			return 1;
		}
	}

	/** Builds, performs and generates the template model of the project into an output tree. */
	public static ufw generate(TemplateModelFactory factory, Project project, File templateDir) throws Exception {
		Map<String, Object> property = new HashMap<>();
		Properties settings = new Properties();
		try (InputStream in = new java.io.FileInputStream(new File(templateDir, "settings.properties"))) {
			settings.load(in);
		}
		for (String key : settings.stringPropertyNames()) {
			property.put(key, settings.getProperty(key));
		}
		ITemplateObject[] roots = factory.getModelConverter().convertModelsStructure(factory, project);
		property.put("duplicatedName", duplicatedNames(roots, property));
		ufw result = new ufw();
		Map<Object, Object> args = new HashMap<>();
		args.put("template-dir", templateDir.getAbsolutePath());
		args.put("result", result);
		args.put("property", property);
		for (ITemplateObject root : roots) {
			root.perform(args);
		}
		for (ITemplateObject root : roots) {
			root.generate(args);
		}
		render(RENDERINGS.get(templateDir.getName()), roots, templateDir, result);
		return result;
	}

	private static void render(Rendering rendering, ITemplateObject[] roots, File templateDir, ufw result) throws Exception {
		if (rendering == null) {
			return;
		}
		List<ITemplateObject> objects = new ArrayList<>();
		Set<ITemplateObject> seen = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
		for (ITemplateObject root : roots) {
			collect(root, objects, seen);
		}
		Map<String, List<ITemplateObject>> files = new LinkedHashMap<>();
		for (ITemplateObject o : objects) {
			String file = rendering.type().isInstance(o) && o.getFactory().hasId(o) ? rendering.fileName().apply(o) : null;
			if (file != null) {
				files.computeIfAbsent(file, f -> new ArrayList<>()).add(o);
			}
		}
		for (Map.Entry<String, List<ITemplateObject>> file : files.entrySet()) {
			VelocityContext context = new VelocityContext();
			context.put("objects", file.getValue());
			StringWriter text = new StringWriter();
			tzp.a().a(new File(templateDir, rendering.template()).getAbsolutePath()).merge(context, text);
			result.b(new ufx(file.getKey(), text.getBuffer()));
		}
	}

	/** The language's template folder on the class path. */
	static File templateDir(String folder) throws Exception {
		URL settings = GeneratorDriver.class.getClassLoader().getResource("templates/" + folder + "/settings.properties");
		if (settings == null || !"file".equals(settings.getProtocol())) {
			throw new IllegalStateException("No template folder templates/" + folder + " on the class path");
		}
		return new File(settings.toURI()).getParentFile();
	}

	/**
	 * The new names of the objects whose output files would clash with another's on a file system
	 * that ignores case: each object with a file path (t_getFilePath) after the first of a clash
	 * gets the first free t_getFilePathForCheckDuplicate(n), n = 2, 3..., stored as
	 * t_getFilePathForSetDuplicate(n) under its id.
	 */
	static Map<String, String> duplicatedNames(ITemplateObject[] roots, Map<String, Object> property) throws Exception {
		List<ITemplateObject> objects = new ArrayList<>();
		Set<ITemplateObject> seen = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
		for (ITemplateObject root : roots) {
			collect(root, objects, seen);
		}
		Map<String, String> renamed = new HashMap<>();
		Set<String> used = new HashSet<>();
		for (ITemplateObject o : objects) {
			Method path = method(o, "t_getFilePath");
			if (path == null) {
				continue;
			}
			Method prepare = method(o, "t_prepare", Map.class);
			if (prepare != null) {
				prepare.invoke(o, property);
			}
			if (used.add(((String) path.invoke(o)).toLowerCase())) {
				continue;
			}
			int n = 2;
			while (used.contains(((String) method(o, "t_getFilePathForCheckDuplicate", int.class).invoke(o, n)).toLowerCase())) {
				n++;
			}
			used.add(((String) method(o, "t_getFilePathForCheckDuplicate", int.class).invoke(o, n)).toLowerCase());
			renamed.put(o.getId(), (String) method(o, "t_getFilePathForSetDuplicate", int.class).invoke(o, n));
		}
		return renamed;
	}

	private static void collect(ITemplateObject o, List<ITemplateObject> into, Set<ITemplateObject> seen) {
		if (o != null && seen.add(o)) {
			into.add(o);
			for (Iterator i = o.childIterator(); i.hasNext();) {
				collect((ITemplateObject) i.next(), into, seen);
			}
		}
	}

	private static Method method(Object o, String name, Class<?>... parameters) {
		try {
			return o.getClass().getMethod(name, parameters);
		}
		catch (NoSuchMethodException e) {
			return null;
		}
	}
}
