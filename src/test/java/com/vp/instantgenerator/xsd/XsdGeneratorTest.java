/*
 * Runs the XSD generator over examples/orders.xml, which writes one schema per package. The tests
 * check the printed summary, the imports and type references between the schemas, and that each
 * file compiles as a W3C XML Schema. The last test runs the driver directly to capture an error
 * for a type with no namespace.
 */
package com.vp.instantgenerator.xsd;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;

import v.GeneratorDriver;

class XsdGeneratorTest {
	@TempDir
	Path dir;

	@Test
	void writesOneSchemaAPackageWithItsImports() throws Exception {
		// One schema file per package lands in dir, named after the package: shop.xsd,
		// customer.xsd and, for the renamed Shop package, Shop__2.xsd.
		String printed = GeneratorRun.generate("examples/orders.xml", "xsd", dir);

		assertTrue(printed.contains("Warning: Auto rename \"Shop\" because of case sensitive naming."), printed);
		assertTrue(printed.contains("1 warning(s), 0 error(s)"), printed);
		String shop = Files.readString(dir.resolve("shop.xsd"));
		// shop refers to customer's types, so it must import that namespace, with the file
		// customer.xsd as its location.
		assertTrue(shop.contains("<xs:import namespace=\"http://www.example.com/Orders/customer\" schemaLocation=\"customer.xsd\"/>"), shop);
		assertTrue(shop.contains("<xs:element name=\"deliveryAddress\" type=\"customer:Address\"/>"), shop);
		assertTrue(shop.contains("<xs:element name=\"customer\" type=\"customer:Customer\"/>"), shop);
		assertTrue(shop.contains("<xs:extension base=\"shop:Order\">") && shop.contains("type=\"xs:double\""), shop);
		// The reference back from customer to shop is a many-valued element: minOccurs 0,
		// maxOccurs unbounded.
		assertTrue(Files.readString(dir.resolve("customer.xsd")).contains("<xs:element name=\"orders\" type=\"shop:Order\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>"));
		assertTrue(Files.readString(dir.resolve("Shop__2.xsd")).contains("targetNamespace=\"http://www.example.com/Orders/Shop__2\""));
		for (String schema : new String[] {"shop.xsd", "customer.xsd", "Shop__2.xsd"}) {
			// newSchema throws on a schema that does not compile, which fails the test.
			SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File(dir.toFile(), schema));
		}
	}

	@Test
	void writesANestedClassAsATypeOfItsPackage() throws Exception {
		Path project = dir.resolve("nested.xml");
		// Inserts a nested class Note with one string attribute before the attribute a1, and puts
		// an ampersand into the documentation text.
		Files.writeString(project, Files.readString(Path.of("examples/orders.xml")).replace("<element type=\"Attribute\" id=\"a1\"",
				"<element type=\"Class\" name=\"Note\"><element type=\"Attribute\" name=\"text\"><property name=\"type\" value=\"string\"/></element></element><element type=\"Attribute\" id=\"a1\"")
				.replace("An order of a customer.", "Terms &amp; conditions"));
		GeneratorRun.generate(project.toString(), "xsd", dir.resolve("out"));

		String shop = Files.readString(dir.resolve("out/shop.xsd"));
		// The nested class becomes its own complexType in the package's schema, tab-indented as
		// shown.
		assertTrue(shop.contains("<xs:complexType name=\"Note\">\n\t\t<xs:sequence>\n\t\t\t<xs:element name=\"text\" type=\"xs:string\"/>"), shop);
		// The ampersand is written escaped, so the schema still parses.
		assertTrue(shop.contains("Terms &amp; conditions"), shop);
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(dir.resolve("out/shop.xsd").toFile());
	}

	@Test
	void reportsATypeOfNoNamespace() throws Exception {
		Path project = dir.resolve("money.xml");
		Files.writeString(project, Files.readString(Path.of("examples/orders.xml")).replace("value=\"double\"", "value=\"Money\""));
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// GeneratorDriver.run is called with its command-line arguments and a print stream, so the
		// error text can be read from output.
		GeneratorDriver.run(new String[] {"-project", project.toString(), "-language", "xsd", "-out", dir.resolve("out").toString()}, new PrintStream(output, true));

		assertTrue(output.toString().contains("Error: Cannot retrieve namespace of \"Money\" Order"), output.toString());
		// The error does not stop the run: the attribute is still written, with the bare type name
		// Money.
		assertTrue(Files.readString(dir.resolve("out/shop.xsd")).contains("<xs:element name=\"total\" type=\"Money\"/>"));
	}
}
