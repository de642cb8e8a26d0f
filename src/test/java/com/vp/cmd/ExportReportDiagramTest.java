/*
 * Checks the report-diagram export tool, which ends in System.exit, so every run happens in a
 * separate JVM started by ToolOutput.runInChildJvm with this class's main as the entry point. That
 * main sets the edition flag inside the child, because a flag set in the test JVM would not reach
 * it, and then passes the arguments to the tool. Results are read back as HTML text, as PDF text
 * through PDFBox and as Word text through POI.
 */
package com.vp.cmd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import v.EditionFeatures;

class ExportReportDiagramTest {
	@TempDir
	File dir;

	/** Started in a child JVM, since the tool ends in System.exit: pays for the feature, then runs the tool. */
	public static void main(String[] args) {
		EditionFeatures.reportDiagramExport = true;
		ExportReportDiagram.main(args);
	}

	@Test
	void exportsHtmlPdfAndWord() throws Exception {
		// All three types write into the same folder: HTML becomes a folder named after the
		// diagram holding index.html, while PDF and Word each become one file named after the
		// diagram.
		for (String type : new String[] { "html", "pdf", "word" }) {
			assertTrue(run("-project", "examples/reports.xml", "-out", dir.getPath(), "-type", type, "-diagram", "Sales Summary").contains("Export report diagram completed."));
		}
		String html = Files.readString(new File(dir, "Sales Summary/index.html").toPath());
		assertTrue(html.contains("<h1>Sales Summary</h1>") && html.contains("<h2>Class Quarter</h2>"), html);
		try (PDDocument pdf = Loader.loadPDF(new File(dir, "Sales Summary.pdf"))) {
			String text = new PDFTextStripper().getText(pdf);
			// The extracted PDF text must begin with the diagram title and list attributes as
			// "Attribute name : type".
			assertTrue(text.startsWith("Sales Summary") && text.contains("Attribute number : int"), text);
		}
		try (XWPFWordExtractor word = new XWPFWordExtractor(new XWPFDocument(Files.newInputStream(new File(dir, "Sales Summary.docx").toPath())))) {
			assertTrue(word.getText().contains("Class Invoice\nA bill for an order."), word.getText());
		}
	}

	@Test
	void wildcardsMatchReportDiagramNamesIgnoringCase() throws Exception {
		// Patterns match without regard to case: "sales*" matches Sales Report and Sales Summary,
		// "Q?" matches Q1, and "Bill*" and "x" match nothing, each getting its own not-found line
		// in argument order.
		String out = run("-project", "examples/reports.xml", "-out", dir.getPath(), "-type", "html", "-diagram", "sales*", "Q?", "Bill*", "x");
		String[] written = dir.list();
		Arrays.sort(written);
		assertArrayEquals(new String[] { "Q1", "Sales Report", "Sales Summary" }, written);
		assertTrue(out.contains("Diagram \"Bill*\" not found.\nDiagram \"x\" not found."), out);
	}

	private static String run(String... args) throws Exception {
		// runInChildJvm throws an AssertionError carrying the child's output when the exit code is
		// not zero, so a failing tool shows up as a test failure.
		return ToolOutput.runInChildJvm(ExportReportDiagramTest.class, args);
	}
}
