/*
 * Tests the XML export tool, gated by the static Edition.level, which the tests raise to 2 and
 * reset to 0 afterwards. Each run writes project.xml into the output folder, which the xpath
 * helper parses and queries, with diagram images beside it unless -noimage is given. Options
 * covered are referenced projects (-refmodel), the flatter -simple layout, and the diagram name
 * forms "@file" and plain names.
 */
package com.vp.cmd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import v.Edition;

class ExportXMLTest {
	@TempDir
	File dir;

	@AfterEach
	void unpaid() {
		Edition.level = 0;
	}

	@Test
	void refusedBelowLevelTwo() throws Exception {
		// At the default level 0 the tool prints only the refusal and writes nothing.
		assertEquals("Feature not supported by current edition", ToolOutput.run(ExportXML::main, "-project", ToolOutput.PROJECT, "-out", dir.getPath()).trim());
	}

	@Test
	void exportsTheWholeProjectWithImagesAndReferencedModels() throws Exception {
		Edition.level = 2;
		File out = new File(dir, "xml"), noRef = new File(dir, "noref");
		ToolOutput.run(ExportXML::main, "-project", "examples/reports.xml", "-out", out.getPath());
		// With -refmodel FALSE referenced projects are left out, which the count of
		// referencedProject elements later confirms as 0.
		ToolOutput.run(ExportXML::main, "-project", "examples/reports.xml", "-out", noRef.getPath(), "-refmodel", "FALSE");
		assertEquals("double", xpath(out, "/project/model/element[@name='Invoice']/element[@name='amount']/property[@name='type']/@value"));
		assertEquals("c2", xpath(out, "/project/model/link[@name='bills in']/@to"));
		// The "//" step searches at any depth under the referenced project Shop, so c1 is found
		// however deeply it is nested.
		assertEquals("Order", xpath(out, "/project/referencedProject[@name='Shop']//element[@id='c1']/@name"));
		assertEquals("0", xpath(noRef, "count(//referencedProject)"));
		assertEquals("Billing.png", xpath(out, "/project/diagram[@name='Billing']/@image"));
		assertEquals(360, ImageIO.read(new File(out, "Billing.png")).getWidth());
		// Counts every entry written into the folder, project.xml and the images together.
		assertEquals(6, out.list().length);
	}

	@Test
	void exportsNamedDiagramsInTheSimpleFormWithoutImages() throws Exception {
		Edition.level = 2;
		File list = new File(dir, "list.txt"), out = new File(dir, "simple"), named = new File(dir, "named");
		// The list names People and Nothing, a diagram absent from the project; the assertions
		// expect only People in the output.
		Files.writeString(list.toPath(), "People\nNothing\n");
		// -simple puts elements directly under project with a parent attribute naming their owner,
		// such as the attribute name under c3, and writes no links; -noimage leaves project.xml
		// alone in the folder.
		ToolOutput.run(ExportXML::main, "-project", ToolOutput.PROJECT, "-out", out.getPath(), "-diagram", "@" + list, "-simple", "-noimage");
		ToolOutput.run(ExportXML::main, "-project", ToolOutput.PROJECT, "-out", named.getPath(), "-diagram", "Sales", "people");
		assertArrayEquals(new String[] { "project.xml" }, out.list());
		assertEquals("1", xpath(out, "count(//diagram)"));
		assertEquals("People", xpath(out, "/project/diagram/@name"));
		assertEquals("c3", xpath(out, "/project/element[@name='name']/@parent"));
		assertEquals("0", xpath(out, "count(//link)"));
		String[] files = named.list();
		Arrays.sort(files);
		// Only Sales.png is written beside project.xml, so the lower-case "people" does not bring
		// in the People diagram image.
		assertArrayEquals(new String[] { "Sales.png", "project.xml" }, files);
		assertEquals("r1", xpath(named, "/project/model/link/@id"));
	}

	/**
	 * Parses project.xml afresh on every call and evaluates the expression as a string, so counts
	 * come back as text such as "0" or "1".
	 */
	private static String xpath(File folder, String expression) throws Exception {
		return XPathFactory.newInstance().newXPath().evaluate(expression,
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(folder, "project.xml")));
	}
}
