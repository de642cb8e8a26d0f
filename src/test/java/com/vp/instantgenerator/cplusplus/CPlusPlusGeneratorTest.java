/*
 * Tests the C++ generator on the shared example and on small inline projects, and checks the
 * stereotype-to-class mappings without running the driver. The public static generate helper runs
 * the shared example and asserts its one expected warning. The Delphi and IDL tests call that
 * helper too, so changing the example or the helper changes what they see. File tests compare
 * fragments of the written .h and .cpp files, while the mapping test builds bare model elements
 * through element.
 */
package com.vp.instantgenerator.cplusplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;

import v.MElement;

public class CPlusPlusGeneratorTest {
	@TempDir
	Path dir;

	/** Runs the driver on the example project for a language; the printed output. */
	public static String generate(String language, Path dir) {
		// Every language run on this example must report exactly the OrderLine duplicate. Any
		// further warning in a caller's language breaks the count check here, not in the caller.
		String printed = GeneratorRun.generate("examples/cplusplus-idl-delphi.xml", language, dir);
		assertTrue(printed.contains("Warning: Class \"OrderLine\" ignore duplicate attribute \"item\""), printed);
		assertTrue(printed.contains("1 warning(s), 0 error(s)"), printed);
		return printed;
	}

	@Test
	void writesAHeaderAndASourceAClass() throws Exception {
		generate("cplusplus", dir);
		String book = Files.readString(dir.resolve("Book.h"));
		assertTrue(book.contains("#include \"Item.h\"") && book.contains("class Book : public store::Item"), book);
		assertTrue(book.contains("private: store::Color color;") && book.contains("public: void setPages(int pages);"), book);
		String item = Files.readString(dir.resolve("Item.h"));
		assertTrue(item.contains("protected: int codes[3];") && item.contains("public: double total(int quantity, double discount);"), item);
		String source = Files.readString(dir.resolve("Item.cpp"));
		assertTrue(source.contains("void Item::setPrice(double price)\n{\n    this->price = price;\n}"), source);
		assertTrue(source.contains("double Item::getPrice()\n{\n    return price;\n}"), source);
		String line = Files.readString(dir.resolve("OrderLine.cpp"));
		assertTrue(line.contains("store::Order* OrderLine::getOrder()\n{\n    return order;\n}"), line);
		assertTrue(Files.readString(dir.resolve("Color.h")).contains("enum Color\n{\n    RED,\n    GREEN\n};"));
		assertTrue(Files.readString(dir.resolve("Price.h")).contains("typedef double Price;"));
		String order = Files.readString(dir.resolve("Order.h"));
		assertTrue(order.contains("public:\n    struct Discount\n    {\n    public:\n        enum Kind\n"), order);
		assertTrue(Files.readString(dir.resolve("Order.cpp")).contains("double Order::Discount::apply(store::Price amount)"));
	}

	@Test
	void reservedWordsNamesClashingButForCaseAndDuplicateAttributesAreReported() throws Exception {
		Path project = dir.resolve("names.xml");
		String w = "<element type=\"Attribute\" name=\"w\"><property name=\"type\" value=\"double\"/></element>";
		// Order gets the reserved-word attribute delete and the attribute w twice. A second class,
		// order, differs from Order only by case, so each of the three reports is triggered once.
		Files.writeString(project, "<project name=\"Names\"><element type=\"Package\" name=\"store\">"
				+ "<element type=\"Class\" name=\"Order\"><element type=\"Attribute\" name=\"delete\"/>" + w + w + "</element>"
				+ "<element type=\"Class\" name=\"order\"/></element></project>");
		String printed = GeneratorRun.generate(project.toString(), "cplusplus", dir.resolve("out"));
		assertTrue(printed.contains("Cannot use reserved word \"delete\" for name."), printed);
		assertTrue(printed.contains("Auto rename \"order\" because of case sensitive naming."), printed);
		assertTrue(printed.contains("Warning: Class \"Order\" ignore duplicate attribute \"w\""), printed);
		String header = Files.readString(dir.resolve("out/Order.h"));
		// split with limit -1 keeps trailing empty parts, so the length is one more than the
		// number of matches. A length of 2 means the duplicated w was written exactly once.
		assertEquals(2, header.split("double w;", -1).length, header);
	}

	@Test
	void associationClassGetsAMemberForEachNavigableEndOnly() throws Exception {
		Path project = dir.resolve("navigable.xml");
		// Marks the example's order end as not navigable. OrderLine must then keep getItem and
		// contain no text "order" anywhere, not even in a getter or an include.
		Files.writeString(project, Files.readString(Path.of("examples/cplusplus-idl-delphi.xml")).replace("<element type=\"AssociationEnd\" name=\"order\"/>",
				"<element type=\"AssociationEnd\" name=\"order\"><property name=\"navigable\" value=\"false\"/></element>"));
		GeneratorRun.generate(project.toString(), "cplusplus", dir.resolve("out"));
		String line = Files.readString(dir.resolve("out/OrderLine.h"));
		assertTrue(line.contains("store::Item* getItem();") && !line.contains("order"), line);
	}

	@Test
	void stereotypesChooseEnumBeforeStructBeforeTypedef() {
		// Stereotypes are ranked regardless of the order they are given in. struct plus
		// Enumeration gives an enum, typedef plus struct gives a struct, typedef alone gives a
		// typedef, and no stereotype gives a plain class.
		CPlusPlusClassModelMapping mapping = new CPlusPlusClassModelMapping();
		assertEquals(CPlusPlusClass.class, mapping.getImplementationClass(element("Class")));
		assertEquals(CPlusPlusTypedef.class, mapping.getImplementationClass(element("Class", "typedef")));
		assertEquals(CPlusPlusStruct.class, mapping.getImplementationClass(element("Class", "typedef", "struct")));
		assertEquals(CPlusPlusEnum.class, mapping.getImplementationClass(element("Class", "struct", "Enumeration")));
		assertEquals(CPlusPlusEnumValue.class, new CPlusPlusAttributeModelMapping().getImplementationClass(element("Attribute", "constant")));
	}

	/**
	 * Builds an element carrying only its type and stereotypes, which is all the mapping
	 * assertions above rely on.
	 */
	private static MElement element(String type, String... stereotypes) {
		MElement element = MElement.create(type);
		element.getStereotypes().addAll(java.util.Arrays.asList(stereotypes));
		return element;
	}
}
