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
		assertTrue(header.contains("- (int)rate:(double)amount months:(int)months;\n- (void)setCredit:(int)credit;\n- (int)credit;"), header);
		assertTrue(Files.readString(dir.resolve("Customer.m")).contains("- (void)setCredit:(int)credit\n{\n    self->credit = credit;\n}"));
		assertTrue(Files.readString(dir.resolve("Purchase.h")).contains("- (id)orders;"));
	}

	@Test
	void objectiveC2DeclaresPropertiesWithoutAccessorMethods() throws Exception {
		GeneratorRun.generate("examples/objc-perl-python.xml", "objectivec2", dir);
		String header = Files.readString(dir.resolve("Customer.h"));
		assertTrue(header.contains("@property (nonatomic) int credit;") && header.contains("- (int)rate:(double)amount months:(int)months;"), header);
		assertFalse(header.contains("setCredit"), header);
		assertTrue(Files.readString(dir.resolve("Customer.m")).contains("@synthesize credit;"));
	}
}
