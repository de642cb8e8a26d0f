// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: what runs when the host has opened a model, or failed to. */
public abstract class ModelCallback implements Runnable {
	private ProjectModel model;

	public ProjectModel getModel() {
		return model;
	}

	public void setModel(ProjectModel model) {
		this.model = model;
	}

	/** Whether the host runs this callback on the display thread. */
	public abstract boolean runsOnDisplay();
}
