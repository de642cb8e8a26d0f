// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.ArrayList;

import v.MElement;

/**
 * Stand-in: collapses chains of packages: a package whose only child is a package becomes one
 * package with the dotted name ("com" holding only "shop" becomes "com.shop").
 */
public class ModelCollapser {

	public void collapse(Project project) {
		for (MElement e : project.getModel().getElements()) {
			collapse(e);
		}
	}

	private void collapse(MElement p) {
		if (!"Package".equals(p.getModelType())) {
			return;
		}
		while (p.getChildren().size() == 1 && "Package".equals(p.getChildren().get(0).getModelType())) {
			MElement only = p.getChildren().remove(0);
			p.setName(p.getName() + "." + only.getName());
			for (MElement c : only.getChildren()) {
				p.addChild(c);
			}
		}
		for (MElement c : new ArrayList<>(p.getChildren())) {
			collapse(c);
		}
	}
}
