package com.vp.vpsde.ec;

import java.io.FileInputStream;
import java.util.concurrent.Callable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;

import core.DelegatingAction;

/**
 * Drives the plug-in in the workbench the way a user does, when -Dvpsde.test.model names a model file:
 * puts the model into a new Eclipse project, selects the project in the Project Explorer and runs the
 * plug-in's menu items: Start on the closed project ("Project is closed"), Start on the open project
 * (the model opens), Unload (the model is unloaded). Prints "TEST PASSED" or "TEST FAILED: why", then
 * closes the workbench.
 */
public class WorkbenchDriver implements IStartup {
	static final String MENU = "com.vp.vpsde.ec.menu";
	static final String START = "com.vp.vpsde.ec.actions.modeling.StartAction";
	static final String UNLOAD = "com.vp.vpsde.ec.actions.modeling.UnloadAction";

	public void earlyStartup() {
		if (System.getProperty("vpsde.test.model") != null) {
			new Thread(this::drive, "workbench test").start();
		}
	}

	void drive() {
		String result = "PASSED";
		try {
			VPSDEECPlugin plugin = waitFor("the plug-in's start", () -> VPSDEECPlugin.getInstance() != null
					&& VPSDEECPlugin.getInstance().isInitialized() ? VPSDEECPlugin.getInstance() : null);
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("shop");
			project.create(null);
			project.open(null);
			IFile model = project.getFile("shop.xml");
			try (FileInputStream in = new FileInputStream(System.getProperty("vpsde.test.model"))) {
				model.create(in, true, null);
			}
			project.close(null);
			runMenuItem(START, project);
			waitFor("the message \"Project is closed\"", () -> onDisplay(() -> {
				for (Shell s : Display.getCurrent().getShells()) {
					if ("Project is closed".equals(s.getText()) && s.isVisible()) {
						s.close();
						return true;
					}
				}
				return null;
			}));
			System.out.println("TEST a closed project gives \"Project is closed\"");
			project.open(null);
			runMenuItem(START, project);
			waitFor("the model opened", () -> plugin.getModelController().getCurrentModel());
			System.out.println("TEST Start opened the model of project " + plugin.getModelController().getProject().getName());
			runMenuItem(UNLOAD, project);
			waitFor("the model unloaded", () -> plugin.getModelController().getCurrentModel() == null ? true : null);
			System.out.println("TEST Unload unloaded the model");
		}
		catch (Throwable t) {
			t.printStackTrace();
			result = "FAILED: " + t;
		}
		System.out.println("TEST " + result);
		Display.getDefault().asyncExec(() -> PlatformUI.getWorkbench().close());
	}

	/** Selects the project in the Project Explorer, then runs the plug-in's menu item if it is enabled. */
	void runMenuItem(String id, IProject project) throws Exception {
		String error = onDisplay(() -> {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
			Object explorer = window.getActivePage().showView("org.eclipse.ui.navigator.ProjectExplorer");
			((ISetSelectionTarget) explorer).selectReveal(new StructuredSelection(project));
			MenuManager menuBar = (MenuManager) window.getClass().getMethod("getMenuManager").invoke(window);
			MenuManager menu = (MenuManager) menuBar.find(MENU);
			if (menu == null || menu.find(id) == null) {
				return "no menu item " + id;
			}
			DelegatingAction action = (DelegatingAction) ((ActionContributionItem) menu.find(id)).getAction();
			action.update(window.getSelectionService().getSelection());
			if (!action.isEnabled()) {
				return "menu item " + id + " is disabled";
			}
			action.run();
			return "";
		});
		if (!error.isEmpty()) {
			throw new AssertionError(error);
		}
	}

	static <T> T onDisplay(Callable<T> c) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		Display.getDefault().syncExec(() -> {
			try {
				result[0] = c.call();
			}
			catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	static <T> T waitFor(String what, Callable<T> c) throws Exception {
		for (int i = 0; i < 600; i++) {
			T t = c.call();
			if (t != null) {
				return t;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out waiting for " + what);
	}
}
