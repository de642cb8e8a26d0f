/*
 * Tests the Objective-C generators on the shared example and on an inline library project. Each
 * class yields a .h interface and a .m implementation. The objectivec language writes explicit
 * accessor methods, while objectivec2 declares properties and synthesizes them. Each test writes
 * into its own temporary folder and reads back what that run produced.
 */
package com.vp.instantgenerator.objectivec;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;

class ObjectiveCGeneratorTest {
	@TempDir
	Path dir;

	@Test
	void writesAnInterfaceAndAnImplementationAClass() throws Exception {
		String printed = GeneratorRun.generate("examples/objc-perl-python.xml", "objectivec", dir);
		assertTrue(printed.contains("Warning: Class \"Purchase\" ignore duplicate attribute \"customer\""), printed);
		String header = Files.readString(dir.resolve("Customer.h"));
		assertTrue(header.contains("#import \"Party.h\"") && header.contains("@interface Customer : Party\n{\n    int credit;"), header);
		// Selector parts after the first carry the parameter names. The getter takes the
		// attribute's bare name while the setter is setCredit.
		assertTrue(header.contains("- (int)rate:(double)amount months:(int)months;\n- (void)setCredit:(int)credit;\n- (int)credit;"), header);
		assertTrue(Files.readString(dir.resolve("Customer.m")).contains("- (void)setCredit:(int)credit\n{\n    self->credit = credit;\n}"));
		assertTrue(Files.readString(dir.resolve("Purchase.h")).contains("- (id)orders;"));
	}

	@Test
	void anInterfaceIsAProtocolAndAClassMethodAndALinkedGetterAreWritten() throws Exception {
		Path project = dir.resolve("library.xml");
		Files.writeString(project, "<project name=\"Lending\"><element type=\"Package\" name=\"library\">"
				+ "<element type=\"Class\" id=\"c0\" name=\"Lendable\" stereotypes=\"interface\"><element type=\"Operation\" name=\"lend\"/></element>"
				+ "<element type=\"Class\" id=\"c1\" name=\"LibItem\"><element type=\"Attribute\" name=\"price\"><property name=\"type\" value=\"double\"/>"
				+ "<property name=\"provideGetterMethod\" value=\"true\"/></element>"
				+ "<element type=\"Operation\" name=\"price\"><property name=\"returnType\" value=\"double\"/></element>"
				+ "<element type=\"Operation\" name=\"count\"><property name=\"returnType\" value=\"int\"/><property name=\"scope\" value=\"classifier\"/></element>"
				+ "</element></element><element type=\"Realization\" from=\"c0\" to=\"c1\"/></project>");
		GeneratorRun.generate(project.toString(), "objectivec", dir);
		// An interface stereotype becomes a protocol with a header only, which is why no .m file
		// must exist.
		assertTrue(Files.readString(dir.resolve("Lendable.h")).contains("@protocol Lendable\n- (void)lend;\n@end"));
		assertFalse(Files.exists(dir.resolve("Lendable.m")));
		String header = Files.readString(dir.resolve("LibItem.h"));
		assertTrue(header.contains("#import \"Lendable.h\"") && header.contains("@interface LibItem : NSObject <Lendable>"), header);
		String source = Files.readString(dir.resolve("LibItem.m"));
		// price asks for a getter and an operation price already exists, and the body written is
		// the getter's return. Classifier scope makes count a class method, marked with +.
		assertTrue(source.contains("- (double)price\n{\n    return price;\n}") && source.contains("+ (int)count\n{"), source);
	}

	@Test
	void objectiveC2DeclaresPropertiesWithoutAccessorMethods() throws Exception {
		GeneratorRun.generate("examples/objc-perl-python.xml", "objectivec2", dir);
		String header = Files.readString(dir.resolve("Customer.h"));
		assertTrue(header.contains("@property (nonatomic) int credit;") && header.contains("- (int)rate:(double)amount months:(int)months;"), header);
		assertFalse(header.contains("setCredit"), header);
		assertTrue(Files.readString(dir.resolve("Customer.m")).contains("@synthesize credit;"));
		assertTrue(Files.readString(dir.resolve("Order.h")).contains("@property (nonatomic, readonly) int number;"));
		String purchase = Files.readString(dir.resolve("Purchase.h"));
		// customer stays a plain instance variable inside the braces, with no @property or
		// @synthesize, while orders becomes a property.
		assertTrue(purchase.contains("{\n    int customer;\n}\n@property (nonatomic) id orders;"), purchase);
		assertFalse(Files.readString(dir.resolve("Purchase.m")).contains("@synthesize customer;"));
	}
}
