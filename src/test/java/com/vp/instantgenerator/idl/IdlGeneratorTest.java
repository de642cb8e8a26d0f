/*
 * Tests the IDL generator in two runs. The first runs the shared C++ example through
 * CPlusPlusGeneratorTest.generate and checks value types, module scoping and the extra file made
 * for an array attribute. The second runs an inline interface with a oneway operation. Type
 * references are written fully scoped from the root, as in ::store::Item.
 */
package com.vp.instantgenerator.idl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;
import com.vp.instantgenerator.cplusplus.CPlusPlusGeneratorTest;

class IdlGeneratorTest {
	@TempDir
	Path dir;

	@Test
	void writesAFileAClassAndOneAnArrayValueType() throws Exception {
		CPlusPlusGeneratorTest.generate("idl", dir);
		String book = Files.readString(dir.resolve("Book.idl"));
		assertTrue(book.contains("module store {") && book.contains("valuetype Book : ::store::Item {"), book);
		assertTrue(book.contains("attribute ::store::Color color;") && book.contains("void setPages(in long pages);"), book);
		String item = Files.readString(dir.resolve("Item.idl"));
		// The array attribute codes, int codes[3] in C++, becomes a boxed sequence value type.
		// That type is declared in its own seq1_long.idl, which Item.idl includes.
		assertTrue(item.contains("#include \"seq1_long.idl\"") && item.contains("attribute ::org::omg::boxedRMI::seq1_long codes;"), item);
		assertTrue(item.contains("double total(in long quantity, in double discount);"), item);
		assertTrue(Files.readString(dir.resolve("seq1_long.idl")).contains("valuetype seq1_long sequence<long>;"));
		assertTrue(Files.readString(dir.resolve("OrderLine.idl")).contains("::store::Order getOrder();"));
		// A nested class stands beside its class.
		assertTrue(Files.readString(dir.resolve("Order.idl")).contains("attribute ::store::Discount discount;"));
		assertTrue(Files.readString(dir.resolve("Discount.idl")).contains("double apply(in ::store::Price amount);"));
	}

	@Test
	void oneWayOperationKeepsOnlyItsInParameters() throws Exception {
		Path project = dir.resolve("oneway.xml");
		// Parameter template filled by String.format with a name and a direction.
		String parameter = "<element type=\"Parameter\" name=\"%s\"><property name=\"type\" value=\"int\"/><property name=\"direction\" value=\"%s\"/></element>";
		Files.writeString(project, "<project name=\"Oneway\"><element type=\"Class\" name=\"Notifier\" stereotypes=\"Interface\">"
				+ "<element type=\"Operation\" name=\"send\" stereotypes=\"CORBAOneway\">" + String.format(parameter, "text", "in")
				+ String.format(parameter, "reply", "out") + "</element></element></project>");
		GeneratorRun.generate(project.toString(), "idl", dir.resolve("out"));
		String notifier = Files.readString(dir.resolve("out/Notifier.idl"));
		// The out parameter reply is dropped from the oneway send, leaving only text, with int
		// mapped to long.
		assertTrue(notifier.contains("void send(in long text);"), notifier);
	}
}
