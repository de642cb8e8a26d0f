/*
 * Tests Python code generation in two ways: end to end through GeneratorRun, which writes modules
 * into a fresh temporary folder and returns the printed log, and directly on PythonOperation
 * objects built by a model factory. The end-to-end tests check both the warnings in the log and
 * the text of the generated files. The inline model is written to t.xml inside that folder before
 * it is loaded.
 */
package com.vp.instantgenerator.python;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.GeneratorRun;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelFactory;

import v.Project;
import v.ProjectFile;

public class PythonGeneratorTest {
	/**
	 * Package shop holds three classes: Item, with an attribute named pass and a name attribute
	 * that asks for a getter and setter while a getName operation already exists; item, which
	 * differs from Item only by case and is stereotyped Interface; and an abstract Shape with an
	 * instance operation describe and a classifier-scoped operation count.
	 */
	private static final String MODEL = "<project name='T'><element type='Package' id='p1' name='shop'>"
		+ "<element type='Class' id='c1' name='Item'>"
		+ "<element type='Attribute' id='a1' name='pass'><property name='type' value='int'/></element>"
		+ "<element type='Attribute' id='a2' name='name'><property name='provideGetterMethod' value='true'/>"
		+ "<property name='provideSetterMethod' value='true'/></element>"
		+ "<element type='Operation' id='o1' name='getName'/></element>"
		+ "<element type='Class' id='c2' name='item' stereotypes='Interface'><element type='Operation' id='o2' name='run'/></element>"
		+ "<element type='Class' id='c3' name='Shape'><property name='abstract' value='true'/><element type='Operation' id='o3' name='describe'/>"
		+ "<element type='Operation' id='o4' name='count'><property name='scope' value='classifier'/></element></element>"
		+ "</element></project>";

	/**
	 * JUnit injects a new empty folder for each test, so files from one test never show up in
	 * another.
	 */
	@TempDir
	Path dir;

	@Test
	void writesAModuleAClassInPackageFolders() throws Exception {
		String printed = GeneratorRun.generate("examples/objc-perl-python.xml", "python", dir);
		// The bundled example must produce exactly one warning, for the duplicate customer
		// attribute, and no errors.
		assertTrue(printed.contains("Warning: Class \"Purchase\" ignore duplicate attribute \"customer\"") && printed.contains("1 warning(s), 0 error(s)"), printed);
		assertTrue(Files.exists(dir.resolve("people/__init__.py")));
		String customer = Files.readString(dir.resolve("people/Customer.py"));
		assertTrue(customer.contains("from people.Party import Party") && customer.contains("class Customer(Party):"), customer);
		assertTrue(customer.contains("    __credit = 0") && customer.contains("    def rate(self, amount, months):"), customer);
		assertTrue(customer.contains("    def setCredit(self, credit):\n        self.__credit = credit"), customer);
		String purchase = Files.readString(dir.resolve("orders/Purchase.py"));
		assertTrue(purchase.contains("    def getOrders(self):\n        return self.orders"), purchase);
	}

	@Test
	void anExistingGetterServesTheAttributeAndNamesAreChecked() throws Exception {
		Path project = Files.writeString(dir.resolve("t.xml"), MODEL);
		String printed = GeneratorRun.generate(project.toString(), "python", dir);
		assertTrue(printed.contains("Warning: Cannot use reserved word \"pass\" for name."), printed);
		assertTrue(printed.contains("Warning: Auto rename \"item\" because of case sensitive naming."), printed);
		String item = Files.readString(dir.resolve("shop/Item.py"));
		// Splitting on the text and subtracting one counts its occurrences; one method gives two
		// parts, so 2 - 1 = 1, which means the existing operation and the requested getter were
		// not both written.
		assertEquals(1, item.split("def getName").length - 1, item);
		assertTrue(item.contains("    def getName(self):\n        return self.name"), item);
		assertTrue(item.contains("    def setName(self, name):\n        self.name = name"), item);
		// The lowercase class is renamed with a __2 suffix in both its file name and its class
		// name.
		assertTrue(Files.readString(dir.resolve("shop/item__2.py")).contains("class item__2(metaclass=ABCMeta):"));
	}

	@Test
	void onlyVersionOneMarksTheOperationsOfAnInterfaceOrAbstractClass() throws Exception {
		// Anonymous subclass that maps Class and Operation elements to the Python model types, so
		// construct returns PythonOperation objects that can be prepared and queried directly.
		TemplateModelFactory factory = new CodeModelFactory(false) {
			protected void setModelMappings() {
				super.setModelMappings();
				setModelMapping("Class", PythonClass.class);
				setModelMapping("Operation", PythonOperation.class);
			}
		};
		Project project = ProjectFile.load(Files.writeString(dir.resolve("t.xml"), MODEL).toFile());
		// Each owning class is constructed before its operations, both here and for c3.
		factory.construct(project.getElement("c2"));
		PythonOperation run = (PythonOperation) factory.construct(project.getElement("o2"));
		Map property = new HashMap();
		property.put("version", "1");
		run.t_prepare(property);
		assertEquals("@abstractmethod", run.t_getAnnotation().trim());
		factory.construct(project.getElement("c3"));
		PythonOperation describe = (PythonOperation) factory.construct(project.getElement("o3"));
		PythonOperation count = (PythonOperation) factory.construct(project.getElement("o4"));
		describe.t_prepare(property);
		count.t_prepare(property);
		// An abstract class's instance operation gets no annotation here, while its
		// classifier-scoped operation gets @classmethod.
		assertEquals("", describe.t_getAnnotation());
		assertEquals("@classmethod", count.t_getAnnotation().trim());
		// Changes the version in the map already passed to t_prepare, with no second t_prepare
		// call, and expects the interface operation's annotation to be gone.
		property.put("version", "2");
		assertEquals("", run.t_getAnnotation());
	}
}
