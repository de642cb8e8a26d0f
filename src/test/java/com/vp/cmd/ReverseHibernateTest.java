/*
 * Reverse-engineers the Hibernate files under examples/hibernate into a project file, then reads
 * the result back with ProjectFile.load. Every test starts from a fresh copy of the shop project
 * with the edition flag on. The reverse helper appends mode options, runs the tool in-process and
 * returns each saved element as "type name". Tests cover a full run and a rerun, the
 * configuration-only and mapping-only modes, and refusals that must leave the file unchanged.
 */
package com.vp.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import v.MElement;
import v.ProjectFile;

class ReverseHibernateTest {
	@TempDir
	Path dir;

	/**
	 * Set before each test, and in one test pointed at a file that does not exist yet.
	 */
	Path project;

	@BeforeEach
	void buyAndCopy() throws Exception {
		core.EditionFeatures.hibernateReverse = true;
		// Files.copy returns the target path, so project points at the copy and the example file
		// itself is not written to.
		project = Files.copy(Path.of(ToolOutput.PROJECT), dir.resolve("shop.xml"));
	}

	@AfterEach
	void unbuy() {
		core.EditionFeatures.hibernateReverse = false;
	}

	private List<String> reverse(String... mode) throws Exception {
		// List.of gives an immutable list, so it is wrapped in an ArrayList to allow the mode
		// options to be appended.
		List<String> args = new ArrayList<>(List.of("-project", project.toString(), "-path", "examples/hibernate"));
		args.addAll(List.of(mode));
		ToolOutput.run(ReverseHibernate::main, args.toArray(new String[0]));
		List<String> names = new ArrayList<>();
		// Reloads the file after the run, so the names reflect what the tool saved.
		for (MElement e : ProjectFile.load(project.toFile()).getAllElements()) {
			names.add(e.getModelType() + " " + e.getName());
		}
		return names;
	}

	@Test
	void reversesTheMappingsOfAFolderIntoClassesOfTheProject() throws Exception {
		List<String> names = reverse();

		assertTrue(names.containsAll(List.of("Class Order", "Package catalog", "Class Product", "Class Supplier", "DatabaseConfiguration catalog")), names.toString());
		MElement product = null;
		for (MElement e : ProjectFile.load(project.toFile()).getAllElements()) {
			// Keeps the last element named Product, or null if there is none, which assertNotNull
			// then catches.
			product = "Product".equals(e.getName()) ? e : product;
		}
		assertNotNull(product);
		// Children print as "Attribute x"; with the prefix stripped they appear in mapping order,
		// so index 0 is id, the primary key, and index 3 is supplier, whose type is the class
		// Supplier.
		assertEquals("[id, name, price, supplier]", product.getChildren().toString().replace("Attribute ", ""));
		assertEquals("true", product.getChildren().get(0).getProperty("primaryKey"));
		assertEquals("Supplier", product.getChildren().get(3).getProperty("type"));
		// A second run on the same file must give an identical list, so reversing again updates
		// the classes instead of duplicating them.
		assertEquals(names, reverse(), "a second run updates the classes it made");
	}

	@Test
	void reversesOnlyTheConfigurationOrOnlyTheMappings() throws Exception {
		List<String> configuration = reverse("-configuration_only");
		assertTrue(configuration.contains("DatabaseConfiguration catalog") && !configuration.contains("Class Product"), configuration.toString());

		// other.xml does not exist yet; the mapping-only run yields just the mapped package,
		// classes and attributes in order, with no shop elements and no database configuration.
		project = dir.resolve("other.xml");
		List<String> mappings = reverse("-mapping_only");
		assertEquals(List.of("Package catalog", "Class Product", "Attribute id", "Attribute name", "Attribute price", "Attribute supplier",
				"Class Supplier", "Attribute id", "Attribute name"), mappings);
	}

	@Test
	void refusesAPathWithoutHibernateFilesAndAnUnpaidEdition() throws Exception {
		// Snapshot of the text, so the last assertion can show that neither refused run wrote to
		// the project.
		String before = Files.readString(project);

		// The project file given as -path holds no Hibernate mappings, so it is rejected as
		// invalid.
		String out = ToolOutput.run(ReverseHibernate::main, "-project", project.toString(), "-path", ToolOutput.PROJECT);
		assertTrue(out.contains("Invalid hibernate files"), out);

		// Cleared in the middle of the test to check the edition refusal; unbuy clears it again
		// afterwards regardless.
		core.EditionFeatures.hibernateReverse = false;
		out = ToolOutput.run(ReverseHibernate::main, "-project", project.toString(), "-path", "examples/hibernate");
		assertTrue(out.contains("Feature not supported by current edition"), out);
		assertEquals(before, Files.readString(project));
	}
}
