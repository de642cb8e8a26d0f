/*
 * Runs the plug-in's menu actions against a copy of examples/library.xml opened as the current
 * model, and checks the files they write and the model changes they make. Each test starts with
 * the model set in SdeContext and ActionAvailability.licensed true. close resets that shared
 * static state, including TeamworkAccess.licensed, so no licence or model leaks from one test into
 * the next.
 */
package com.vp.vpsde.ec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vp.vpsde.ec.actions.file.ImportXMIAction;
import com.vp.vpsde.ec.actions.file.SaveSDEProjectAction;
import com.vp.vpsde.ec.actions.help.HelpAction;
import com.vp.vpsde.ec.actions.modeling.AnimacianAction;
import com.vp.vpsde.ec.actions.modeling.GenerateStateMachineCodeAction;
import com.vp.vpsde.ec.actions.modeling.InstantGeneratorSpecifyAction;
import com.vp.vpsde.ec.actions.modeling.NicknameMenuHandler;
import com.vp.vpsde.ec.actions.modeling.ORMGenerateCodeAction;
import com.vp.vpsde.ec.actions.modeling.ORMGenerateDatabaseAction;
import com.vp.vpsde.ec.actions.modeling.ORMReverseDDLAction;
import com.vp.vpsde.ec.actions.modeling.ORMSelectSynchronizeEntitiesAction;
import com.vp.vpsde.ec.actions.modeling.ORMSyncTOERDAction;
import com.vp.vpsde.ec.actions.modeling.ReportPDFAction;
import com.vp.vpsde.ec.actions.modeling.ReverseStateMachineCodeAction;
import com.vp.vpsde.ec.actions.modeling.SimulacianAction;
import com.vp.vpsde.ec.actions.teamworks.BranchTeamworkProjectAction;
import com.vp.vpsde.ec.actions.teamworks.CommitTeamworkProjectAction;

import common.TeamworkAccess;
import core.ActionAvailability;
import core.CommandLine;
import core.DelegatingAction;
import core.ModelProvider;
import core.Project;
import core.ProjectModel;
import core.SdeContext;
import core.SdeLauncher;
import v.MElement;
import v.ProjectFile;
import v.XmiExporter;

/** The plug-in's action groups through their action classes and the stand-in's controller, on examples/library.xml. */
class PluginActionsTest {
	@TempDir
	Path dir;
	Project project;

	@BeforeEach
	void open() throws Exception {
		// Working on a copy means saves and generated output go under the temporary folder, next
		// to the project file.
		Files.copy(Path.of("examples/library.xml"), dir.resolve("library.xml"));
		SdeLauncher.launch('e');
		project = CommandLine.loadProject(dir.resolve("library.xml").toFile());
		// A ProjectModel with no workspace project; the teamwork test replaces it with one that
		// has a project.
		SdeContext.setModel(new ProjectModel(null, project));
		ActionAvailability.licensed = true;
	}

	@AfterEach
	void close() {
		// These statics outlive a test, so they are reset here whether or not it passed.
		ActionAvailability.licensed = false;
		TeamworkAccess.licensed = false;
		SdeContext.setModel(null);
	}

	private MElement element(String type, String name) {
		// Returns the first element of that model type and name, or null when none matches.
		return project.getModel().getAllElements().stream().filter(e -> e.getModelType().equals(type) && e.getName().equals(name)).findFirst().orElse(null);
	}

	private static List<String> names(MElement e) {
		return e.getChildren().stream().map(MElement::getName).toList();
	}

	@Test
	void modelingActionsGenerateAndChangeTheModel() throws Throwable {
		new ORMGenerateCodeAction().performAction(null);
		// Generated classes go to orm/<package>/<Class>.java beside the project file.
		assertTrue(Files.isRegularFile(dir.resolve("orm/lending/Book.java")));
		MElement renew = MElement.create("Operation");
		renew.setName("renew");
		// The added renew operation must survive the entity round trip, as checked after the
		// synchronize step.
		element("Class", "Book").addChild(renew);
		new ORMSyncTOERDAction().performAction(null);
		// The entity gets only the class's attributes; the renew operation is not carried over.
		assertEquals(List.of("isbn", "title"), names(element("Entity", "Book")));
		assertEquals(2, project.getModel().getDiagram("Entity Relationship Diagram").getShapes().size());
		new ORMGenerateDatabaseAction().performAction(null);
		new ORMReverseDDLAction().performAction(null);
		// Reversing the generated DDL must leave exactly one Loan entity, not a duplicate.
		assertEquals(1, project.getModel().getAllElements().stream().filter(e -> e.getModelType().equals("Entity") && e.getName().equals("Loan")).count());
		new ORMSelectSynchronizeEntitiesAction().performAction(null);
		assertEquals("int", element("Class", "Loan").getChildren().get(0).getProperty("type"));
		// Synchronizing back keeps renew first, ahead of the attributes.
		assertEquals(List.of("renew", "isbn", "title"), names(element("Class", "Book")));
		new ReportPDFAction().performAction(null);
		assertTrue(Files.size(dir.resolve("report/Report.pdf")) > 0);
		new GenerateStateMachineCodeAction().performAction(null);
		// The generated state machine class tests events by string comparison, as for borrow.
		assertTrue(Files.readString(dir.resolve("statemachine/Bookstates.java")).contains("\"borrow\".equals(event)"));
		new ReverseStateMachineCodeAction().performAction(null);
		// Reversing the code records the borrow transition's target state, OnLoan, as a property
		// of the first child.
		assertEquals("OnLoan", element("StateMachine", "Bookstates").getChildren().get(0).getProperty("transition.borrow"));
		// The changes made by the actions above mark the project as modified.
		assertTrue(project.isModified());
	}

	@Test
	void instantGeneratorRunsTheGeneratorDriver() throws Throwable {
		new InstantGeneratorSpecifyAction("Java").performAction(null);
		// The instant generator writes under generated/<language>, here Java.
		assertTrue(Files.readString(dir.resolve("generated/Java/lending/Book.java")).contains("class Book"));
	}

	@Test
	void importActionAddsTheFileAndSaveWritesIt() throws Throwable {
		// Writes examples/shop.xml as an XMI file into the temporary folder for the import action
		// to read.
		XmiExporter.export(ProjectFile.load(new File("examples/shop.xml")), dir.resolve("shop.xmi").toFile(), 'e', null, null, 1);
		new ImportXMIAction().performAction(null);
		assertEquals("total", element("Class", "Order").getChildren().get(1).getName());
		new SaveSDEProjectAction().performAction(null);
		// Saving clears the modified flag and writes the imported Customer into library.xml on
		// disk.
		assertFalse(project.isModified());
		assertTrue(ProjectFile.load(dir.resolve("library.xml").toFile()).getAllElements().stream().anyMatch(e -> e.getName().equals("Customer")));
	}

	@Test
	void teamworkCommandsUseTheServerFolder() throws Exception {
		// A dynamic IProject: equals is identity, hashCode is 1, and every other call answers
		// "library", which serves as its name.
		IProject eclipseProject = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IProject.class},
				(p, m, a) -> m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 1 : "library");
		SdeContext.setModel(new ProjectModel(eclipseProject, project));
		// The server folder comes from this system property, which the finally block clears again.
		System.setProperty("vp.teamwork.server", dir.resolve("server").toString());
		dir.resolve("server").toFile().mkdir();
		try {
			ModelProvider provider = new ModelProvider();
			provider.initialize();
			provider.setProject(eclipseProject);
			provider.commitProject();
			provider.tagProject();
			assertTrue(Files.isRegularFile(dir.resolve("server/revisions/library.xml/1.xml")));
			assertTrue(Files.isRegularFile(dir.resolve("server/tags/tag1/library.xml")));
			element("Class", "Book").setName("Volume");
			provider.revertProject();
			// Reverting restores the committed model, so Book is found again after the rename.
			assertTrue(element("Class", "Book") != null);
		}
		finally {
			System.clearProperty("vp.teamwork.server");
		}
	}

	@Test
	void helpActionOpensItsPage() throws Throwable {
		System.setProperty("vp.help.url", "http://localhost/help");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The help action reports the page it opens on standard output, so System.out is swapped
		// for a buffer and restored in finally.
		System.setOut(new PrintStream(printed, true));
		try {
			new HelpAction().performAction(null);
		}
		finally {
			System.setOut(out);
			System.clearProperty("vp.help.url");
		}
		assertTrue(printed.toString().contains("Opened http://localhost/help/index.html"), printed.toString());
	}

	/** The nickname menu lists the project's nicknames anew each time, leaving other items alone, with the active one checked. */
	@Test
	void nicknameMenuIsRebuiltWithTheActiveNicknameChecked() {
		// The separator stands for an unrelated item that a rebuild must keep.
		MenuManager menu = new MenuManager();
		menu.add(new Separator("manage"));
		NicknameMenuHandler handler = new NicknameMenuHandler();
		handler.setMenuManager(menu);
		handler.updateNicknameMenu();
		assertEquals(List.of("manage", "nickname_French", "nickname_German"), ids(menu));
		// Replacing the second nickname and rebuilding must drop nickname_German and add
		// nickname_Spanish.
		project.getModel().getNicknames().set(1, "Spanish");
		handler.updateNicknameMenu();
		assertEquals(List.of("manage", "nickname_French", "nickname_Spanish"), ids(menu));
		DelegatingAction french = (DelegatingAction) ((ActionContributionItem) menu.find("nickname_French")).getAction();
		DelegatingAction spanish = (DelegatingAction) ((ActionContributionItem) menu.find("nickname_Spanish")).getAction();
		french.run();
		// update refreshes each action's checked state from the active nickname, which run has
		// just set to French.
		french.update(null);
		spanish.update(null);
		assertEquals(IAction.AS_RADIO_BUTTON, french.getStyle());
		assertTrue(french.isChecked());
		assertFalse(spanish.isChecked());
		// With French active, Book is shown by its French name.
		assertEquals("Livre", project.nameOf(element("Class", "Book")));
	}

	private static List<String> ids(MenuManager menu) {
		List<String> ids = new ArrayList<>();
		for (IContributionItem item : menu.getItems()) {
			ids.add(item.getId());
		}
		return ids;
	}

	@Test
	void enablementRules() {
		// With the model open and licensed, Animacian is enabled while Simulacian is not.
		assertTrue(new AnimacianAction().isEnabled(null));
		assertFalse(new SimulacianAction().isEnabledFor(null));
		assertTrue(new BranchTeamworkProjectAction().isEnabledFor(null));
		assertFalse(new CommitTeamworkProjectAction().isEnabledFor(null));
		// Commit needs the teamwork licence as well as an open model, as the next two checks show.
		TeamworkAccess.licensed = true;
		assertTrue(new CommitTeamworkProjectAction().isEnabledFor(null));
		SdeContext.setModel(null);
		assertFalse(new CommitTeamworkProjectAction().isEnabledFor(null));
		assertFalse(new AnimacianAction().isEnabled(null));
	}
}
