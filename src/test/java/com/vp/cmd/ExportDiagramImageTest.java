/*
 * Runs the diagram-image export tool in-process through ToolOutput.run, which captures what it
 * prints, against the example shop project and a fresh temporary folder per test. Each test checks
 * the files the tool writes: their names, their extension as chosen by -type, and for PNG the
 * pixel size. It also checks the messages printed for an unknown diagram, for missing arguments
 * and for an output path under a missing folder.
 */
package com.vp.cmd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportDiagramImageTest {
	/**
	 * JUnit injects a new empty directory for each test, so output folders from one test never
	 * collide with another's.
	 */
	@TempDir
	Path dir;

	@Test
	void exportsOneImagePerDiagramSizedFromItsShapes() throws Exception {
		File out = dir.resolve("images").toFile();
		// The "*" form asks for every diagram, and the example project yields exactly two files,
		// People.png and Sales.png; without -type the images are PNG.
		ToolOutput.run(ExportDiagramImage::main, "-project", ToolOutput.PROJECT, "-out", out.getPath(), "-diagram", "*");
		// File.list returns names in no guaranteed order, so they are sorted before the array
		// comparison.
		assertArrayEquals(new String[] { "People.png", "Sales.png" }, sorted(out.list()));
		BufferedImage sales = ImageIO.read(new File(out, "Sales.png"));
		// The Sales image is expected to be exactly 360 by 120 pixels.
		assertEquals(360, sales.getWidth());
		assertEquals(120, sales.getHeight());
	}

	@Test
	void diagramListFormsNamesAFileOrAll() throws Exception {
		File list = dir.resolve("list.txt").toFile();
		// One diagram name per line; the expected single People.pdf shows that the trailing blank
		// line adds no output file.
		Files.writeString(list.toPath(), "People\n\n");
		// Three forms of -diagram are tried: several plain names, an "@" file of names, and a name
		// absent from the project, which prints a message instead of writing a file.
		ToolOutput.run(ExportDiagramImage::main, "-project", ToolOutput.PROJECT, "-out", dir.resolve("a").toString(), "-diagram", "Sales", "People", "-type", "svg");
		ToolOutput.run(ExportDiagramImage::main, "-project", ToolOutput.PROJECT, "-out", dir.resolve("b").toString(), "-diagram", "@" + list, "-type", "pdf");
		String missing = ToolOutput.run(ExportDiagramImage::main, "-project", ToolOutput.PROJECT, "-out", dir.resolve("c").toString(), "-diagram", "Nothing");
		assertArrayEquals(new String[] { "People.svg", "Sales.svg" }, sorted(dir.resolve("a").toFile().list()));
		assertArrayEquals(new String[] { "People.pdf" }, dir.resolve("b").toFile().list());
		assertTrue(missing.contains("Diagram Nothing not found."), missing);
	}

	@Test
	void checksArgumentsAndOutputFolder() throws Exception {
		assertTrue(ToolOutput.run(ExportDiagramImage::main).startsWith("Usage: ExportDiagramImage"));
		// The out path lies under folders that do not exist, so the tool is expected to refuse
		// with a "Folder ... not exists!" message.
		String out = ToolOutput.run(ExportDiagramImage::main, "-project", ToolOutput.PROJECT, "-out", dir.resolve("no/such/x.png").toString(), "-diagram", "Sales");
		assertTrue(out.startsWith("Folder ") && out.contains("not exists!"), out);
	}

	/**
	 * Sorts in place and returns the same array so the call fits inline in an assertion.
	 */
	private static String[] sorted(String[] names) {
		java.util.Arrays.sort(names);
		return names;
	}
}
