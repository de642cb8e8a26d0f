/*
 * Runs the XMI export tool in-process with its edition flag first off and then on, resetting it
 * after each test. Each -type value writes a different XMI flavour, checked by searching the
 * written text for version attributes, namespaces and element markup, and an unsupported type is
 * checked by its printed message.
 */
package com.vp.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import v.EditionFeatures;

class ExportXMITest {
	@TempDir
	Path dir;

	@AfterEach
	void unpaid() {
		EditionFeatures.xmiExport = false;
	}

	@Test
	void refusedByTheEdition() throws Exception {
		// With the flag off the tool prints only the refusal; trim drops the line ending before
		// the comparison.
		assertEquals("Feature not supported by current edition", ToolOutput.run(ExportXMI::main, "-project", ToolOutput.PROJECT, "-out", "x.xmi").trim());
	}

	@Test
	void writesTheVersionTheTypeNames() throws Exception {
		EditionFeatures.xmiExport = true;
		Path v10 = dir.resolve("a.xmi"), v12 = dir.resolve("b.xmi"), v21 = dir.resolve("c.xmi"), uml2 = dir.resolve("d.xmi");
		ToolOutput.run(ExportXMI::main, "-project", ToolOutput.PROJECT, "-out", v10.toString(), "-type", "1.0");
		// With no -type the file is expected to be XMI 1.2, written in the requested ISO-8859-1
		// encoding, so it is read back with that same charset.
		ToolOutput.run(ExportXMI::main, "-project", ToolOutput.PROJECT, "-out", v12.toString(), "-encoding", "ISO-8859-1");
		ToolOutput.run(ExportXMI::main, "-project", ToolOutput.PROJECT, "-out", v21.toString(), "-type", "2.1");
		ToolOutput.run(ExportXMI::main, "-project", ToolOutput.PROJECT, "-out", uml2.toString(), "-type", "2.1UML2");
		String unknown = ToolOutput.run(ExportXMI::main, "-project", ToolOutput.PROJECT, "-out", dir.resolve("e.xmi").toString(), "-type", "3.0");

		assertTrue(Files.readString(v10).contains("xmi.version=\"1.0\""));
		String xmi12 = Files.readString(v12, StandardCharsets.ISO_8859_1);
		assertTrue(xmi12.contains("encoding=\"ISO-8859-1\"") && xmi12.contains("xmi.version=\"1.2\""));
		// The 1.2 form writes classes as UML:Class elements that carry xmi.id and name attributes.
		assertTrue(xmi12.contains("<UML:Class xmi.id=\"c1\" name=\"Order\"") && xmi12.contains("<UML:Class xmi.id=\"c3\" name=\"Customer\""));
		String xmi21 = Files.readString(v21);
		// 2.1 uses the OMG UML 2.1 namespace with xmi:type entries such as uml:Generalization,
		// while 2.1UML2 uses the Eclipse UML2 namespace instead.
		assertTrue(xmi21.contains("http://schema.omg.org/spec/UML/2.1") && xmi21.contains("xmi:type=\"uml:Generalization\""));
		assertTrue(Files.readString(uml2).contains("http://www.eclipse.org/uml2/2.1.0/UML"));
		// The "3.0" run writes no checked file; only its printed output is examined.
		assertTrue(unknown.contains("Unknown XMI type"), unknown);
	}
}
