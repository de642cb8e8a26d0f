// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import v.MElement;

/**
 * Stand-in: reverses Hibernate files into a project. A configuration file (*.cfg.xml) becomes a
 * "DatabaseConfiguration" element holding its session factory's properties; a mapping file
 * (*.hbm.xml, also those a configuration names) gives a «ORM-Persistable» class per mapped class, with
 * an attribute per id, version, property and to-one association (type, column, primaryKey).
 */
public class HibernateReverser {
	private final Project project;
	private final ModelMapping mapping;
	/** The reversed classes by qualified name, until {@link #applyMappings()} puts them in the project. */
	private final Map<String, MElement> reversed = new LinkedHashMap<>();

	public HibernateReverser(Project project, ModelMapping mapping) {
		this.project = project;
		this.mapping = mapping;
	}

	/** Whether the path is a configuration or mapping file, or a folder holding one. */
	public boolean validate(Object parent, File path) {
		return !files(path, ".cfg.xml").isEmpty() || !files(path, ".hbm.xml").isEmpty();
	}

	public void reverse(File path, boolean configuration, boolean mappings) {
		List<File> mappingFiles = files(path, ".hbm.xml");
		for (File cfg : files(path, ".cfg.xml")) {
			Document doc = CommandLine.readXml(cfg);
			if (configuration) {
				reverseConfiguration(cfg, doc);
			}
			for (Element m : children(doc.getDocumentElement().getElementsByTagName("mapping"))) {
				File f = new File(cfg.getParentFile(), m.getAttribute("resource")).toPath().normalize().toFile();
				if (f.isFile() && !mappingFiles.contains(f)) {
					mappingFiles.add(f);
				}
			}
		}
		if (mappings) {
			for (File f : mappingFiles) {
				reverseMapping(CommandLine.readXml(f).getDocumentElement());
			}
		}
	}

	/** Puts the reversed classes in the project: a class of the same qualified name is updated. */
	public void applyMappings() {
		for (Map.Entry<String, MElement> r : reversed.entrySet()) {
			MElement c = r.getValue();
			MElement existing = mapping.classes.get(r.getKey());
			if (existing != null) {
				existing.getChildren().removeIf(a -> "Attribute".equals(a.getModelType()));
				for (MElement a : c.getChildren()) {
					existing.addChild(a);
				}
				existing.getProperties().putAll(c.getProperties());
				if (!existing.hasStereotype("ORM-Persistable")) {
					existing.getStereotypes().add("ORM-Persistable");
				}
			}
			else {
				MElement p = packageOf(qualifier(r.getKey()));
				if (p == null) {
					project.getModel().addElement(c);
				}
				else {
					p.addChild(c);
				}
				mapping.classes.put(r.getKey(), c);
			}
		}
		reversed.clear();
	}

	private void reverseConfiguration(File cfg, Document doc) {
		NodeList factories = doc.getElementsByTagName("session-factory");
		if (factories.getLength() == 0) {
			return;
		}
		Element factory = (Element) factories.item(0);
		String name = factory.hasAttribute("name") ? factory.getAttribute("name") : cfg.getName().replace(".cfg.xml", "");
		MElement config = null;
		for (MElement e : project.getModel().getElements()) {
			if ("DatabaseConfiguration".equals(e.getModelType()) && name.equals(e.getName())) {
				config = e;
			}
		}
		if (config == null) {
			config = MElement.create("DatabaseConfiguration");
			config.setName(name);
			project.getModel().addElement(config);
		}
		for (Element p : children(factory.getElementsByTagName("property"))) {
			config.setProperty(p.getAttribute("name"), p.getTextContent().trim());
		}
	}

	private void reverseMapping(Element root) {
		String pkg = root.getAttribute("package");
		for (Element x : children(root.getElementsByTagName("class"))) {
			String name = x.getAttribute("name");
			if (!name.contains(".") && !pkg.isEmpty()) {
				name = pkg + "." + name;
			}
			MElement c = MElement.create("Class");
			c.setName(simpleName(name));
			c.getStereotypes().add("ORM-Persistable");
			if (x.hasAttribute("table")) {
				c.setProperty("table", x.getAttribute("table"));
			}
			for (Node n = x.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && ((Element) n).getTagName().matches("id|version|property|many-to-one|one-to-one")) {
					c.addChild(attribute((Element) n));
				}
			}
			reversed.put(name, c);
		}
	}

	private static MElement attribute(Element x) {
		MElement a = MElement.create("Attribute");
		a.setName(x.getAttribute("name"));
		String type = x.getTagName().endsWith("-to-one") ? x.getAttribute("class") : x.getAttribute("type");
		if (!type.isEmpty()) {
			a.setProperty("type", javaType(type));
		}
		if ("id".equals(x.getTagName())) {
			a.setProperty("primaryKey", "true");
		}
		List<Element> columns = children(x.getElementsByTagName("column"));
		String column = x.hasAttribute("column") ? x.getAttribute("column") : columns.isEmpty() ? "" : columns.get(0).getAttribute("name");
		if (!column.isEmpty()) {
			a.setProperty("column", column);
		}
		return a;
	}

	/** The Java type of a Hibernate type name or class name. */
	private static String javaType(String type) {
		switch (type) {
		case "string":
		case "text":
			return "String";
		case "integer":
			return "int";
		case "big_decimal":
			return "BigDecimal";
		case "date":
		case "timestamp":
			return "Date";
		default:
			return simpleName(type);
		}
	}

	/** The package, created where missing, of a qualified name; null for none. */
	private MElement packageOf(String name) {
		if (name.isEmpty()) {
			return null;
		}
		MElement p = mapping.packages.get(name);
		if (p == null) {
			MElement parent = packageOf(qualifier(name));
			p = MElement.create("Package");
			p.setName(simpleName(name));
			if (parent == null) {
				project.getModel().addElement(p);
			}
			else {
				parent.addChild(p);
			}
			mapping.packages.put(name, p);
		}
		return p;
	}

	private static String qualifier(String name) {
		return name.substring(0, Math.max(0, name.lastIndexOf('.')));
	}

	private static String simpleName(String name) {
		return name.substring(name.lastIndexOf('.') + 1);
	}

	private static List<Element> children(NodeList nodes) {
		List<Element> list = new ArrayList<>();
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((Element) nodes.item(i));
		}
		return list;
	}

	/** The files ending in suffix: the path itself, or those in the folder and below it, in name order. */
	private static List<File> files(File path, String suffix) {
		if (!path.exists()) {
			return new ArrayList<>();
		}
		try (Stream<Path> s = Files.walk(path.getAbsoluteFile().toPath().normalize())) {
			return s.filter(p -> p.getFileName().toString().endsWith(suffix) && Files.isRegularFile(p)).sorted().map(Path::toFile)
					.collect(Collectors.toCollection(ArrayList::new));
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
