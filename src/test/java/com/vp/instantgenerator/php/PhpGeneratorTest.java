/*
 * Runs the PHP generator over examples/php-ruby.xml into a temporary folder, checks the printed
 * warning log and the text of the written class files, then calls the PhpUtilities helpers
 * directly. GeneratorRun.generate returns everything the run printed. Each assertion passes that
 * text, or the file's text, as its failure message, so a mismatch shows the whole output.
 */
package com.vp.instantgenerator.php;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;

class PhpGeneratorTest {
	@TempDir
	Path dir;

	@Test
	void writesAFileAClassInItsPackageFolderAndPrintsTheWarnings() throws Exception {
		// Files are written under dir in one folder per package, for example catalog/Book.php.
		String printed = GeneratorRun.generate("examples/php-ruby.xml", "php", dir);

		assertTrue(printed.contains("Warning: Cannot use reserved word \"count\" for name."), printed);
		assertTrue(printed.contains("Warning: Class \"Book\" ignore duplicate operation \"getIsbn\""), printed);
		assertTrue(printed.contains("Warning: Class \"OrderLine\" ignore duplicate attribute \"item\""), printed);
		assertTrue(printed.contains("Warning: Auto rename \"Catalog\" because of case sensitive naming."), printed);
		// The four warnings are the reserved word, the duplicate operation, the duplicate
		// attribute and the case rename checked above, and the run must report no error.
		assertTrue(printed.contains("4 warning(s), 0 error(s)"), printed);
		// The auto-renamed Catalog package gets the folder Catalog__2, so its Gift class is looked
		// for there and not under catalog.
		assertTrue(Files.exists(dir.resolve("Catalog__2/Gift.php")));
		String book = Files.readString(dir.resolve("catalog/Book.php"));
		assertTrue(book.contains("class Book extends Item") && book.contains("public function setIsbn($isbn)")
			&& book.contains("$this->isbn = $isbn;") && book.contains("return 0;"), book);
		String item = Files.readString(dir.resolve("catalog/Item.php"));
		assertTrue(item.contains("protected $price = 0.0;") && item.contains("return $this->price;")
			&& item.contains("public function describe($prefix, $width = 20)") && item.contains("public $order;"), item);
		String order = Files.readString(dir.resolve("sales/Order.php"));
		// A class type keeps its name as a hint, an array parameter gets the array hint, and a
		// pointer-style parameter is passed by reference with &.
		assertTrue(order.contains("public function add(Item $item, array $lines, Customer &$customer)"), order);
		String line = Files.readString(dir.resolve("sales/OrderLine.php"));
		assertTrue(line.contains("var $order;") && line.contains("public function setOrder(Order $order)"), line);
	}

	@Test
	void aStaticAttributeWithoutVisibilityHasNoVar() throws Exception {
		// A minimal project: one package with one class whose attribute is classifier-scoped, has
		// initial value 0 and sets no visibility.
		Path project = Files.writeString(dir.resolve("t.xml"), "<project name='T'><element type='Package' name='billing'>"
			+ "<element type='Class' name='Invoice'><element type='Attribute' name='issued'><property name='scope' value='classifier'/>"
			+ "<property name='initialValue' value='0'/></element></element></element></project>");
		GeneratorRun.generate(project.toString(), "php", dir.resolve("out"));
		String invoice = Files.readString(dir.resolve("out/billing/Invoice.php"));
		// The attribute must be the first line after the class's opening brace, starting with
		// static and with no var or visibility keyword.
		assertTrue(invoice.contains("{\n\tstatic $issued = 0;"), invoice);
	}

	@Test
	void typeHintsAreClassesAndArraysAndPointersPassByReference() {
		assertTrue(PhpUtilities.isAllowTypeHint("Customer"));
		assertTrue(PhpUtilities.isAllowTypeHint("array"));
		assertFalse(PhpUtilities.isAllowTypeHint("String"));
		// An empty name yields false, and String is refused although Customer, also capitalized,
		// is accepted.
		assertFalse(PhpUtilities.isAllowTypeHint(""));
		assertTrue(PhpUtilities.isArrayModifier("[]"));
		assertEquals("&", PhpUtilities.getModifierPrefix("*"));
		// A null modifier gives an empty prefix, not an exception.
		assertEquals("", PhpUtilities.getModifierPrefix(null));
	}

	@Test
	void builtInFunctionNamesIgnoreCase() {
		// The lookup ignores case, as Count shows, and a constant name such as E_ALL is not taken
		// as a function.
		assertTrue(PhpUtilities.isBuiltinFunction("Count"));
		assertTrue(PhpUtilities.isBuiltinFunction("array_map"));
		assertFalse(PhpUtilities.isBuiltinFunction("describe"));
		assertFalse(PhpUtilities.isBuiltinFunction("E_ALL"));
	}
}
