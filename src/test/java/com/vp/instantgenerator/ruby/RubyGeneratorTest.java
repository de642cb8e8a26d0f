/*
 * Runs the Ruby generator over the same example model as the PHP test and checks the printed
 * summary and the written .rb files, one folder per package.
 */
package com.vp.instantgenerator.ruby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;

class RubyGeneratorTest {
	@TempDir
	Path dir;

	@Test
	void writesAFileAClassInItsPackageNodeAndPrintsTheWarnings() throws Exception {
		String printed = GeneratorRun.generate("examples/php-ruby.xml", "ruby", dir);

		assertTrue(printed.contains("Warning: Class \"Book\" ignore duplicate operation \"getIsbn\""), printed);
		// Only two warnings are expected here, against four for the PHP run of the same model.
		assertTrue(printed.contains("2 warning(s), 0 error(s)"), printed);
		String book = Files.readString(dir.resolve("catalog/Book.rb"));
		assertTrue(book.contains("class Book < Item") && book.contains("super()") && book.contains("def setIsbn(isbn)")
			&& book.contains("@isbn = isbn"), book);
		String item = Files.readString(dir.resolve("catalog/Item.rb"));
		// An attribute without an initial value is still assigned, to nil.
		assertTrue(item.contains("@price = 0.0") && item.contains("def describe(prefix, width = 20)") && item.contains("@order = nil"), item);
		String line = Files.readString(dir.resolve("sales/OrderLine.rb"));
		assertTrue(line.contains("def getOrder()") && line.contains("@order = order"), line);
	}
}
