/*
 * Checks rules of the plug-in that need no running workbench. plugin.xml must name classes of the
 * right kinds, and every creatable action class must be reachable from the plug-in's menu. The
 * instant generator menu must hold one item per language, and modeling actions must need both an
 * open model and the licence.
 */
package com.vp.vpsde.ec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IStartup;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.vp.vpsde.ec.actions.file.ImportXMIAction;
import com.vp.vpsde.ec.actions.modeling.InstantGeneratorMenuHandler;
import com.vp.vpsde.ec.actions.modeling.ORMGenerateCodeAction;

import core.ActionAvailability;
import core.BaseAction;
import core.Language;
import core.Project;
import core.ProjectModel;
import core.SdeContext;
import core.SdeLauncher;
import core.XmlActionContributor;

/** The plug-in's rules that hold outside the workbench (the workbench test is eclipse/test.sh). */
class PluginRulesTest {

	/** plugin.xml names the plug-in as the startup class and an editor class for each editor. */
	@Test
	void pluginXmlNamesWorkingClasses() throws Exception {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.xml")) {
			// getElementsByTagName("*") lists every element of the document in order, so startup
			// and editor entries are found at any depth.
			NodeList startup = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("*");
			int editors = 0;
			for (int i = 0; i < startup.getLength(); i++) {
				Element x = (Element) startup.item(i);
				if (x.getTagName().equals("startup") || x.getTagName().equals("editor")) {
					// Loads the named class without initializing it, so its static initializers do
					// not run; a missing class fails the test with ClassNotFoundException.
					Class<?> c = Class.forName(x.getAttribute("class"), false, getClass().getClassLoader());
					assertTrue((x.getTagName().equals("startup") ? IStartup.class : IEditorPart.class).isAssignableFrom(c), c.getName());
					editors += x.getTagName().equals("editor") ? 1 : 0;
				}
			}
			// Exactly 57 editor entries must be found; adding or removing one means changing this
			// number.
			assertEquals(57, editors);
		}
	}

	/** Every action class of the plug-in that the host can create is a menu item of the plug-in's menu. */
	@Test
	void everyActionIsInTheMenus() throws Exception {
		MenuManager menuBar = new MenuManager();
		// Builds the menus declared in actions.xml into a fresh menu bar.
		new XmlActionContributor("actions.xml").contribute(menuBar);
		Set<String> items = new HashSet<>();
		// Only the plug-in's top menu and its submenus are searched for action ids.
		collectIds((MenuManager) menuBar.find("com.vp.vpsde.ec.menu"), items);
		// Action classes are found on disk, under the location BaseAction was loaded from; walking
		// it needs that location to be a folder.
		Path classes = Path.of(BaseAction.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (Stream<Path> files = Files.walk(classes.resolve("com/vp/vpsde/ec/actions"))) {
			for (Path p : (Iterable<Path>) files::iterator) {
				// The path relative to the class root, with separators turned into dots, is the
				// class name plus .class.
				String name = classes.relativize(p).toString().replace(File.separatorChar, '.');
				// Names with $ are nested or anonymous classes and are skipped.
				if (name.endsWith(".class") && !name.contains("$")) {
					// Strips the six characters of .class.
					Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, getClass().getClassLoader());
					boolean creatable = Stream.of(c.getConstructors()).anyMatch(k -> k.getParameterCount() == 0);
					// Only concrete BaseAction subclasses with a public no-argument constructor
					// must appear in a menu, under an item whose id is the class name.
					if (BaseAction.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()) && creatable) {
						assertTrue(items.contains(c.getName()), c.getName() + " is in no menu");
					}
				}
			}
		}
		// Per-language instant generator items have ids of the form instantgenerat_<language>.
		assertTrue(items.contains("instantgenerat_Java"));
	}

	/**
	 * Walks submenus recursively and collects the ids of action items only; separators and other
	 * items are skipped.
	 */
	private static void collectIds(MenuManager menu, Set<String> ids) {
		for (IContributionItem item : menu.getItems()) {
			if (item instanceof MenuManager) {
				collectIds((MenuManager) item, ids);
			}
			else if (item instanceof ActionContributionItem) {
				ids.add(item.getId());
			}
		}
	}

	/** The instant generator's menu gets one hidden action per enabled language. */
	@Test
	void instantGeneratorMenuAddsHiddenLanguageActions() {
		MenuManager menu = new MenuManager();
		InstantGeneratorMenuHandler handler = new InstantGeneratorMenuHandler();
		handler.setContributionManager(menu);
		assertTrue(handler.addLanguageActions());
		// The menu gets one item per language in Language.getLanguages(), and C++'s item exists
		// but is hidden.
		assertEquals(Language.getLanguages().length, menu.getItems().length);
		IContributionItem cpp = menu.find("instantgenerat_C++");
		assertFalse(cpp.isVisible());
	}

	/** The modeling actions need an open model and the licence; the test's own call sets the licence. */
	@Test
	void modelingActionsNeedModelAndLicence() throws Exception {
		ORMGenerateCodeAction orm = new ORMGenerateCodeAction();
		ImportXMIAction xmi = new ImportXMIAction();
		SdeLauncher.launch('e');
		// No model is open yet, so the action is disabled.
		assertFalse(orm.isEnabledFor(null));
		try {
			SdeContext.setModel(new ProjectModel(null, new Project(v.ProjectFile.load(new File("examples/shop.xml")), null)));
			assertFalse(orm.isEnabledFor(null));
			// A model alone is not enough; without the licence both actions stay disabled.
			assertFalse(xmi.isEnabled(null));
			ActionAvailability.licensed = true;
			assertTrue(orm.isEnabledFor(null));
			assertTrue(xmi.isEnabled(null));
			SdeContext.setModel(null);
			// Closing the model disables the action again, even with the licence.
			assertFalse(xmi.isEnabled(null));
		}
		finally {
			ActionAvailability.licensed = false;
			SdeContext.setModel(null);
		}
	}
}
