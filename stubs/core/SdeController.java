// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.PlatformUI;

import com.vp.vpsde.ec.VPSDEECPlugin;

import common.KeyActionFactory;

import v.Diagram;
import v.DiagramImageExporter;
import v.MElement;
import v.OrmGenerator;
import v.OrmOptions;
import v.ProjectFile;
import v.ReportDiagram;
import v.ReportExporter;

/**
 * Stand-in: the modeling core's commands behind the plug-in's actions, on the open project's model.
 * Generated files go into folders beside the model file (orm, report, site, print, ejb, cpp,
 * statemachine, generated); inputs (a file to import, a name) are asked through the notifier; each
 * command ends with a message saying what it did. Changing commands mark the project modified, so
 * Save is enabled, and refresh the open diagram editors.
 */
public class SdeController {
	private static final Pattern STATE_ENUM = Pattern.compile("enum\\s+(\\w+)\\s*\\{([^;}]*)");
	private static final Pattern TRANSITION = Pattern.compile("this == (\\w+) && \"([^\"]*)\"\\.equals\\(event\\)\\) \\{\\s*return (\\w+);");
	private static final Pattern CALL = Pattern.compile("\\b(\\w+)\\.(\\w+)\\(");
	/** The generator driver's names of the languages whose name is not their lower-case letters and digits. */
	private static final Map<String, String> DRIVER_LANGUAGES = Map.of("C++", "cplusplus", "C#", "csharp", "VB.NET", "vb", "XML Schema", "xsd");
	private boolean autoSynchronization;
	private String roundTripFolder = "cpp";
	private String applicationServerFolder = "ejb/server";

	// ---- the open model and the command's result

	private static Project project() {
		ProjectModel model = SdeContext.getModel();
		if (model == null) {
			throw new IllegalStateException("No model is open");
		}
		return model.getModel();
	}

	private static v.Project model() {
		return project().getModel();
	}

	/** A folder beside the model file. */
	private static File folder(String name) {
		File f = new File(project().getFile().getAbsoluteFile().getParentFile(), name);
		f.mkdirs();
		return f;
	}

	private static void show(String title, Object message) {
		IProject p = SdeContext.getModel() == null ? null : SdeContext.getModel().getProject();
		try {
			if (p != null) {
				p.refreshLocal(IResource.DEPTH_INFINITE, null);
			}
		}
		catch (Exception e) {
			DebugLog.log(e);
		}
		SdeContext.getNotifier().showMessage(title, String.valueOf(message), 0, 0);
	}

	/** After a change of the model: the project is modified, its entities follow its classes when auto synchronization is on, the editors show the change. */
	private void changed(String title, Object message) {
		project().setModified();
		if (autoSynchronization) {
			sync(persistable(), "Entity", "Column", null);
		}
		SdeContext.getEditorManager().setModel(SdeContext.getModel());
		show(title, message);
	}

	private static String ask(String title, String question, String suggestion) {
		String answer = SdeContext.getNotifier().ask(title, question, suggestion);
		if (answer == null || answer.isBlank()) {
			throw new IllegalStateException(title + ": cancelled");
		}
		return answer.trim();
	}

	/** A file, asked for with the first one (by path) below a folder beside the model with one of the extensions as the suggestion. */
	private static File askFile(String title, String folder, String... extensions) throws Exception {
		File model = project().getFile().getAbsoluteFile();
		String suggestion;
		try (Stream<Path> files = Files.walk(new File(model.getParentFile(), folder).toPath(), 3)) {
			suggestion = files.map(Path::toFile).filter(f -> !f.equals(model) && List.of(extensions).stream().anyMatch(f.getName()::endsWith))
					.map(File::getPath).sorted().findFirst().orElse(model.getParent());
		}
		File f = new File(ask(title, "File (" + String.join(", ", extensions) + "):", suggestion));
		if (!f.exists()) {
			throw new IllegalArgumentException(f + " does not exist");
		}
		return f;
	}

	private static List<MElement> all(String type) {
		List<MElement> found = new ArrayList<>();
		for (MElement e : model().getAllElements()) {
			if (e.getModelType().equals(type)) {
				found.add(e);
			}
		}
		return found;
	}

	private static MElement find(String type, String name) {
		for (MElement e : all(type)) {
			if (e.getName().equals(name)) {
				return e;
			}
		}
		return null;
	}

	private static List<MElement> persistable() {
		List<MElement> found = new ArrayList<>();
		for (MElement c : all("Class")) {
			if (c.hasStereotype("ORM-Persistable")) {
				found.add(c);
			}
		}
		return found;
	}

	private static String lines(Collection<?> items) {
		StringBuilder b = new StringBuilder();
		for (Object o : items) {
			b.append("\n").append(o);
		}
		return items.isEmpty() ? " none" : b.toString();
	}

	/** The diagram of the active editor, or null. */
	private static Diagram activeDiagram() {
		ModelEditor editor = SdeContext.getEditorManager().getActiveEditor();
		return editor != null && editor.getContent() instanceof Diagram ? (Diagram) editor.getContent() : null;
	}

	/** Replaces a diagram's shapes by the elements (a new diagram when there is none of that name) and opens it. */
	private void showOnDiagram(String name, String type, List<MElement> elements) {
		Diagram d = model().getDiagram(name);
		if (d == null) {
			d = model().addDiagram(name, type);
		}
		d.getShapes().clear();
		for (MElement e : elements) {
			d.addShape(e);
		}
		openDiagram(d);
	}

	/** Adds a diagram of a type ("Class Diagram") to the open model, named after the type, and opens it. */
	public void createDiagram(String typeName) {
		int n = 1;
		while (model().getDiagram(typeName + n) != null) {
			n++;
		}
		Diagram d = model().addDiagram(typeName + n, typeName.replace(" ", ""));
		changed("New Diagram", "Created the diagram " + d.getName());
		openDiagram(d);
	}

	/** Opens a diagram of the open model in the plug-in's editor of its type. */
	public void openDiagram(Diagram d) {
		ProjectModel model = SdeContext.getModel();
		String id = DiagramEditorInput.editorId(d.getType());
		System.out.println("[host] Opening diagram " + d.getName() + " in " + id);
		if (!PlatformUI.isWorkbenchRunning() || model.getProject() == null) {
			return;
		}
		String path = model.getProject().getLocation().toFile().toPath().relativize(model.getModel().getFile().getAbsoluteFile().toPath()).toString();
		DiagramEditorInput input = new DiagramEditorInput(model.getProject().getFile(path), d.getName());
		TaskRunner.getInstance().runOnDisplay(() -> {
			try {
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(input, id);
			}
			catch (Exception e) {
				SdeContext.getNotifier().showError("Open diagram", "Cannot open " + d.getName() + ": " + e.getMessage(), 0, 0);
			}
		}, true);
	}

	// ---- file

	public void printDiagrams() throws Exception {
		print(model().getDiagrams());
	}

	public void printActiveDiagram() throws Exception {
		Diagram d = activeDiagram();
		if (d == null) {
			throw new IllegalStateException("No diagram editor is active");
		}
		print(List.of(d));
	}

	/** Prints to PDF files, one page a diagram. */
	private static void print(List<Diagram> diagrams) throws Exception {
		List<String> printed = new ArrayList<>();
		for (Diagram d : diagrams) {
			File f = new File(folder("print"), d.getName() + ".pdf");
			DiagramImageExporter.write(d.getSize(), "pdf", f);
			printed.add(f.getPath());
		}
		show("Print", "Printed " + diagrams.size() + " diagram(s) to:" + lines(printed));
	}

	public void saveProject() {
		if (project().save(null)) {
			show("Save project", "Saved " + project().getFile());
		}
	}

	public void showProjectProperties() {
		Project p = project();
		show("Project properties", "Name: " + p.getName() + "\nFile: " + p.getFile() + "\nElements: " + model().getAllElements().size()
				+ "\nDiagrams: " + model().getDiagrams().size() + "\nReferences: " + model().getReferences() + "\nNicknames: " + model().getNicknames()
				+ "\nModified: " + p.isModified());
	}

	public void showProjectBasedQualityChecker() {
		List<String> problems = new ArrayList<>();
		Set<MElement> shown = new LinkedHashSet<>();
		for (Diagram d : model().getDiagrams()) {
			if (d.getShapes().isEmpty()) {
				problems.add("Diagram " + d.getName() + " is empty");
			}
			d.getShapes().forEach(s -> shown.add(s.getElement()));
		}
		for (MElement e : model().getAllElements()) {
			if (!e.isRelationship() && e.getName().isBlank()) {
				problems.add(e.getModelType() + " " + e.getId() + " has no name");
			}
			if (e.getParentElement() == null && !e.isRelationship() && !"Package".equals(e.getModelType()) && !shown.contains(e)) {
				problems.add(e + " is on no diagram");
			}
		}
		show("Quality checker", problems.size() + " problem(s):" + lines(problems));
	}

	public void openProjectOptions() {
		Nickname n = project().getActiveNickname();
		show("Project options", "Project: " + project().getName() + "\nActive nickname: " + (n == null ? "none" : n.getName())
				+ "\nAuto synchronization: " + autoSynchronization + "\nRound-trip folder: " + roundTripFolder
				+ "\nDatabase: " + System.getProperty("vp.orm.url", "not set"));
	}

	// ---- import

	public void importXMI() throws Exception {
		importElements("Import XMI", ".xmi", ".xml");
	}

	public void importXPDL() throws Exception {
		importElements("Import XPDL", ".xpdl");
	}

	public void importVisio() throws Exception {
		importElements("Import Visio", ".vdx", ".vsx");
	}

	public void importSystemArchitect() throws Exception {
		importElements("Import System Architect", ".xml");
	}

	public void importVisualUML() throws Exception {
		importElements("Import Visual UML", ".xml", ".xmi");
	}

	public void importRose() throws Exception {
		File f = askFile("Import Rose", "", ".mdl", ".ptl");
		add("Import Rose", f, ModelReader.readPetal(f));
	}

	public void importTextBasedSequenceDiagram() throws Exception {
		File f = askFile("Import text-based sequence diagram", "", ".txt");
		List<MElement> elements = ModelReader.readSequence(f);
		add("Import text-based sequence diagram", f, elements);
		showOnDiagram(f.getName().replaceFirst("\\.\\w+$", ""), "SequenceDiagram", elements);
	}

	private void importElements(String title, String... extensions) throws Exception {
		File f = askFile(title, "", extensions);
		add(title, f, ModelReader.readXml(f));
	}

	/** Adds imported elements at the top of the model. */
	private void add(String title, File from, List<MElement> elements) {
		List<String> names = new ArrayList<>();
		for (MElement e : elements) {
			model().addElement(e);
			names.add(e.toString());
		}
		changed(title, "Imported " + elements.size() + " element(s) from " + from.getName() + ":" + lines(names));
	}

	public void importXML() throws Exception {
		merge("Import XML", askFile("Import XML", "", ".xml"));
	}

	public void mergeUMLModel() throws Exception {
		merge("Merge UML model", askFile("Merge UML model", "", ".xml"));
	}

	public void mergeUMLModelFrom(ImportSource source) throws Exception {
		mergeUMLModel();
	}

	/** Adds the elements and diagrams of a project file that the open model lacks (by id, diagrams by name). */
	void merge(String title, File file) throws Exception {
		v.Project other = ProjectFile.load(file);
		int elements = 0;
		List<String> diagrams = new ArrayList<>();
		for (MElement e : other.getElements()) {
			if (model().getElement(e.getId()) == null) {
				model().addElement(e);
				elements++;
			}
		}
		for (Diagram d : other.getDiagrams()) {
			if (model().getDiagram(d.getName()) == null) {
				Diagram copy = model().addDiagram(d.getName(), d.getType());
				for (Diagram.Shape s : d.getShapes()) {
					copy.addShape(s.getElement() == null ? null : model().getElement(s.getElement().getId()));
				}
				diagrams.add(d.getName());
			}
		}
		changed(title, "Merged " + elements + " element(s) and " + diagrams.size() + " diagram(s) from " + file.getName() + ":" + lines(diagrams));
	}

	// ---- modeling tools

	public void editStereotypes() {
		Map<String, Integer> used = new TreeMap<>();
		for (MElement e : model().getAllElements()) {
			e.getStereotypes().forEach(s -> used.merge(s, 1, Integer::sum));
		}
		show("Stereotypes", "Stereotypes in use (elements):" + lines(used.entrySet()));
	}

	public void configureDefaultTaggedValues() {
		Map<String, Set<String>> tags = new TreeMap<>();
		for (MElement e : model().getAllElements()) {
			e.getTaggedValues().forEach((k, val) -> tags.computeIfAbsent(e.getModelType(), t -> new LinkedHashSet<>()).add(k + "=" + val));
		}
		show("Default tagged values", "Tagged values by element type:" + lines(tags.entrySet()));
	}

	public void configureRequirementEnumerations() {
		show("Requirement enumerations", "Values in use:" + lines(values(all("Requirement"), "type", "status", "risk", "priority").entrySet()));
	}

	public void openProjectManagementLookups() {
		show("Project management lookups", "Values in use:" + lines(values(model().getAllElements(), "status", "priority", "difficulty", "version").entrySet()));
	}

	private static Map<String, Set<String>> values(List<MElement> elements, String... keys) {
		Map<String, Set<String>> values = new LinkedHashMap<>();
		for (String k : keys) {
			for (MElement e : elements) {
				if (e.getProperty(k) != null) {
					values.computeIfAbsent(k, x -> new LinkedHashSet<>()).add(e.getProperty(k));
				}
			}
		}
		return values;
	}

	/** Ranks the use cases that have no rank, after the highest rank given. */
	public void customizeUseCaseRank() {
		int next = 1;
		for (MElement u : all("UseCase")) {
			next = Math.max(next, u.getProperty("rank") == null ? next : Integer.parseInt(u.getProperty("rank")) + 1);
		}
		List<String> ranked = new ArrayList<>();
		for (MElement u : all("UseCase")) {
			if (u.getProperty("rank") == null) {
				u.setProperty("rank", String.valueOf(next++));
				ranked.add(u.getName() + ": " + u.getProperty("rank"));
			}
		}
		changed("Use case rank", "Ranked " + ranked.size() + " use case(s):" + lines(ranked));
	}

	public void openUsecaseScheduling() {
		List<MElement> cases = all("UseCase");
		cases.sort((a, b) -> Integer.compare(rank(a), rank(b)));
		List<String> schedule = new ArrayList<>();
		for (MElement u : cases) {
			schedule.add((u.getProperty("rank") == null ? "-" : u.getProperty("rank")) + ". " + u.getName()
					+ (u.getProperty("iteration") == null ? "" : " (iteration " + u.getProperty("iteration") + ")"));
		}
		show("Use case scheduling", "Use cases by rank:" + lines(schedule));
	}

	private static int rank(MElement u) {
		return u.getProperty("rank") == null ? Integer.MAX_VALUE : Integer.parseInt(u.getProperty("rank"));
	}

	public void openStyles() {
		List<String> styles = new ArrayList<>();
		for (Diagram d : model().getDiagrams()) {
			styles.add(d.getName() + " (" + d.getType() + "): " + d.getSize()[0] + " x " + d.getSize()[1] + ", " + d.getShapes().size() + " shape(s)");
		}
		show("Styles", "Diagrams:" + lines(styles));
	}

	public void openShapeEditor() {
		Diagram d = activeDiagram() != null ? activeDiagram() : model().getDiagrams().isEmpty() ? null : model().getDiagrams().get(0);
		List<String> shapes = new ArrayList<>();
		for (Diagram.Shape s : d == null ? List.<Diagram.Shape>of() : d.getShapes()) {
			int[] b = s.getBounds();
			shapes.add(s.getElement() + " at " + b[0] + "," + b[1] + " size " + b[2] + " x " + b[3]);
		}
		show("Shape editor", (d == null ? "No diagram" : "Shapes of " + d.getName()) + ":" + lines(shapes));
	}

	/** Compares the open model with its file as saved. */
	public void openVisualDiff() throws Exception {
		v.Project saved = ProjectFile.load(project().getFile());
		List<String> diff = new ArrayList<>();
		for (MElement e : model().getAllElements()) {
			MElement s = saved.getElement(e.getId());
			if (s == null) {
				diff.add("added " + e);
			}
			else if (!s.getName().equals(e.getName()) || s.getChildren().size() != e.getChildren().size()) {
				diff.add("changed " + s + " -> " + e);
			}
		}
		for (MElement s : saved.getAllElements()) {
			if (model().getElement(s.getId()) == null) {
				diff.add("removed " + s);
			}
		}
		show("Visual diff", "The model against " + project().getFile().getName() + ": " + diff.size() + " difference(s):" + lines(diff));
	}

	public void createOpenActorGridDiagram() {
		grid("Actor", "ActorGridDiagram");
	}

	public void createOpenBusinessRuleGridDiagram() {
		grid("BusinessRule", "BusinessRuleGridDiagram");
	}

	public void createOpenGlossaryGridDiagram() {
		grid("Term", "GlossaryGridDiagram");
	}

	public void createOpenRequirementGridDiagram() {
		grid("Requirement", "RequirementGridDiagram");
	}

	public void createOpenUseCaseGridDiagram() {
		grid("UseCase", "UseCaseGridDiagram");
	}

	/** A grid diagram of every element of a type. */
	private void grid(String type, String diagramType) {
		List<MElement> rows = all(type);
		String name = type + " Grid";
		boolean created = model().getDiagram(name) == null;
		showOnDiagram(name, diagramType, rows);
		if (created) {
			changed(name, name + ": " + rows.size() + " row(s)" + lines(rows));
		}
		else {
			show(name, name + ": " + rows.size() + " row(s)" + lines(rows));
		}
	}

	public boolean isAnimacianAvailable() {
		return SdeContext.getModel() != null && flowDiagram("ActivityDiagram", "StateMachineDiagram") != null;
	}

	public void showAnimacian() {
		Diagram d = flowDiagram("ActivityDiagram", "StateMachineDiagram");
		show("Animation", "Animation of " + d.getName() + ":" + lines(walk(d)));
	}

	public boolean isSimulacianSupported() {
		return SdeContext.getModel() != null && flowDiagram("BusinessProcessDiagram") != null;
	}

	public void openSimulacian() {
		Diagram d = flowDiagram("BusinessProcessDiagram");
		List<String> steps = walk(d);
		show("Simulation", "Simulation of " + d.getName() + ": " + steps.size() + " step(s)" + lines(steps));
	}

	/** The active diagram if of one of the types, else the model's first such diagram. */
	private static Diagram flowDiagram(String... types) {
		List<String> t = List.of(types);
		if (activeDiagram() != null && t.contains(activeDiagram().getType())) {
			return activeDiagram();
		}
		for (Diagram d : model().getDiagrams()) {
			if (t.contains(d.getType())) {
				return d;
			}
		}
		return null;
	}

	/** The path from the diagram's first shape along the relationships leaving each element, until an end or a repeat. */
	private static List<String> walk(Diagram d) {
		List<String> steps = new ArrayList<>();
		Set<MElement> seen = new LinkedHashSet<>();
		MElement e = d.getShapes().isEmpty() ? null : d.getShapes().get(0).getElement();
		while (e != null && seen.add(e)) {
			List<MElement> out = e.getFromRelationships();
			steps.add(e + (out.isEmpty() || out.get(0).getName().isEmpty() ? "" : " --" + out.get(0).getName() + "-->"));
			e = out.isEmpty() ? null : out.get(0).getTo();
		}
		return steps;
	}

	// ---- nicknames

	/** Adds the nickname asked for to the project. */
	public void manageNicknames() {
		String name = ask("Manage nicknames", "Nicknames: " + model().getNicknames() + ". New nickname:", "Nickname" + (model().getNicknames().size() + 1));
		if (!model().getNicknames().contains(name)) {
			model().getNicknames().add(name);
		}
		changed("Manage nicknames", "Nicknames:" + lines(model().getNicknames()));
	}

	public void switchToNickname(String nickname) {
		project().setActiveNickname(nickname);
		SdeContext.getEditorManager().setModel(SdeContext.getModel());
		List<String> names = new ArrayList<>();
		for (MElement e : model().getAllElements()) {
			if (e.getProperty("nickname." + nickname) != null) {
				names.add(e.getName() + " -> " + project().nameOf(e));
			}
		}
		show("Nickname", "Switched to nickname " + nickname + ":" + lines(names));
	}

	// ---- ORM and databases

	public void openOrmWizard() throws Exception {
		show("ORM wizard", orm(true, true));
	}

	public void generateOrmCode() throws Exception {
		show("Generate ORM code", orm(true, false));
	}

	public void generateDatabase() throws Exception {
		show("Generate database", orm(false, true));
	}

	public void showDBVASQL() throws Exception {
		String generated = orm(false, true);
		StringBuilder sql = new StringBuilder(generated.substring(0, generated.indexOf(':')) + ":\n");
		for (File f : folder("orm").listFiles((d, n) -> n.endsWith(".sql"))) {
			sql.append(Files.readString(f.toPath()));
		}
		show("SQL", sql);
	}

	/**
	 * Generates the persistable classes' code and DDL, which drops and creates their tables (run on
	 * the configured database, if any); returns what it did.
	 */
	private static String orm(boolean code, boolean ddl) throws Exception {
		if (persistable().isEmpty()) {
			throw new IllegalStateException("The model has no «ORM-Persistable» class");
		}
		File out = folder("orm");
		boolean exportDb = ddl && System.getProperty("vp.orm.url") != null;
		OrmGenerator generator = new OrmGenerator(model());
		generator.getOptions().setDatabaseMode(OrmOptions.DROP_AND_CREATE);
		generator.generate(out.getPath(), code, ddl, exportDb);
		List<String> files = new ArrayList<>();
		try (Stream<Path> walk = Files.walk(out.toPath())) {
			walk.filter(Files::isRegularFile).forEach(f -> files.add(out.toPath().relativize(f).toString()));
		}
		return "Generated into " + out + (exportDb ? " and ran the DDL on " + System.getProperty("vp.orm.url") : "") + ":" + lines(files);
	}

	/** Sets the database connection (the setting vp.orm.url) that generating and reversing use. */
	public void openDatabaseConfiguration() {
		String url = ask("Database configuration", "JDBC URL (databases: " + String.join(", ", OrmGenerator.getDatabaseNames()) + "):",
				System.getProperty("vp.orm.url", "jdbc:h2:" + new File(folder("orm"), "db").getPath()));
		System.setProperty("vp.orm.url", url);
		show("Database configuration", "Database: " + url);
	}

	public void configureEJBDatabase() {
		openDatabaseConfiguration();
	}

	public void reverseDdl() throws Exception {
		File f = askFile("Reverse DDL", "", ".sql", ".ddl");
		List<MElement> entities = sync(ModelReader.readDdl(f), "Entity", "Column", null);
		changed("Reverse DDL", "Reversed " + entities.size() + " table(s) of " + f.getName() + ":" + lines(entities));
	}

	public void reverseDatabase() throws Exception {
		changed("Reverse database", "Reversed " + reverseEntities().size() + " table(s) of " + System.getProperty("vp.orm.url"));
	}

	private List<MElement> reverseEntities() throws Exception {
		String url = System.getProperty("vp.orm.url");
		if (url == null) {
			throw new IllegalStateException("No database is configured (vp.orm.url)");
		}
		List<MElement> entities = ModelReader.readDatabase(url, System.getProperty("vp.orm.user", ""), System.getProperty("vp.orm.password", ""));
		return sync(entities, "Entity", "Column", null);
	}

	public void reverseHibernate() throws Exception {
		File path = askFile("Reverse Hibernate", "", ".cfg.xml", ".hbm.xml");
		ModelMapping mapping = new ModelMapping();
		new MappingCollector(mapping).collect(project());
		HibernateReverser reverser = new HibernateReverser(project(), mapping);
		if (!reverser.validate(null, path)) {
			throw new IllegalArgumentException("Invalid hibernate files: " + path);
		}
		int before = model().getAllElements().size();
		reverser.reverse(path, true, true);
		reverser.applyMappings();
		changed("Reverse Hibernate", "Reversed " + path.getName() + ": " + (model().getAllElements().size() - before) + " new element(s)");
	}

	public void reverseJavaClasses() throws Exception {
		reverseClasses("Reverse Java classes", "ORM-Persistable", ".java");
	}

	public void showInstantReverse() throws Exception {
		reverseClasses("Instant reverse", null, ".java");
	}

	public void reverseCPPRoundTripCode() throws Exception {
		File dir = new File(project().getFile().getAbsoluteFile().getParentFile(), roundTripFolder);
		List<MElement> classes = ModelReader.readClasses(dir, ".h", ".hpp");
		changed("C++ round-trip", "Reversed " + sync(classes, "Class", "Attribute", null).size() + " class(es) from " + dir);
	}

	private void reverseClasses(String title, String stereotype, String ext) throws Exception {
		File path = askFile(title, "", ext);
		List<MElement> classes = sync(ModelReader.readClasses(path, ext), "Class", "Attribute", stereotype);
		changed(title, "Reversed " + classes.size() + " class(es) from " + path.getName() + ":" + lines(classes));
	}

	/**
	 * Puts elements of another kind into the model as elements of the target type, by name: an
	 * existing one gets the children (attributes or columns, with their type and primary key) anew,
	 * a missing one is added; other children (operations) are neither copied nor removed; an
	 * attribute made of a column gets the attribute type of its column type. Returns the target
	 * elements.
	 */
	private static List<MElement> sync(List<MElement> sources, String type, String childType, String stereotype) {
		List<MElement> targets = new ArrayList<>();
		for (MElement s : sources) {
			MElement t = find(type, s.getName());
			boolean added = t == null;
			if (added) {
				t = ModelReader.element(type, s.getName());
			}
			if (stereotype != null && !t.hasStereotype(stereotype)) {
				t.getStereotypes().add(stereotype);
			}
			List<MElement> members = s.getChildren().stream().filter(c -> c.getModelType().equals("Attribute") || c.getModelType().equals("Column")).toList();
			if (!members.isEmpty() || added) {
				t.getChildren().removeIf(c -> c.getModelType().equals(childType));
				for (MElement c : members) {
					MElement copy = ModelReader.element(childType, c.getName());
					copy.getProperties().putAll(c.getProperties());
					if (childType.equals("Attribute") && c.getModelType().equals("Column") && c.getProperty("type") != null) {
						copy.setProperty("type", OrmGenerator.attributeType(c.getProperty("type")));
					}
					t.addChild(copy);
				}
			}
			if (added) {
				model().addElement(t);
			}
			targets.add(t);
		}
		return targets;
	}

	/** The classes of the active diagram, else the model's persistable classes. */
	private static List<MElement> selected(String type, List<MElement> otherwise) {
		List<MElement> found = new ArrayList<>();
		if (activeDiagram() != null) {
			activeDiagram().getShapes().stream().map(Diagram.Shape::getElement).filter(e -> e != null && e.getModelType().equals(type)).forEach(found::add);
		}
		return found.isEmpty() ? otherwise : found;
	}

	public void synchronizeSelectedClasses() {
		List<MElement> entities = sync(selected("Class", persistable()), "Entity", "Column", null);
		changed("Synchronize classes", "Synchronized " + entities.size() + " classes to entities:" + lines(entities));
	}

	public void synchronizeSelectedEntities() {
		List<MElement> classes = sync(selected("Entity", all("Entity")), "Class", "Attribute", "ORM-Persistable");
		changed("Synchronize entities", "Synchronized " + classes.size() + " entities to classes:" + lines(classes));
	}

	public void syncToErd() {
		List<MElement> entities = sync(persistable(), "Entity", "Column", null);
		showOnDiagram("Entity Relationship Diagram", "EntityRelationshipDiagram", entities);
		changed("Synchronize to ERD", "Entities:" + lines(entities));
	}

	public void syncToClassDiagram() {
		List<MElement> classes = sync(all("Entity"), "Class", "Attribute", "ORM-Persistable");
		showOnDiagram("ORM Class Diagram", "ClassDiagram", classes);
		changed("Synchronize to class diagram", "Classes:" + lines(classes));
	}

	// ---- EJB

	private static List<MElement> beans() {
		List<MElement> beans = new ArrayList<>();
		for (MElement c : all("Class")) {
			if (c.getStereotypes().stream().anyMatch(s -> s.matches("(?i)(entity|session|message.?driven) ?bean"))) {
				beans.add(c);
			}
		}
		return beans;
	}

	public void configureEJBApplicationServer() {
		applicationServerFolder = ask("Application server", "Deployment folder of the application server:", applicationServerFolder);
		show("Application server", "EJBs deploy into " + applicationServerFolder);
	}

	/** Writes META-INF/ejb-jar.xml of the beans (classes with an EJB stereotype). */
	public File generateEJBDeploymentDescriptor() throws Exception {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ejb-jar version=\"3.0\">\n  <enterprise-beans>\n");
		for (MElement b : beans()) {
			String kind = b.getStereotypes().stream().filter(s -> s.toLowerCase().endsWith("bean")).findFirst().get().toLowerCase();
			String tag = kind.startsWith("entity") ? "entity" : kind.startsWith("session") ? "session" : "message-driven";
			xml.append("    <").append(tag).append("><ejb-name>").append(b.getName()).append("</ejb-name><ejb-class>").append(b.getName())
					.append("</ejb-class></").append(tag).append(">\n");
		}
		File f = new File(folder("ejb/META-INF"), "ejb-jar.xml");
		Files.writeString(f.toPath(), xml.append("  </enterprise-beans>\n</ejb-jar>\n"), StandardCharsets.UTF_8);
		show("EJB deployment descriptor", "Wrote " + f + " with " + beans().size() + " bean(s)");
		return f;
	}

	/** Packs the deployment descriptor into PROJECT.jar in the application server's folder. */
	public void deployEJB() throws Exception {
		File descriptor = generateEJBDeploymentDescriptor();
		File server = new File(applicationServerFolder).isAbsolute() ? new File(applicationServerFolder)
				: new File(project().getFile().getAbsoluteFile().getParentFile(), applicationServerFolder);
		server.mkdirs();
		File jar = new File(server, project().getName().replaceAll("\\W", "_") + ".jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("META-INF/ejb-jar.xml"));
			out.write(Files.readAllBytes(descriptor.toPath()));
		}
		show("Deploy EJB", "Deployed " + jar);
	}

	public void reverseDatabaseToEJB() throws Exception {
		List<MElement> beans = sync(reverseEntities(), "Class", "Attribute", "Entity Bean");
		changed("Reverse database to EJB", "Entity beans:" + lines(beans));
	}

	public void syncToEJBDiagram() {
		showOnDiagram("EJB Diagram", "EJBDiagram", beans());
		changed("Synchronize to EJB diagram", "Beans:" + lines(beans()));
	}

	public void syncEJBToERD() {
		List<MElement> entities = sync(beans(), "Entity", "Column", null);
		showOnDiagram("Entity Relationship Diagram", "EntityRelationshipDiagram", entities);
		changed("Synchronize EJB to ERD", "Entities:" + lines(entities));
	}

	// ---- reports and publishing

	public void generateHtmlReport() throws Exception {
		report("HTML", "");
	}

	public void generatePdfReport() throws Exception {
		report("PDF", ".pdf");
	}

	public void generateWordReport() throws Exception {
		report("Word", ".docx");
	}

	/** Exports each report diagram of the model (the report writer's one when there is none). */
	private void report(String format, String ext) throws Exception {
		List<String> written = new ArrayList<>();
		for (Diagram d : reportDiagrams()) {
			String path = new File(folder("report"), d.getName() + ext).getPath();
			if (ext.isEmpty()) {
				ReportExporter.exportHtml((ReportDiagram) d, path, null);
			}
			else if (ext.equals(".pdf")) {
				ReportExporter.exportPdf((ReportDiagram) d, path, null);
			}
			else {
				ReportExporter.exportWord((ReportDiagram) d, path, null);
			}
			written.add(path);
		}
		show(format + " report", "Wrote:" + lines(written));
	}

	private List<Diagram> reportDiagrams() {
		List<Diagram> reports = new ArrayList<>();
		for (Diagram d : model().getDiagrams()) {
			if (d instanceof ReportDiagram) {
				reports.add(d);
			}
		}
		return reports.isEmpty() ? List.of(classReport()) : reports;
	}

	/** The report diagram "Report", made of the model's classes when missing. */
	private static Diagram classReport() {
		Diagram d = model().getDiagram("Report");
		if (d == null) {
			d = model().addDiagram("Report", "ReportDiagram");
			all("Class").forEach(d::addShape);
			project().setModified();
		}
		return d;
	}

	/** Opens the report diagram "Report" in its editor. */
	public void openReportWriter() {
		Diagram d = classReport();
		openDiagram(d);
		show("Report writer", "Report diagram " + d.getName() + " of " + d.getShapes().size() + " element(s)");
	}

	/** Publishes the project as an HTML site in the folder site. */
	public void openProjectPublisher() throws Exception {
		LoadService service = new LoadService();
		project().getDiagramManager().accept(new DiagramLoader(new ElementLoadHandler() {
			public ModelElement loadElement(DiagramElement e) {
				return service.loadModel(e, true, false);
			}

			public boolean skipChild(DiagramElement e, ModelElement child) {
				return false;
			}

			public void handleResult(DiagramElement e, ModelElement m) {
			}
		}));
		ReportWriter writer = new ReportWriter(ApplicationManager.getInstance().getReportContext());
		writer.setFormat(new ReportFormat());
		StorageManager storage = new StorageManager(project().getStorage());
		ServiceRegistry.getInstance().addStorageManager(storage);
		ServiceRegistry.getInstance().addReportWriter(writer);
		try {
			PublishEngine.publish(project(), folder("site").getPath());
		}
		finally {
			storage.release();
			writer.close();
		}
		show("Project publisher", "Published " + new File(folder("site"), "index.html"));
	}

	// ---- code

	/** Asks for a language, then generates its code. */
	public void showInstantGenerator() throws Exception {
		List<String> names = new ArrayList<>();
		for (Language l : Language.getLanguages()) {
			if (l.isEnabled()) {
				names.add(l.getName());
			}
		}
		showInstantGenerator(ask("Instant generator", "Language (" + String.join(", ", names) + "):", names.get(0)));
	}

	/**
	 * Runs the host's generator driver (v.GeneratorDriver, its main, in a JVM of its own since it
	 * ends in System.exit) on the project file, when the build has it.
	 */
	public void showInstantGenerator(String language) throws Exception {
		try {
			Class.forName("v.GeneratorDriver");
		}
		catch (ClassNotFoundException e) {
			show("Instant generator", "Instant generator for " + language + ": the generator driver is not in this build");
			return;
		}
		File out = folder("generated/" + language.replaceAll("\\W", "_"));
		String plugin = InstallPaths.getPluginPath();
		String classPath = plugin == null ? System.getProperty("java.class.path")
				: plugin + File.pathSeparator + new File(plugin, "lib").getPath() + File.separator + "*";
		String name = DRIVER_LANGUAGES.getOrDefault(language, language.toLowerCase().replaceAll("[^a-z0-9]", ""));
		Process driver = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", classPath, "v.GeneratorDriver",
				"-project", project().getFile().getPath(), "-language", name, "-out", out.getPath()).redirectErrorStream(true).start();
		String printed = new String(driver.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		show("Instant generator", (driver.waitFor() == 0 ? "Generated " + language + " code into " + out : "Instant generator for " + language + " failed")
				+ "\n" + printed);
	}

	/** A sequence diagram of a Java class: a lifeline for it and for each field it calls, a message for each call. */
	public void showInstantReverseJavaToSequenceDiagram() throws Exception {
		File f = askFile("Java to sequence diagram", "", ".java");
		List<MElement> elements = new ArrayList<>();
		for (MElement c : ModelReader.readClasses(f, ".java")) {
			elements.add(ModelReader.element("Lifeline", c.getName()));
			Map<String, String> fields = new LinkedHashMap<>();
			c.getChildren().forEach(a -> fields.put(a.getName(), a.getProperty("type")));
			Matcher m = CALL.matcher(Files.readString(f.toPath()));
			while (m.find()) {
				if (fields.containsKey(m.group(1))) {
					if (elements.stream().noneMatch(e -> e.getName().equals(fields.get(m.group(1))))) {
						elements.add(ModelReader.element("Lifeline", fields.get(m.group(1))));
					}
					MElement message = ModelReader.element("Message", m.group(2));
					message.setProperty("from", c.getName());
					message.setProperty("to", fields.get(m.group(1)));
					elements.add(message);
				}
			}
		}
		add("Java to sequence diagram", f, elements);
		showOnDiagram(f.getName().replace(".java", "") + " Sequence", "SequenceDiagram", elements);
	}

	public void configureRoundTrip() {
		roundTripFolder = ask("Round-trip configuration", "C++ source folder (beside the model):", roundTripFolder);
		show("Round-trip configuration", "C++ round trip in " + roundTripFolder);
	}

	/** Writes a C++ header per class (its attributes as members). */
	public void generateCPPRoundTripCode() throws Exception {
		File dir = new File(project().getFile().getAbsoluteFile().getParentFile(), roundTripFolder);
		dir.mkdirs();
		List<String> files = new ArrayList<>();
		for (MElement c : all("Class")) {
			StringBuilder h = new StringBuilder("#pragma once\n\nclass ").append(c.getName());
			if (c.getProperty("extends") != null) {
				h.append(" : public ").append(c.getProperty("extends"));
			}
			h.append(" {\npublic:\n");
			for (MElement a : c.getChildren("Attribute")) {
				h.append("\t").append(a.getProperty("type") == null ? "int" : a.getProperty("type")).append(" ").append(a.getName()).append(";\n");
			}
			File f = new File(dir, c.getName() + ".h");
			Files.writeString(f.toPath(), h.append("};\n"), StandardCharsets.UTF_8);
			files.add(f.getName());
		}
		show("C++ round-trip", "Generated into " + dir + ":" + lines(files));
	}

	/** Writes a Java enum per state machine diagram: its states, and next(event) following the transitions. */
	public void generateStateMachineCode() throws Exception {
		List<String> files = new ArrayList<>();
		for (Diagram d : model().getDiagrams()) {
			if (d.getType().equals("StateMachineDiagram")) {
				String name = d.getName().replaceAll("\\W", "");
				List<String> states = new ArrayList<>();
				StringBuilder next = new StringBuilder();
				for (Diagram.Shape s : d.getShapes()) {
					MElement state = s.getElement();
					states.add(state.getName());
					for (MElement t : state.getFromRelationships()) {
						next.append("\t\tif (this == ").append(state.getName()).append(" && \"").append(t.getName()).append("\".equals(event)) {\n\t\t\treturn ")
								.append(t.getTo().getName()).append(";\n\t\t}\n");
					}
				}
				File f = new File(folder("statemachine"), name + ".java");
				Files.writeString(f.toPath(), "public enum " + name + " {\n\t" + String.join(", ", states) + ";\n\n\tpublic " + name
						+ " next(String event) {\n" + next + "\t\treturn this;\n\t}\n}\n", StandardCharsets.UTF_8);
				files.add(f.getPath());
			}
		}
		show("State machine code", "Generated:" + lines(files));
	}

	/** Reads such an enum back into a state machine diagram of its states, with a transition per event. */
	public void reverseStateMachineCode() throws Exception {
		File f = askFile("Reverse state machine code", "statemachine", ".java");
		String code = Files.readString(f.toPath());
		Matcher m = STATE_ENUM.matcher(code);
		if (!m.find()) {
			throw new IllegalArgumentException(f.getName() + " holds no enum of states");
		}
		MElement machine = ModelReader.element("StateMachine", m.group(1));
		Map<String, MElement> states = new LinkedHashMap<>();
		for (String s : m.group(2).split(",")) {
			MElement state = ModelReader.element("State", s.trim());
			states.put(s.trim(), state);
			machine.addChild(state);
		}
		Matcher t = TRANSITION.matcher(code);
		List<String> transitions = new ArrayList<>();
		while (t.find()) {
			transitions.add(t.group(1) + " --" + t.group(2) + "--> " + t.group(3));
			states.get(t.group(1)).setProperty("transition." + t.group(2), t.group(3));
		}
		model().addElement(machine);
		showOnDiagram(m.group(1) + " (reversed)", "StateMachineDiagram", new ArrayList<>(states.values()));
		changed("Reverse state machine code", "States:" + lines(states.keySet()) + "\nTransitions:" + lines(transitions));
	}

	public boolean isAutoSynchronizationEnabled() {
		return autoSynchronization;
	}

	public void setAutoSynchronization(boolean on) {
		autoSynchronization = on;
		show("Auto synchronization", "Auto synchronization of classes and entities is " + (on ? "on" : "off"));
	}

	// ---- application and help

	public void showAbout() {
		show("About", ProductInfo.name + ", plug-in " + VPSDEECPlugin.getInstance().getBundleVersion() + ", Java " + System.getProperty("java.version"));
	}

	public void showHelp() {
		page("Help", "index.html");
	}

	public void openHomepage() {
		page("Homepage", "home.html");
	}

	public void openOnlineSupport() {
		page("Online support", "support.html");
	}

	public void openOnlineUserGuide() {
		page("Online user guide", "userguide.html");
	}

	/** Opens a page of the help: under the address the setting vp.help.url gives, else in the help archive. */
	private static void page(String title, String page) {
		String base = System.getProperty("vp.help.url");
		if (base == null) {
			File archive = HelpSupport.getHelpPath() == null ? null : new File(HelpSupport.getHelpPath());
			if (archive == null || !archive.isFile()) {
				throw new IllegalStateException("No help is installed (" + archive + "), and vp.help.url is not set");
			}
			base = "jar:" + archive.toURI() + "!";
		}
		String url = base + "/" + page;
		if (PlatformUI.isWorkbenchRunning() && !Program.launch(url)) {
			throw new IllegalStateException("Cannot open " + url + ": this system has no program that opens it");
		}
		show(title, "Opened " + url);
	}

	public void showMouseGestures() {
		show("Mouse gestures", "Double-click a diagram element: show its properties\nDrag from a shape: create a connector\nWheel with Ctrl: zoom");
	}

	public void showKeyManager() {
		show("Key manager", "Keys of the diagram editors:" + lines(KeyActionFactory.created()));
	}

	public void showApplicationOptions() {
		Map<String, String> options = new TreeMap<>();
		System.getProperties().forEach((k, val) -> {
			if (k.toString().startsWith("vp.")) {
				options.put(k.toString(), val.toString());
			}
		});
		show("Application options", "Settings:" + lines(options.entrySet()));
	}

	public void customizeUI() {
		show("Customize UI", "Menus shown:" + lines(List.of("Menu/View/Nicknames: " + MenuAccessManager.getInstance().isAccessible("Menu/View/Nicknames"))));
	}

	public void openSavedPasswords() {
		File saved = new File(Workspace.getDirectory() == null ? new File(".") : Workspace.getDirectory(), "teamworkUser.xml");
		show("Saved passwords", saved.isFile() ? "Saved login: " + CommandLine.readXml(saved).getDocumentElement().getAttribute("name") : "No saved login");
	}
}
