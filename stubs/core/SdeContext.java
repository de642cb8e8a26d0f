// Stand-in for the modeling tool's core platform (package core).
package core;

import com.vp.vpsde.ec.VPSDEECPlugin;

/**
 * Stand-in: the host's side of the plug-in. When the plug-in hands itself over, the host gives it
 * its parts (one set, shared by every instance of the plug-in class).
 */
public class SdeContext {
	private static final Notifier notifier = new Notifier();
	private static final ModelController modelController = new ModelController();
	private static final EditorManager editorManager = new EditorManager();
	private static final ViewState viewState = new ViewState();
	private static final WorkspaceState workspaceState = new WorkspaceState();
	private static final ModelStore modelStore = new ModelStore();
	private static final ModelProvider modelProvider = new ModelProvider();
	private static final EditorSupport editorSupport = new EditorSupport();
	private static volatile ProjectModel model;

	public static void setPlugin(VPSDEECPlugin plugin) {
		plugin.setNotifier(notifier);
		plugin.setModelController(modelController);
		plugin.setModelLock(editorManager);
		plugin.setViewState(viewState);
		plugin.setWorkspaceState(workspaceState);
		plugin.setModelStore(modelStore);
		plugin.setModelProvider(modelProvider);
		plugin.setEditorSupport(editorSupport);
	}

	public static void setModel(ProjectModel opened) {
		model = opened;
	}

	public static ProjectModel getModel() {
		return model;
	}

	static EditorManager getEditorManager() {
		return editorManager;
	}

	static Notifier getNotifier() {
		return notifier;
	}
}
