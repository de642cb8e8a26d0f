// Stand-in for the modeling tool's core platform (package v). The host's ORM generation writes
// persistent classes and a database schema; the stand-in writes plain ones from the project's
// «ORM-Persistable» classes.
package v;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: generates Java classes (-code), a DDL script (-ddl) and runs that script on a database
 * over JDBC (-exportdb). The connection comes from the settings vp.orm.url, vp.orm.user and
 * vp.orm.password (system properties): point them at a database on this machine.
 */
public class OrmGenerator {
	private static final OrmDatabase[] DATABASES = {
		new OrmDatabase("H2", "VARCHAR(255)", "BOOLEAN", true, "\"\""),
		new OrmDatabase("PostgreSQL", "VARCHAR(255)", "BOOLEAN", true, "\"\""),
		new OrmDatabase("MySQL", "VARCHAR(255)", "BIT", true, "``"),
		new OrmDatabase("Oracle", "VARCHAR2(255)", "NUMBER(1)", false, "\"\""),
		new OrmDatabase("SQL Server", "NVARCHAR(255)", "BIT", false, "[]"),
	};

	private final Project project;
	private final OrmOptions options;

	public OrmGenerator(Project project) {
		this.project = project;
		this.options = new OrmOptions(project);
	}

	public OrmOptions getOptions() {
		return options;
	}

	public static String[] getDatabaseNames() {
		String[] names = new String[DATABASES.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = DATABASES[i].getName();
		}
		return names;
	}

	public static OrmDatabase[] getDatabases() {
		return DATABASES.clone();
	}

	/** The attribute type that a database writes as this column type (ignoring case), else the type as it is. */
	public static String attributeType(String columnType) {
		for (OrmDatabase db : DATABASES) {
			for (String type : new String[] {"int", "long", "double", "boolean", "Date", "String"}) {
				if (db.columnType(type).equalsIgnoreCase(columnType)) {
					return type;
				}
			}
		}
		return columnType;
	}

	/** Generates for the first database type of the list. */
	public void generate(String outDir, boolean code, boolean ddl, boolean exportDb) throws Exception {
		generate(outDir, code, ddl, exportDb, DATABASES[0]);
	}

	public void generate(String outDir, boolean code, boolean ddl, boolean exportDb, OrmDatabase db) throws Exception {
		File out = new File(outDir);
		out.mkdirs();
		ModelClass[] classes = options.getPersistableClasses();
		if (code) {
			for (ModelClass c : classes) {
				File file = new File(out, packagePath(c).replace('.', File.separatorChar) + File.separator + c.getName() + ".java");
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), javaClass(c).getBytes(StandardCharsets.UTF_8));
				System.out.println("Generated " + file);
			}
		}
		List<String> statements = ddl(classes, db);
		if (ddl) {
			File file = new File(out, project.getName() + ".sql");
			StringBuilder s = new StringBuilder();
			for (String statement : statements) {
				s.append(statement).append(";\n");
			}
			Files.write(file.toPath(), s.toString().getBytes(StandardCharsets.UTF_8));
			System.out.println("Generated " + file);
		}
		if (exportDb) {
			String url = System.getProperty("vp.orm.url");
			if (url == null) {
				throw new IllegalStateException("No database connection is set (vp.orm.url)");
			}
			try (Connection connection = DriverManager.getConnection(url, System.getProperty("vp.orm.user", ""), System.getProperty("vp.orm.password", ""));
					Statement st = connection.createStatement()) {
				for (String statement : statements) {
					st.execute(statement);
				}
			}
			System.out.println("Exported " + statements.size() + " statements to " + url);
		}
	}

	private static String packagePath(MElement e) {
		String path = "";
		for (MElement p = e.getParentElement(); p != null; p = p.getParentElement()) {
			if ("Package".equals(p.getModelType())) {
				path = path.isEmpty() ? p.getName() : p.getName() + "." + path;
			}
		}
		return path;
	}

	private static String attributeType(MElement a) {
		String type = a.getProperty("type");
		return type == null ? "String" : type;
	}

	private static String javaClass(ModelClass c) {
		StringBuilder s = new StringBuilder();
		String pkg = packagePath(c);
		if (!pkg.isEmpty()) {
			s.append("package ").append(pkg).append(";\n\n");
		}
		s.append("public class ").append(c.getName()).append(" implements java.io.Serializable {\n");
		List<MElement> attributes = c.getChildren("Attribute");
		for (MElement a : attributes) {
			s.append("\tprivate ").append(attributeType(a)).append(' ').append(a.getName()).append(";\n");
		}
		for (MElement a : attributes) {
			String n = a.getName(), cap = Character.toUpperCase(n.charAt(0)) + n.substring(1), t = attributeType(a);
			s.append("\n\tpublic ").append(t).append(" get").append(cap).append("() {\n\t\treturn ").append(n).append(";\n\t}\n");
			s.append("\n\tpublic void set").append(cap).append('(').append(t).append(" value) {\n\t\tthis.").append(n).append(" = value;\n\t}\n");
		}
		return s.append("}\n").toString();
	}

	private List<String> ddl(ModelClass[] classes, OrmDatabase db) {
		List<String> statements = new ArrayList<>();
		int mode = options.getDatabaseMode();
		for (ModelClass c : classes) {
			String table = db.quote(c.getName());
			if (mode == OrmOptions.DROP_AND_CREATE || mode == OrmOptions.DROP) {
				statements.add("DROP TABLE " + (db.ifExists ? "IF EXISTS " : "") + table);
			}
			if (mode == OrmOptions.DROP) {
				continue;
			}
			StringBuilder s = new StringBuilder("CREATE TABLE ");
			if (mode == OrmOptions.UPDATE && db.ifExists) {
				s.append("IF NOT EXISTS ");
			}
			s.append(table).append(" (");
			String key = null;
			for (MElement a : c.getChildren("Attribute")) {
				s.append(db.quote(a.getName())).append(' ').append(db.columnType(attributeType(a))).append(", ");
				if ("true".equals(a.getProperty("primaryKey"))) {
					key = db.quote(a.getName());
				}
			}
			if (key == null) {
				key = db.quote("ID");
				s.append(key).append(" INTEGER NOT NULL, ");
			}
			statements.add(s.append("PRIMARY KEY (").append(key).append("))").toString());
		}
		return statements;
	}
}
