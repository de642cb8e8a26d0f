// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import v.MElement;

/**
 * Stand-in: reads model elements from the files the core imports and reverses: XML files (XMI,
 * XPDL, Visio, ...: each XML element with a name becomes a model element, of its xmi:type or tag
 * name; an XMI model's elements come without it), Rose petal files, Java sources and C++ headers (classes and their fields), SQL DDL and
 * databases (entities and columns), and text-based sequence diagrams ("A -> B : message").
 */
class ModelReader {
	private static final Pattern PETAL = Pattern.compile("\\(object\\s+(\\w+)\\s+\"([^\"]*)\"|\\(|\\)|\"[^\"]*\"");
	private static final Pattern CLASS = Pattern.compile("\\b(?:class|struct|interface)\\s+(\\w+)(?:\\s*:\\s*public\\s+(\\w+)|\\s+extends\\s+(\\w+))?[^;{]*\\{");
	private static final Pattern FIELD = Pattern.compile("^\\s*(?:(?:private|protected|public|static|final|mutable)\\s+)*([\\w<>\\[\\],.:*&]+)\\s+(\\w+)\\s*(?:=[^;]*)?;");
	private static final Pattern TABLE = Pattern.compile("(?is)CREATE\\s+TABLE\\s+[\"`\\[]?(\\w+)[\"`\\]]?\\s*\\((.*?)\\)\\s*;");
	private static final Pattern KEY = Pattern.compile("(?i)PRIMARY\\s+KEY\\s*\\(([^)]*)\\)");
	private static final Pattern MESSAGE = Pattern.compile("^\\s*([\\w ]+?)\\s*->\\s*([\\w ]+?)\\s*:\\s*(.*)$");

	/** The named XML elements of a file, nested as in the file. */
	static List<MElement> readXml(File file) {
		List<MElement> found = new ArrayList<>();
		readXml(CommandLine.readXml(file).getDocumentElement(), null, found);
		return found;
	}

	private static void readXml(Element x, MElement parent, List<MElement> top) {
		String name = x.hasAttribute("name") ? x.getAttribute("name") : x.getAttribute("Name");
		String type = x.hasAttribute("xmi:type") ? x.getAttribute("xmi:type") : x.getTagName();
		type = type.substring(type.indexOf(':') + 1);
		MElement e = parent;
		if (!name.isEmpty() && !type.equals("Model")) {
			e = element(type, name);
			if (parent == null) {
				top.add(e);
			}
			else {
				parent.addChild(e);
			}
		}
		for (Node n = x.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				readXml((Element) n, e, top);
			}
		}
	}

	/** The objects of a Rose petal file, nested as in the file. */
	static List<MElement> readPetal(File file) throws Exception {
		List<MElement> top = new ArrayList<>();
		List<MElement> open = new ArrayList<>();
		Matcher m = PETAL.matcher(Files.readString(file.toPath()));
		while (m.find()) {
			if (m.group(1) != null || m.group().equals("(")) {
				MElement e = m.group(1) == null ? null : element(m.group(1), m.group(2));
				MElement parent = null;
				for (int i = open.size() - 1; parent == null && i >= 0; i--) {
					parent = open.get(i);
				}
				if (e != null && parent == null) {
					top.add(e);
				}
				else if (e != null) {
					parent.addChild(e);
				}
				open.add(e);
			}
			else if (m.group().equals(")") && !open.isEmpty()) {
				open.remove(open.size() - 1);
			}
		}
		return top;
	}

	/** The classes of a source file, or of the files of a folder, with the given extensions. */
	static List<MElement> readClasses(File path, String... extensions) throws Exception {
		List<MElement> classes = new ArrayList<>();
		for (File f : files(path, extensions)) {
			MElement current = null;
			int depth = 0;
			for (String line : Files.readAllLines(f.toPath())) {
				Matcher c = CLASS.matcher(line);
				Matcher field = FIELD.matcher(line);
				if (depth == 0 && c.find()) {
					current = element("Class", c.group(1));
					String parent = c.group(2) != null ? c.group(2) : c.group(3);
					if (parent != null) {
						current.setProperty("extends", parent);
					}
					classes.add(current);
				}
				else if (depth == 1 && current != null && field.find() && !field.group(1).equals("return")) {
					MElement attribute = element("Attribute", field.group(2));
					attribute.setProperty("type", field.group(1));
					current.addChild(attribute);
				}
				depth += count(line, '{') - count(line, '}');
			}
		}
		return classes;
	}

	/** The entities of the CREATE TABLE statements of a DDL file. */
	static List<MElement> readDdl(File file) throws Exception {
		List<MElement> entities = new ArrayList<>();
		Matcher t = TABLE.matcher(Files.readString(file.toPath()));
		while (t.find()) {
			MElement entity = element("Entity", t.group(1));
			Matcher key = KEY.matcher(t.group(2));
			List<String> keys = key.find() ? Arrays.asList(key.group(1).replaceAll("[\"`\\[\\]\\s]", "").split(",")) : List.of();
			for (String column : t.group(2).split(",(?![^(]*\\))")) {
				String[] words = column.trim().replaceAll("[\"`\\[\\]]", "").split("\\s+", 3);
				if (words.length >= 2 && !words[0].matches("(?i)PRIMARY|FOREIGN|CONSTRAINT|UNIQUE|KEY")) {
					column(entity, words[0], words[1], keys.contains(words[0]) || column.matches("(?is).*PRIMARY\\s+KEY.*"));
				}
			}
			entities.add(entity);
		}
		return entities;
	}

	/** The entities of the tables of a database (but those of its own schemas). */
	static List<MElement> readDatabase(String url, String user, String password) throws Exception {
		List<MElement> entities = new ArrayList<>();
		try (Connection c = DriverManager.getConnection(url, user, password)) {
			DatabaseMetaData meta = c.getMetaData();
			try (ResultSet tables = meta.getTables(null, null, "%", new String[] {"TABLE"})) {
				while (tables.next()) {
					if (String.valueOf(tables.getString("TABLE_SCHEM")).matches("(?i)information_schema|pg_catalog|sys")) {
						continue;
					}
					MElement entity = element("Entity", tables.getString("TABLE_NAME"));
					List<String> keys = new ArrayList<>();
					try (ResultSet k = meta.getPrimaryKeys(tables.getString("TABLE_CAT"), tables.getString("TABLE_SCHEM"), entity.getName())) {
						while (k.next()) {
							keys.add(k.getString("COLUMN_NAME"));
						}
					}
					try (ResultSet cols = meta.getColumns(tables.getString("TABLE_CAT"), tables.getString("TABLE_SCHEM"), entity.getName(), "%")) {
						while (cols.next()) {
							column(entity, cols.getString("COLUMN_NAME"), cols.getString("TYPE_NAME"), keys.contains(cols.getString("COLUMN_NAME")));
						}
					}
					entities.add(entity);
				}
			}
		}
		return entities;
	}

	/** The lifelines and messages of a text-based sequence diagram. */
	static List<MElement> readSequence(File file) throws Exception {
		List<MElement> elements = new ArrayList<>();
		List<MElement> messages = new ArrayList<>();
		for (String line : Files.readAllLines(file.toPath())) {
			Matcher m = MESSAGE.matcher(line);
			if (m.find()) {
				MElement message = element("Message", m.group(3).trim());
				message.setProperty("from", lifeline(elements, m.group(1)).getName());
				message.setProperty("to", lifeline(elements, m.group(2)).getName());
				messages.add(message);
			}
		}
		elements.addAll(messages);
		return elements;
	}

	private static MElement lifeline(List<MElement> elements, String name) {
		for (MElement e : elements) {
			if (e.getName().equals(name)) {
				return e;
			}
		}
		MElement e = element("Lifeline", name);
		elements.add(e);
		return e;
	}

	private static void column(MElement entity, String name, String type, boolean primaryKey) {
		MElement column = element("Column", name);
		column.setProperty("type", type);
		if (primaryKey) {
			column.setProperty("primaryKey", "true");
		}
		entity.addChild(column);
	}

	static MElement element(String type, String name) {
		MElement e = MElement.create(type);
		e.setName(name);
		return e;
	}

	private static List<File> files(File path, String... extensions) {
		File[] list = path.isDirectory() ? path.listFiles() : new File[] {path};
		List<File> files = new ArrayList<>();
		for (File f : list == null ? new File[0] : list) {
			for (String ext : extensions) {
				if (f.isFile() && f.getName().endsWith(ext)) {
					files.add(f);
				}
			}
		}
		files.sort(null);
		return files;
	}

	private static int count(String s, char c) {
		return (int) s.chars().filter(x -> x == c).count();
	}
}
