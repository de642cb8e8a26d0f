/*
 * Drives the ORM generation tool in-process with its edition flag set, pointing it at a file-based
 * H2 database through the vp.orm.url system property; both the flag and the property are cleared
 * after each test. One run generates Java classes, a DDL script and the database itself. The other
 * checks the usage text, the demand for at least one of -code, -ddl or -exportdb, and the range
 * check on the -db index.
 */
package com.vp.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import v.EditionFeatures;

class GenerateORMTest {
	@TempDir
	File dir;

	@AfterEach
	void unpaid() {
		EditionFeatures.ormGeneration = false;
		// The property is global to the JVM, so clearing it keeps later runs from writing into
		// this test's temporary database.
		System.clearProperty("vp.orm.url");
	}

	@Test
	void generatesCodeDdlAndTheDatabase() throws Exception {
		EditionFeatures.ormGeneration = true;
		// The database file path sits in the temporary folder, so H2 creates it there on first
		// connection.
		String url = "jdbc:h2:" + new File(dir, "db").getAbsolutePath();
		System.setProperty("vp.orm.url", url);
		File out = new File(dir, "orm");
		// In DropAndCreate mode the script drops each table before creating it, as the asserted
		// DDL prefix shows for Order.
		ToolOutput.run(GenerateORM::main, "-project", ToolOutput.PROJECT, "-out", out.getPath(), "-code", "-ddl", "-exportdb", "-dbmode", "DropAndCreate");
		String order = Files.readString(new File(out, "sales/Order.java").toPath());
		assertTrue(order.startsWith("package sales;") && order.contains("public boolean getPaid()"), order);
		assertTrue(new File(out, "people/Customer.java").isFile());
		// SpecialOrder gets no Java file, even though Order and Customer do.
		assertFalse(new File(out, "sales/SpecialOrder.java").exists());
		String ddl = Files.readString(new File(out, "Shop.sql").toPath());
		assertTrue(ddl.startsWith("DROP TABLE IF EXISTS \"Order\";\nCREATE TABLE \"Order\" (\"id\" INTEGER"), ddl);
		// The DDL quotes table names, so the table keeps its mixed-case name and is found by the
		// exact pattern "Customer".
		try (Connection c = DriverManager.getConnection(url); ResultSet r = c.getMetaData().getTables(null, null, "Customer", null)) {
			assertTrue(r.next());
		}
	}

	@Test
	void checksTheDatabaseIndexAndWhatToGenerate() throws Exception {
		EditionFeatures.ormGeneration = true;
		String out = new File(dir, "orm").getPath();
		// With no arguments the tool prints a numbered list of database types, in which 4 is
		// Oracle.
		assertTrue(ToolOutput.run(GenerateORM::main).contains("  4: Oracle"));
		assertEquals("Please specify -code, -ddl, or -exportdb", ToolOutput.run(GenerateORM::main, "-project", ToolOutput.PROJECT, "-out", out).trim());
		// Indices 0 and 6 both fall outside the accepted range, while 4 below selects Oracle,
		// whose DDL types name as VARCHAR2(255).
		assertEquals("Invalid dbtype!", ToolOutput.run(GenerateORM::main, "-project", ToolOutput.PROJECT, "-out", out, "-ddl", "-db", "0").trim());
		assertEquals("Invalid dbtype!", ToolOutput.run(GenerateORM::main, "-project", ToolOutput.PROJECT, "-out", out, "-ddl", "-db", "6").trim());
		ToolOutput.run(GenerateORM::main, "-project", ToolOutput.PROJECT, "-out", out, "-ddl", "-db", "4");
		assertTrue(Files.readString(new File(out, "Shop.sql").toPath()).contains("\"name\" VARCHAR2(255)"));
	}
}
