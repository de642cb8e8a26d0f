/*
 * Driving runs on its own thread so it can sleep and block while the UI thread runs the plug-in's
 * actions and their modal dialogs. Every widget access goes through `onDisplay`, which runs a
 * callable with `syncExec` and rethrows its failure on the driver thread. `runMenuItem` starts an
 * action with `asyncExec`, so it returns before any dialog appears; `dialog` and `waitFor` then
 * poll the shells. The first throwable ends `drive`, which prints the result and closes the
 * workbench.
 */
package com.vp.vpsde.ec;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.ISetSelectionTarget;

import common.TeamworkAccess;
import core.ActionAvailability;
import core.DelegatingAction;
import core.ModelEditor;
import core.SdeLauncher;
import v.Diagram;
import v.ProjectFile;
import v.XmiExporter;

/**
 * Drives the plug-in in the workbench the way a user does, when -Dvpsde.test.model names a model file:
 * puts the model into a new Eclipse project, selects the project in the Project Explorer and runs the
 * plug-in's menu items: Start on the closed project ("Project is closed"), Start on the open project
 * (the model opens), then, with the licence flags set by this test, an item of each group (import and
 * save, ORM, grid, report, publisher, state machine code, a nickname, the instant generator, teamwork
 * commit and client, About), answering the host's questions with their suggestion and checking its
 * messages and files; it opens every diagram of the model in its editor, runs Print Active Diagram on
 * the diagram made active last, runs Select All and Copy in the textual editor, saves a screenshot
 * (target/screenshot.png) and runs Unload, which leaves no editor on the model. Prints "TEST PASSED"
 * or "TEST FAILED: why", then closes the workbench.
 */
public class WorkbenchDriver implements IStartup {
	/**
	 * This is the id of the plug-in's menu that `menu()` looks up in the workbench menu bar.
	 */
	static final String MENU = "com.vp.vpsde.ec.menu";
	/**
	 * `runMenuItem` prefixes ids containing a dot with this string. For example,
	 * "modeling.StartAction" becomes "com.vp.vpsde.ec.actions.modeling.StartAction", while
	 * "nickname_French" stays as it is.
	 */
	static final String ACTIONS = "com.vp.vpsde.ec.actions.";

	public void earlyStartup() {
		// Without the property the hook starts nothing, so ordinary workbench runs are unaffected.
		if (System.getProperty("vpsde.test.model") != null) {
			new Thread(this::drive, "workbench test").start();
		}
	}

	void drive() {
		String result = "PASSED";
		try {
			// `waitFor` only stops on a non-null value, so the condition maps "not yet
			// initialized" to null.
			VPSDEECPlugin plugin = waitFor("the plug-in's start", () -> VPSDEECPlugin.getInstance() != null
					&& VPSDEECPlugin.getInstance().isInitialized() ? VPSDEECPlugin.getInstance() : null);
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("library");
			// `create` fails if the workspace already holds a project named "library", so the run
			// needs a fresh workspace.
			project.create(null);
			project.open(null);
			IFile model = project.getFile("library.xml");
			try (FileInputStream in = new FileInputStream(System.getProperty("vpsde.test.model"))) {
				model.create(in, true, null);
			}
			// The folder is read while the project is open. It later receives shop.xmi and is
			// where the generated files are checked.
			File folder = project.getLocation().toFile();
			// Closing first lets Start be tested on a closed project, which must answer with the
			// "Project is closed" dialog.
			project.close(null);
			runMenuItem("modeling.StartAction", project);
			dialog("Project is closed");
			System.out.println("TEST a closed project gives \"Project is closed\"");
			project.open(null);
			runMenuItem("modeling.StartAction", project);
			// `getCurrentModel` stays null until Start has loaded the model, and `waitFor` polls
			// for it.
			waitFor("the model opened", () -> plugin.getModelController().getCurrentModel());
			System.out.println("TEST Start opened the model of project " + plugin.getModelController().getProject().getName());

			// Setting these flags enables the licensed menu items; without them `runMenuItem`
			// fails with "is disabled".
			ActionAvailability.licensed = true;
			TeamworkAccess.licensed = true;
			// Exports shop.xml, found next to the test model, to shop.xmi in the project folder,
			// which Import XMI reads next.
			XmiExporter.export(ProjectFile.load(new File(new File(System.getProperty("vpsde.test.model")).getParentFile(), "shop.xml")),
					new File(folder, "shop.xmi"), 'e', null, null, 1);
			check("file.ImportXMIAction", project, "Import XMI", "from shop.xmi");
			check("file.SaveSDEProjectAction", project, "Save project", "library.xml");
			check("modeling.ORMGenerateCodeAction", project, "Generate ORM code", "lending/Book.java");
			check("modeling.CreateOpenUseCaseGridDiagramAction", project, "UseCase Grid", "2 row(s)");
			check("modeling.ReportPDFAction", project, "PDF report", "Report.pdf");
			check("modeling.ProjectPublisherAction", project, "Project publisher", "index.html");
			check("modeling.GenerateStateMachineCodeAction", project, "State machine code", "Bookstates.java");
			check("modeling.InstantGeneratorAction", project, "Instant generator", "Generated Java code");
			// Each `check` asserts that the named substring appears in the dialog's text. The New
			// Diagram step runs before the nicknames because it adds a class diagram to the model.
			newClassDiagram(project);
			// The "nickname_French" item is searched for only after the Nicknames menu's
			// about-to-show listeners have run.
			openNicknameMenu(project);
			check("nickname_French", project, "Nickname", "Book -> Livre");
			// The teamwork server folder is a sibling of the project folder, and it is created
			// before Commit runs.
			System.setProperty("vp.teamwork.server", new File(folder.getParentFile(), "teamwork-server").getPath());
			new File(System.getProperty("vp.teamwork.server")).mkdirs();
			// The order matters: the client's expected "Tags: [tag1]" exists only because Tag ran
			// before it.
			check("teamworks.CommitTeamworkProjectAction", project, "Commit", "revision 1");
			check("teamworks.TagTeamworkProjectAction", project, "Tag", "as tag1");
			check("teamworks.UpdateTeamworkProjectAction", project, "Update", "Updated from the server");
			check("teamworks.OpenTeamworkClientAction", project, "Teamwork client", "Tags: [tag1]");
			check("help.AboutAction", project, "About", "plug-in 1.0.0");
			for (String file : new String[] {"orm/lending/Book.java", "generated/Java/lending/Book.java", "report/Report.pdf", "site/index.html", "teamwork-server/revisions/library.xml/1.xml"}) {
				// Paths starting with "teamwork" are resolved against the folder above the
				// project; all others are resolved against the project folder.
				if (!new File(file.startsWith("teamwork") ? folder.getParentFile() : folder, file).isFile()) {
					throw new AssertionError("no file " + file);
				}
			}

			for (Diagram d : plugin.getModelController().getCurrentModel().getModel().getModel().getDiagrams()) {
				// The active editor is read right after `openDiagram`, so it is the one that
				// diagram just opened.
				String editor = onDisplay(() -> {
					SdeLauncher.launch('e').getApplication().openDiagram(d);
					IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
					return part.getClass().getSimpleName() + " " + part.getTitle();
				});
				System.out.println("TEST diagram " + d.getName() + " (" + d.getType() + ") opens in " + editor);
			}
			// Making "Members" the active diagram is what makes Print produce Members.pdf.
			onDisplay(() -> {
				SdeLauncher.launch('e').getApplication().openDiagram(plugin.getModelController().getCurrentModel().getModel().getModel().getDiagram("Members"));
				return null;
			});
			check("file.PrintActiveDiagramAction", project, "Print", "Members.pdf");
			// The editor's global actions act on the focused control, so the shell is activated
			// and the editor focused first.
			onDisplay(() -> {
				SdeLauncher.launch('e').getApplication().openDiagram(plugin.getModelController().getCurrentModel().getModel().getModel().getDiagram("Loan rules"));
				IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
				part.getSite().getShell().forceActive();
				part.setFocus();
				return null;
			});
			// `getFocusControl` is null until some control holds the focus, and `waitFor` keeps
			// polling until then.
			waitFor("the focus", () -> onDisplay(() -> Display.getCurrent().getFocusControl()));
			String copied = onDisplay(() -> {
				IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
				// Select All runs before Copy, so the clipboard receives the editor's whole text.
				for (ActionFactory key : new ActionFactory[] {ActionFactory.SELECT_ALL, ActionFactory.COPY}) {
					part.getEditorSite().getActionBars().getGlobalActionHandler(key.getId()).run();
				}
				Clipboard clipboard = new Clipboard(Display.getCurrent());
				String text = (String) clipboard.getContents(TextTransfer.getInstance());
				clipboard.dispose();
				return part.getClass().getSimpleName() + ": " + text;
			});
			// The expected prefix is the editor's class name, a colon, and then the start of the
			// copied text.
			if (!copied.startsWith("TextualAnalysisEditor: Loan rules (TextualAnalysis)")) {
				throw new AssertionError("Select All and Copy gave " + copied);
			}
			System.out.println("TEST Select All and Copy in the textual editor copied its text");
			// About is opened again so that `screenshot` finds a dialog to capture.
			// `dialog("About")` then closes it.
			runMenuItem("help.AboutAction", project);
			screenshot(new File(System.getProperty("vpsde.test.screenshot", "screenshot.png")));
			dialog("About");

			runMenuItem("modeling.UnloadAction", project);
			// The check passes only when no model is loaded and no editor of the model lock still
			// has content.
			waitFor("the model unloaded", () -> plugin.getModelController().getCurrentModel() == null
					&& Arrays.stream(plugin.getModelLock().getEditors()).noneMatch(ModelEditor::hasContent) ? true : null);
			System.out.println("TEST Unload unloaded the model, from the editors too");
		}
		catch (Throwable t) {
			t.printStackTrace();
			result = "FAILED: " + t;
		}
		System.out.println("TEST " + result);
		// `asyncExec` hands the close to the UI thread. The result line is already printed at this
		// point.
		Display.getDefault().asyncExec(() -> PlatformUI.getWorkbench().close());
	}

	/** Runs a menu item, answers the host's questions with their suggestion and checks its message. */
	void check(String id, IProject project, String title, String expected) throws Exception {
		// An input dialog's texts contain "[input]". Its default button accepts the field's
		// current text, and the loop reads the next dialog. For example, a host asking for a file
		// name first yields "…[input]name", and only the following dialog must contain `expected`.
		runMenuItem(id, project);
		String message = dialog(title);
		while (message.contains("[input]")) {
			message = dialog(title);
		}
		if (!message.contains(expected)) {
			throw new AssertionError(title + " said " + message);
		}
		System.out.println("TEST " + id + ": " + message.replace('\n', ' '));
	}

	/** New Diagram: picks "Class Diagram" in the wizard, finishes it and waits for the host's message of the new diagram. */
	void newClassDiagram(IProject project) throws Exception {
		runMenuItem("modeling.NewDiagramAction", project);
		waitFor("the New Diagram wizard", () -> onDisplay(() -> {
			for (Shell s : Display.getCurrent().getShells()) {
				org.eclipse.swt.widgets.List types = isDialog(s) ? typeList(s) : null;
				if (types != null) {
					// Index 1 of `NewDiagramWizards.TYPES` is "Class Diagram".
					types.select(1);
					// A programmatic `select` sends no Selection event. Firing one runs the page's
					// listener, which marks the page complete.
					types.notifyListeners(SWT.Selection, new Event());
					// Pressing Finish later keeps this `syncExec` callable from blocking in any
					// modal dialog that Finish opens.
					Display.getCurrent().asyncExec(() -> s.getDefaultButton().notifyListeners(SWT.Selection, new Event()));
					return true;
				}
			}
			return null;
		}));
		String message = waitFor("the new diagram's message", () -> onDisplay(() -> {
			for (Shell s : Display.getCurrent().getShells()) {
				if (isDialog(s) && texts(s).contains("Created the diagram")) {
					String texts = texts(s);
					s.getDefaultButton().notifyListeners(SWT.Selection, new Event());
					return texts;
				}
			}
			return null;
		}));
		// "Class Diagram1" is the name the host is expected to give the first new class diagram.
		if (!message.contains("Class Diagram1")) {
			throw new AssertionError("New Diagram said " + message);
		}
		System.out.println("TEST modeling.NewDiagramAction: " + message.trim());
	}

	/**
	 * Searches depth-first and returns the first List widget found under the composite.
	 */
	static org.eclipse.swt.widgets.List typeList(Composite c) {
		for (Control child : c.getChildren()) {
			org.eclipse.swt.widgets.List found = child instanceof org.eclipse.swt.widgets.List ? (org.eclipse.swt.widgets.List) child
					: child instanceof Composite ? typeList((Composite) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Shows the Nicknames menu as the workbench does when the user opens it. */
	void openNicknameMenu(IProject project) throws Exception {
		onDisplay(() -> {
			MenuManager nicknames = (MenuManager) menu().find("com.vp.vpsde.ec.nicknames");
			// `fireAboutToShow` is not public in `MenuManager`, so it is called reflectively; the
			// menu's listeners then fill it as on a real opening.
			Method show = MenuManager.class.getDeclaredMethod("fireAboutToShow", org.eclipse.jface.action.IMenuManager.class);
			show.setAccessible(true);
			show.invoke(nicknames, nicknames);
			return null;
		});
	}

	static MenuManager menu() throws Exception {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
		// The window's class is asked reflectively for `getMenuManager`, since the
		// `IWorkbenchWindow` type does not declare it.
		MenuManager menuBar = (MenuManager) window.getClass().getMethod("getMenuManager").invoke(window);
		return (MenuManager) menuBar.find(MENU);
	}

	/**
	 * Searches depth-first through submenus and returns the first item whose id matches.
	 */
	static IContributionItem find(MenuManager menu, String id) {
		for (IContributionItem item : menu.getItems()) {
			IContributionItem found = id.equals(item.getId()) ? item : item instanceof MenuManager ? find((MenuManager) item, id) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Selects the project in the Project Explorer, then starts the plug-in's menu item if it is enabled. */
	void runMenuItem(String id, IProject project) throws Exception {
		String full = id.contains(".") ? ACTIONS + id : id;
		String error = onDisplay(() -> {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
			// The Project Explorer is shown and the project selected there, so the action sees the
			// project as the window's selection.
			Object explorer = window.getActivePage().showView("org.eclipse.ui.navigator.ProjectExplorer");
			((ISetSelectionTarget) explorer).selectReveal(new StructuredSelection(project));
			IContributionItem item = find(menu(), full);
			if (item == null) {
				return "no menu item " + full;
			}
			IAction action = ((ActionContributionItem) item).getAction();
			((DelegatingAction) action).update(window.getSelectionService().getSelection());
			if (!action.isEnabled()) {
				return "menu item " + full + " is disabled";
			}
			// Running the action later lets this callable return before the action's modal dialogs
			// start their own event loops.
			Display.getCurrent().asyncExec(action::run);
			return "";
		});
		// An empty string means the action was scheduled; any other text is the reason it was not.
		if (!error.isEmpty()) {
			throw new AssertionError(error);
		}
	}

	/** Waits for the host's dialog of that title (or an error), presses its default button and returns its texts (an input's after "[input]"). */
	static String dialog(String title) throws Exception {
		// The first visible dialog found must carry the expected title. If not, the
		// `AssertionError` passes through `onDisplay` to the driver thread and ends the wait at
		// once.
		return waitFor("the dialog " + title, () -> onDisplay(() -> {
			for (Shell s : Display.getCurrent().getShells()) {
				if (isDialog(s)) {
					String texts = texts(s);
					if (!title.equals(s.getText())) {
						throw new AssertionError("dialog " + s.getText() + ": " + texts);
					}
					s.getDefaultButton().notifyListeners(SWT.Selection, new Event());
					return texts;
				}
			}
			return null;
		}));
	}

	static boolean isDialog(Shell s) {
		// A dialog here is any visible, titled shell other than the first workbench window's
		// shell.
		return s.isVisible() && !s.getText().isEmpty() && s != PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell();
	}

	/**
	 * Labels contribute their text plus a newline, and Text fields contribute "[input]" plus their
	 * text, recursing into composites. For example, a Label "Saved" and a Text "a.xml" give
	 * "Saved\n[input]a.xml".
	 */
	static String texts(Composite c) {
		StringBuilder b = new StringBuilder();
		for (Control child : c.getChildren()) {
			b.append(child instanceof Text ? "[input]" + ((Text) child).getText() : child instanceof Label ? ((Label) child).getText() + "\n" : "");
			b.append(child instanceof Composite ? texts((Composite) child) : "");
		}
		return b.toString();
	}

	static void screenshot(File file) throws Exception {
		// The capture waits until some dialog is showing, so the screenshot includes it.
		waitFor("a dialog", () -> onDisplay(() -> {
			for (Shell s : Display.getCurrent().getShells()) {
				if (isDialog(s)) {
					return true;
				}
			}
			return null;
		}));
		onDisplay(() -> {
			Display display = Display.getCurrent();
			// The image covers the whole display, and the GC copies the screen's pixels into it.
			Image image = new Image(display, display.getBounds());
			GC gc = new GC(display);
			gc.copyArea(image, 0, 0);
			gc.dispose();
			ImageLoader loader = new ImageLoader();
			loader.data = new ImageData[] {image.getImageData()};
			loader.save(file.getPath(), SWT.IMAGE_PNG);
			image.dispose();
			return null;
		});
		System.out.println("TEST screenshot " + file);
	}

	static <T> T onDisplay(Callable<T> c) throws Exception {
		// One-element arrays carry the result and failures out of the lambda. Checked exceptions
		// and errors are rethrown separately, so each keeps its type on the caller's thread.
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		Error[] error = new Error[1];
		Display.getDefault().syncExec(() -> {
			try {
				result[0] = c.call();
			}
			catch (Exception e) {
				failure[0] = e;
			}
			catch (Error e) {
				error[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		if (error[0] != null) {
			throw error[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	static <T> T waitFor(String what, Callable<T> c) throws Exception {
		// The loop makes 300 tries 100 ms apart, about 30 seconds in all. An exception from `c`
		// ends the wait at once instead of being retried.
		for (int i = 0; i < 300; i++) {
			T t = c.call();
			if (t != null) {
				return t;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out waiting for " + what);
	}
}
