// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in: builds a workbench window's menus and tool bar from the plug-in's actions file:
 * <pre>
 * &lt;actions&gt;
 *   &lt;menu id="..." label="..." [handler="class of a MenuHandler or ContributionMenuHandler"]&gt;
 *     &lt;action class="class of a BaseAction" label="..." [id="..."] [style="check|radio"]/&gt;
 *     &lt;separator/&gt;  &lt;menu ...&gt;...&lt;/menu&gt;
 *   &lt;/menu&gt;
 *   &lt;toolbar id="..."&gt; &lt;action .../&gt; &lt;/toolbar&gt;
 * &lt;/actions&gt;
 * </pre>
 * The file is read from the plug-in's folder, else from the class path. Each menu asks its actions
 * whether they are enabled for the workbench's selection when it is shown.
 */
public class XmlActionContributor implements ActionContributor {
	private final Element root;
	private final List<DelegatingAction> actions = new ArrayList<>();

	public XmlActionContributor(String resource) {
		try (InputStream in = open(resource)) {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		}
		catch (Exception e) {
			throw new IllegalStateException("Cannot read " + resource, e);
		}
	}

	private static InputStream open(String resource) throws IOException {
		String dir = InstallPaths.getPluginPath();
		if (dir != null && new File(dir, resource).isFile()) {
			return new FileInputStream(new File(dir, resource));
		}
		InputStream in = XmlActionContributor.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new FileNotFoundException(resource);
		}
		return in;
	}

	public void contribute(IMenuManager menuBar) {
		for (Element x : children(root, "menu")) {
			MenuManager menu = createMenu(x);
			if (menuBar.find(IWorkbenchActionConstants.MB_ADDITIONS) != null) {
				menuBar.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, menu);
			}
			else {
				menuBar.add(menu);
			}
			System.out.println("[host] Contributed the menu " + menu.getMenuText() + " (" + count(menu) + " actions)");
		}
	}

	public void contribute(ICoolBarManager coolBar) {
		for (Element x : children(root, "toolbar")) {
			ToolBarManager bar = new ToolBarManager(coolBar.getStyle());
			fill(bar, x);
			coolBar.add(new ToolBarContributionItem(bar, x.getAttribute("id")));
		}
		setModel(null);
	}

	/** Updates the state of the actions (the tool bar shows it at once, the menus when shown). */
	public void setModel(ProjectModel model) {
		TaskRunner.getInstance().runOnDisplay(() -> {
			Object selection = ProjectSelection.currentSelection();
			for (DelegatingAction a : actions) {
				a.update(selection);
			}
		}, false);
	}

	private MenuManager createMenu(Element x) {
		MenuManager menu = new MenuManager(x.getAttribute("label"), x.getAttribute("id"));
		fill(menu, x);
		Object handler = x.hasAttribute("handler") ? create(x.getAttribute("handler")) : null;
		if (handler instanceof MenuHandler) {
			((MenuHandler) handler).setContributionManager(menu);
			((MenuHandler) handler).addLanguageActions();
		}
		if (handler instanceof ContributionMenuHandler) {
			((ContributionMenuHandler) handler).setMenuManager(menu);
		}
		menu.addMenuListener(m -> {
			if (handler instanceof ContributionMenuHandler) {
				((ContributionMenuHandler) handler).updateNicknameMenu();
			}
			Object selection = ProjectSelection.currentSelection();
			for (IContributionItem item : m.getItems()) {
				if (item instanceof ActionContributionItem && ((ActionContributionItem) item).getAction() instanceof DelegatingAction) {
					((DelegatingAction) ((ActionContributionItem) item).getAction()).update(selection);
				}
			}
		});
		return menu;
	}

	private void fill(IContributionManager manager, Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) {
				continue;
			}
			Element x = (Element) n;
			if ("menu".equals(x.getTagName())) {
				manager.add(createMenu(x));
			}
			else if ("separator".equals(x.getTagName())) {
				manager.add(new Separator());
			}
			else if ("action".equals(x.getTagName())) {
				Object delegate = create(x.getAttribute("class"));
				if (delegate instanceof BaseAction) {
					String id = x.hasAttribute("id") ? x.getAttribute("id") : x.getAttribute("class");
					int style = "check".equals(x.getAttribute("style")) ? DelegatingAction.AS_CHECK_BOX
							: "radio".equals(x.getAttribute("style")) ? DelegatingAction.AS_RADIO_BUTTON : DelegatingAction.AS_PUSH_BUTTON;
					DelegatingAction action = new DelegatingAction(x.getAttribute("label"), style, id, null, x.getAttribute("label"), 0,
							(BaseAction) delegate);
					manager.add(action);
					actions.add(action);
				}
			}
		}
	}

	private static Object create(String className) {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException | LinkageError e) {
			System.err.println("[host] Cannot create " + className + ": " + e);
			return null;
		}
	}

	private static int count(MenuManager menu) {
		int n = 0;
		for (IContributionItem item : menu.getItems()) {
			n += item instanceof MenuManager ? count((MenuManager) item) : item instanceof ActionContributionItem ? 1 : 0;
		}
		return n;
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> found = new ArrayList<>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && tag.equals(((Element) n).getTagName())) {
				found.add((Element) n);
			}
		}
		return found;
	}
}
