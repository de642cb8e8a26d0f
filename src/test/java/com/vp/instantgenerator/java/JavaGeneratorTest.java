/*
 * Generates the Java example once for the whole class and checks the written sources, including
 * compiling them with the system compiler. The project is patched to nest a class Note inside
 * Entity and to add an association whose far end is the interface Priced. generate fills the
 * static dir and printed, which every test shares, so tests only read from that folder.
 */
package com.vp.instantgenerator.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;

class JavaGeneratorTest {
	@TempDir
	static Path dir;
	static String printed;

	/** The example, with a class nested in Entity and an association whose far end is the interface Priced. */
	@BeforeAll
	static void generate() throws Exception {
		Path project = dir.resolve("java.xml");
		// The first replacement inserts Note just before attribute a1, so Note lands in whichever
		// class owns a1. The assertions below show that class is Entity.
		Files.writeString(project, Files.readString(Path.of("examples/java.xml"))
				.replace("<element type=\"Attribute\" id=\"a1\"", "<element type=\"Class\" name=\"Note\"><property name=\"visibility\" value=\"public\"/>"
						+ "<element type=\"Attribute\" name=\"author\"><property name=\"type\" ref=\"c5\"/></element></element><element type=\"Attribute\" id=\"a1\"")
				.replace("</project>", "<element type=\"Association\" from=\"c5\" to=\"c2\"><element type=\"AssociationEnd\" name=\"buyer\"/>"
						+ "<element type=\"AssociationEnd\" name=\"items\"/></element></project>"));
		printed = GeneratorRun.generate(project.toString(), "java", dir.resolve("src"));
	}

	private static String source(String path) throws Exception {
		return Files.readString(dir.resolve("src").resolve(path));
	}

	@Test
	void writesOneCompilingSourceFileAClassInPackageFolders() throws Exception {
		assertTrue(printed.contains("Warning: Class \"Order\" ignore duplicate attribute \"number\""), printed);
		// The buyer end lands on the interface Priced and is dropped as non-public, giving the
		// second of the two warnings.
		assertTrue(printed.contains("Warning: Interface \"Priced\" ignore non-public attribute \"buyer\""), printed);
		assertTrue(printed.contains("2 warning(s), 0 error(s)"), printed);
		String order = source("shop/Order.java");
		assertTrue(order.startsWith("package shop;\n\nimport people.Customer;\n"), order);
		assertTrue(order.contains("public class Order extends Entity implements Priced {"), order);
		assertTrue(order.contains("private Customer customer;") && source("people/Customer.java").contains("private Order[] orders;"), order);
		assertTrue(order.contains("public void addLine(String product, int quantity) {"), order);
		assertTrue(source("shop/Priced.java").contains("public interface Priced {"));
		String entity = source("shop/Entity.java");
		assertTrue(entity.contains("import people.Customer;") && entity.contains("\tpublic class Note {\n\n\t\tCustomer author;\n\t}\n}"), entity);
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		// ToolProvider returns null when only a runtime without a compiler is present. The test is
		// then skipped rather than failed, after the text checks have already passed.
		assumeTrue(javac != null);
		try (Stream<Path> files = Files.walk(dir.resolve("src"))) {
			String[] arguments = Stream.concat(Stream.of("-d", dir.resolve("classes").toString()),
				files.filter(f -> f.toString().endsWith(".java")).map(Path::toString)).toArray(String[]::new);
			// Two option arguments plus five sources make seven: Order, Priced, Entity, Customer
			// and Status. A new or missing generated file changes this count.
			assertEquals(7, arguments.length);
			// javac.run returns 0 on success. The null streams send its messages to the standard
			// input, output and error.
			assertEquals(0, javac.run(null, null, null, arguments));
		}
	}

	@Test
	void enumStereotypeMakesAnEnumOfItsConstants() throws Exception {
		String status = source("shop/Status.java");
		assertTrue(status.contains("public enum Status {\n\tNEW,\n\tPAID;\n}"), status);
	}

	@Test
	void booleanAttributeGetsAnIsGetter() throws Exception {
		String order = source("shop/Order.java");
		assertTrue(order.contains("public boolean isPaid() {\n\t\treturn paid;\n\t}"), order);
		assertTrue(order.contains("public void setPaid(boolean paid) {\n\t\tthis.paid = paid;\n\t}"), order);
		assertTrue(order.contains("public int getNumber()") && !order.contains("getPaid"), order);
	}

	@Test
	void existingGetterIsNotGeneratedTwiceButGetsItsBody() throws Exception {
		String order = source("shop/Order.java");
		// Equal first and last index means "getTotal(" occurs once. The existing operation
		// receives the getter body instead of a second getTotal being added.
		assertEquals(order.indexOf("getTotal("), order.lastIndexOf("getTotal("), order);
		assertTrue(order.contains("public double getTotal() {\n\t\treturn total;\n\t}"), order);
	}
}
