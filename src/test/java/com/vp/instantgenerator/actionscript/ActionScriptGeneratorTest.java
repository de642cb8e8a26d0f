/*
 * Checks the ActionScript generator end to end. A copy of the example project is patched with an
 * extra attribute and an association, run through the driver into a temporary folder, and then
 * compared with expected text. The comparison covers both the printed report and the .as files
 * written under package folders. The example is read from examples/ relative to the working
 * directory, so the test must run from the project root.
 */
package com.vp.instantgenerator.actionscript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;

class ActionScriptGeneratorTest {
	@TempDir
	Path dir;

	@Test
	void writesOneSourceFileAClassInPackageFolders() throws Exception {
		// The example, with an attribute of the interface Priced and an association whose far end is Priced.
		Path project = dir.resolve("actionscript.xml");
		// String.replace substitutes silently, so if the example stops containing either matched
		// fragment, the project is written unchanged and only the later assertions reveal it.
		Files.writeString(project, Files.readString(Path.of("examples/actionscript.xml"))
				.replace("<element type=\"Operation\" id=\"o1\"", "<element type=\"Attribute\" name=\"currency\"/><element type=\"Operation\" id=\"o1\"")
				.replace("</project>", "<element type=\"Association\" from=\"c5\" to=\"c2\"><element type=\"AssociationEnd\" name=\"buyer\"/>"
						+ "<element type=\"AssociationEnd\" name=\"items\"/></element></project>"));
		String printed = GeneratorRun.generate(project.toString(), "actionscript", dir);

		// Only the duplicate number attribute may warn. The added currency attribute and the
		// buyer/items association must add nothing to the count checked next.
		assertTrue(printed.contains("Warning: Class \"Order\" ignore duplicate attribute \"number\""), printed);
		assertTrue(printed.contains("1 warning(s), 0 error(s)"), printed);
		String order = Files.readString(dir.resolve("shop/Order.as"));
		assertTrue(order.startsWith("package shop {\n\timport people.Customer;\n"), order);
		assertTrue(order.contains("\tpublic class Order extends Entity implements Priced {"), order);
		assertTrue(order.contains("private var _customer:Customer;") && order.contains("public function addLine(product:String, quantity:int):void {"), order);
		assertTrue(order.contains("public function get paid():Boolean {\n\t\t\treturn _paid;\n\t\t}"), order);
		assertTrue(order.contains("public function set number(number:int):void {\n\t\t\t_number = number;\n\t\t}"), order);
		assertEquals("package shop {\n\n\tpublic interface Priced {\n\n\t\tfunction getTotal():Number;\n\t}\n}\n", Files.readString(dir.resolve("shop/Priced.as")));
		assertTrue(Files.readString(dir.resolve("people/Customer.as")).contains("private var _orders:Array;"));
	}
}
