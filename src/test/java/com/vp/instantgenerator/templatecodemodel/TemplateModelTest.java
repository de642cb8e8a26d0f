/*
 * Exercises the template object model on one small inline project. The factory builds a template
 * object per model element and returns that same instance on later construct calls, and perform
 * visits each object once. A model mapping can pick the class to build by stereotype, and
 * getter/setter linking attaches references to existing operations. Each test reloads MODEL from
 * its own temporary file, so no test sees another's changes.
 */
package com.vp.instantgenerator.templatecodemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelFactory;

import v.Project;
import v.ProjectFile;
import v.bcia;

class TemplateModelTest {
	/**
	 * Person has attribute name, getter getName, setter setName with parameter value, and a second
	 * getName (id own) that carries its own code; Color is a class stereotyped enumeration.
	 */
	private static final String MODEL =
		"<project name='P'><element type='Package' id='p' name='pkg'>"
		+ "<element type='Class' id='c' name='Person'>"
		+ "<element type='Attribute' id='a' name='name'><property name='type' value='string'/></element>"
		+ "<element type='Operation' id='get' name='getName'><property name='returnType' value='string'/></element>"
		+ "<element type='Operation' id='set' name='setName'><property name='returnType' value='void'/>"
		+ "<element type='Parameter' id='v' name='value'><property name='type' value='string'/></element></element>"
		+ "<element type='Operation' id='own' name='getName'><property name='returnType' value='string'/>"
		+ "<element type='ImplModel' id='i' name=''><property name='code' value='return name;'/></element></element>"
		+ "</element>"
		+ "<element type='Class' id='e' name='Color' stereotypes='enumeration'/>"
		+ "</element></project>";

	@TempDir
	Path dir;

	private Project load() throws Exception {
		Path file = dir.resolve("p.xml");
		Files.writeString(file, MODEL);
		return ProjectFile.load(file.toFile());
	}

	/** Counts the names each object converts. */
	static class CountingConverter extends CodeModelConverter {
		/**
		 * Each convertName call adds one to its object's count, so any count above 1 means an
		 * object was converted more than once.
		 */
		final Map<ITemplateObject, Integer> names = new HashMap<>();

		public String convertName(ITemplateObject obj, String orig, Map option) {
			names.merge(obj, 1, Integer::sum);
			return orig;
		}
	}

	static class Factory extends CodeModelFactory {
		final CountingConverter converter = new CountingConverter();

		Factory() {
			super(false);
		}

		/**
		 * The factory hands out this counting converter, so tests read the counts through
		 * factory.converter.
		 */
		public ITemplateModelConverter getModelConverter() {
			return converter;
		}
	}

	/**
	 * Adds nothing to TemplateClass; its distinct class is what the stereotype test checks for.
	 */
	static class Enumeration extends TemplateClass {
		public Enumeration(TemplateModelFactory factory, bcia model) {
			super(factory, model);
		}
	}

	/**
	 * Argument map for perform and generate, holding an empty map under the key property.
	 */
	private static Map args() {
		Map args = new HashMap();
		args.put("property", new HashMap());
		return args;
	}

	@Test
	void oneTemplateObjectPerModelElement() throws Exception {
		Project project = load();
		Factory factory = new Factory();
		// The example model yields one root, the package pkg.
		ITemplateObject[] roots = factory.getModelConverter().convertModelsStructure(factory, project);

		TemplatePackage pkg = (TemplatePackage)roots[0];
		// The class element was already converted with its package, so construct returns that
		// existing object.
		TemplateClass person = (TemplateClass)factory.construct(project.getElement("c"));
		assertEquals(1, roots.length);
		assertSame(person, pkg.classAt(0));
		assertSame(pkg, person.getParent());
		assertSame(person.attributeAt(0), factory.construct(project.getElement("a")));
		// Text types are shared: constructing string again returns the very instance the attribute
		// holds as its type.
		assertSame(person.attributeAt(0).getType(), factory.construct("string", "string", TemplateTextType.class));
		assertTrue(factory.hasId(person));
		// An object built from an EmptyMetaModelElement has no id in the factory.
		assertFalse(factory.hasId(factory.construct(new EmptyMetaModelElement("Class"))));
	}

	@Test
	void performsEachObjectOnceAndStopsWhenCanceled() throws Exception {
		Project project = load();
		Factory factory = new Factory();
		ITemplateObject[] roots = factory.getModelConverter().convertModelsStructure(factory, project);
		Map args = args();

		roots[0].perform(args);
		// The second perform of the same root must not convert anything again.
		roots[0].perform(args);
		factory.construct(project.getElement("c")).perform(args);

		// After two performs of the root and one of the class, every count is 1, including that of
		// the nested parameter v.
		assertEquals(Integer.valueOf(1), factory.converter.names.get(roots[0]));
		assertEquals(Integer.valueOf(1), factory.converter.names.get(factory.construct(project.getElement("c"))));
		assertEquals(Integer.valueOf(1), factory.converter.names.get(factory.construct(project.getElement("v"))));
		// setGenerated returns true the first time it marks an object and false after that.
		assertTrue(factory.setGenerated(roots[0]));
		assertFalse(factory.setGenerated(roots[0]));
		factory.cancel();
		// Once cancel has been called, generate fails with CanceledException.
		assertThrows(TemplateModelFactory.CanceledException.class, () -> roots[0].generate(args));
	}

	@Test
	void choosesTheClassByStereotype() throws Exception {
		Project project = load();
		TemplateModelFactory factory = new TemplateModelFactory() {
			protected void setModelMappings() {
				super.setModelMappings();
				// This mapping is added after the base mappings; it sees each Class element and
				// returns the class to build.
				setModelMapping("Class", element -> ModelMappingUtilities.hasStereotype(element, "enumeration") ? Enumeration.class : TemplateClass.class);
			}
		};

		assertEquals(Enumeration.class, factory.construct(project.getElement("e")).getClass());
		assertEquals(TemplateClass.class, factory.construct(project.getElement("c")).getClass());
		// A model type with no mapping is built as null.
		assertNull(factory.construct(new EmptyMetaModelElement("Unknown")));
	}

	@Test
	void linksTheExistingGetterAndSetter() throws Exception {
		Project project = load();
		Factory factory = new Factory();
		TemplateClass person = (TemplateClass)factory.construct(project.getElement("c"));
		TemplateAttribute name = person.attributeAt(0);
		// made[0] receives the reference created with a null parameter, which is the getter's, and
		// made[1] receives the setter's.
		TemplateOperation.Reference[] made = new TemplateOperation.Reference[2];
		CodeModelConverter.GetterSetterReferenceProvider provider = new CodeModelConverter.GetterSetterReferenceProvider() {
			public TemplateOperation.Reference createReference(ITemplateObject parameter, String templateName) {
				TemplateOperation.Reference reference = new TemplateOperation.Reference(templateName) {
					public void prepare(Map property) {
					}

					public ITemplateObject getRefObject() {
						return name;
					}

					public String getAttributeName() {
						return name.getName();
					}

					public String getParameterName() {
						return parameter.getName();
					}
				};
				made[parameter == null ? 0 : 1] = reference;
				return reference;
			}
		};

		// The setter is looked for under the name setName with return type void and template
		// Set.vm, and the getter under getName with template Get.vm.
		CodeModelConverter.GetterSetterReferenceResult result = CodeModelConverter.setGetterSetterReference(person, name, provider,
			name.getType(), null, null, Arrays.asList("setName"), (ITemplateClass_TemplateDataType)factory.construct("void", "void", TemplateTextType.class),
			"Set.vm", Arrays.asList("getName"), "Get.vm");

		assertTrue(result.changedGetter && result.changedSetter);
		// Of the two getName operations, the one with id get is linked, while own, which carries
		// its own code, keeps no reference.
		assertSame(made[0], ((TemplateOperation)factory.construct(project.getElement("get"))).getReference());
		assertEquals("Get.vm", made[0].getOperationTemplate());
		// The setter's reference reports the name of its parameter, value.
		assertEquals("value", ((TemplateOperation)factory.construct(project.getElement("set"))).getReference().getParameterName());
		assertNull(((TemplateOperation)factory.construct(project.getElement("own"))).getReference());
	}
}
