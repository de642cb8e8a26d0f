/*
 * Publishes a project as an HTML site in a child JVM, since the publisher ends in System.exit;
 * this class's main sets the edition flag there before running the tool. The first test builds a
 * Billing project that references a copy of the shop project, and checks that the index links one
 * page per diagram of both projects, named project-diagram. The second test checks that an output
 * path under a missing folder creates nothing.
 */
package com.vp.cmd;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectPublisherTest {
	@TempDir
	Path dir;

	/** Started in a child JVM, since the tool ends in System.exit: pays for the feature, then runs the tool. */
	public static void main(String[] args) {
		core.EditionFeatures.projectPublisher = true;
		ProjectPublisher.main(args);
	}

	@Test
	void publishesTheDiagramsOfTheProjectAndOfItsReferencedProject() throws Exception {
		// The copy is named shop.xml to match the reference in billing.xml, which the publisher
		// has to find beside it.
		Files.copy(Path.of(ToolOutput.PROJECT), dir.resolve("shop.xml"));
		// Billing has one diagram with a shape, Invoices, and an empty one, Payments; the index
		// must still link a page for each.
		Files.writeString(dir.resolve("billing.xml"), "<project name=\"Billing\"><reference file=\"shop.xml\"/>"
				+ "<element type=\"Class\" id=\"b1\" name=\"Invoice\"><element type=\"Attribute\" name=\"amount\"/></element>"
				+ "<diagram name=\"Invoices\" type=\"ClassDiagram\"><shape element=\"b1\"/></diagram>"
				+ "<diagram name=\"Payments\" type=\"ClassDiagram\"/></project>");
		File site = dir.resolve("site").toFile();

		String out = ToolOutput.runInChildJvm(ProjectPublisherTest.class, "-project", dir.resolve("billing.xml").toString(), "-out", site.toString());

		assertTrue(out.contains("Published"), out);
		String index = Files.readString(site.toPath().resolve("index.html"));
		for (String page : new String[] { "Billing-Invoices.html", "Billing-Payments.html", "Shop-Sales.html", "Shop-People.html" }) {
			assertTrue(index.contains("href=\"" + page + "\""), index);
		}
		String invoices = Files.readString(site.toPath().resolve("Billing-Invoices.html"));
		// A shape's row lists the element name, its type and its child, here the attribute amount.
		assertTrue(invoices.contains("<td>Invoice</td><td>Class</td><td>amount</td>"), invoices);
		String sales = Files.readString(site.toPath().resolve("Shop-Sales.html"));
		// Only elements on the Sales diagram appear on its page; Customer is in the shop project
		// but is not expected there.
		assertTrue(sales.contains("Order") && sales.contains("SpecialOrder") && !sales.contains("Customer"), sales);
	}

	@Test
	void writesNothingUnderAMissingFolder() throws Exception {
		File out = dir.resolve("missing/site.html").toFile();

		String printed = ToolOutput.runInChildJvm(ProjectPublisherTest.class, "-project", ToolOutput.PROJECT, "-out", out.toString());

		assertTrue(printed.contains("not exists!"), printed);
		// Not even the parent folder of the out path may be created.
		assertFalse(out.getParentFile().exists());
	}
}
