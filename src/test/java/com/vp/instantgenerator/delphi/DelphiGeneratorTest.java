/*
 * Checks the Delphi generator, which writes one .pas unit per package. The shared C++ example is
 * reused through CPlusPlusGeneratorTest.generate, so its warning checks apply here as well. A
 * second, inline project covers interfaces and class-scope attributes. Assertions match exact
 * fragments, indentation included, because declaration order and section keywords are what is
 * tested.
 */
package com.vp.instantgenerator.delphi;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;
import com.vp.instantgenerator.cplusplus.CPlusPlusGeneratorTest;

class DelphiGeneratorTest {
	@TempDir
	Path dir;

	@Test
	void writesAUnitAPackageWithTheBaseClassesFirst() throws Exception {
		CPlusPlusGeneratorTest.generate("delphi", dir);
		String unit = Files.readString(dir.resolve("store.pas"));
		assertTrue(unit.startsWith("unit store;") && unit.endsWith("end.\n"), unit);
		// Book is listed before Item in the model, and is declared after it.
		assertTrue(unit.indexOf("    Item = class\n") < unit.indexOf("    Book = class(Item)\n"), unit);
		// Parameters are written with the prefix A and fields with the prefix F, as the setter
		// body Fprice := Aprice below also shows.
		assertTrue(unit.contains("public function total(Aquantity:int; Adiscount:double): double;"), unit);
		assertTrue(unit.contains("procedure Item.setPrice(Aprice:double);\nbegin\n    Fprice := Aprice;\nend;"), unit);
		assertTrue(unit.contains("function OrderLine.getOrder: Order;\nbegin\n    Result := Forder;\nend;"), unit);
		// The nested Discount class sits in a visibility-qualified type section inside Order, and
		// its method body is qualified by both class names.
		assertTrue(unit.contains("        public type\n            Discount = class\n") && unit.contains("function Order.Discount.apply("), unit);
	}

	@Test
	void anInterfaceHasNoVisibilityAndOnlyAClassScopeAttributeIsAClassVar() throws Exception {
		Path project = dir.resolve("shop.xml");
		Files.writeString(project, "<project name=\"Shop\"><element type=\"Package\" name=\"inventory\">"
				+ "<element type=\"Class\" name=\"IStockable\" stereotypes=\"interface\"><element type=\"Operation\" name=\"Restock\">"
				+ "<property name=\"visibility\" value=\"public\"/></element></element>"
				+ "<element type=\"Class\" name=\"TProduct\"><element type=\"Attribute\" name=\"Count\"><property name=\"type\" value=\"Integer\"/>"
				+ "<property name=\"visibility\" value=\"public\"/><property name=\"scope\" value=\"classifier\"/></element>"
				+ "<element type=\"Attribute\" name=\"Stock\"><property name=\"type\" value=\"Integer\"/></element></element>"
				+ "</element></project>");
		GeneratorRun.generate(project.toString(), "delphi", dir.resolve("out"));
		String unit = Files.readString(dir.resolve("out/inventory.pas"));
		// Restock is public in the model, yet the interface body carries no visibility keyword.
		assertTrue(unit.contains("    IStockable = interface\n        procedure Restock;\n    end;"), unit);
		// a field with no visibility after the class var opens a var section, staying an instance field
		assertTrue(unit.contains("        public class var FCount: Integer;\n        var FStock: Integer;"), unit);
	}
}
