// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: starts the modeling core; its application is the controller of its commands. */
public class SdeLauncher {
	private static SdeLauncher launched;
	private final SdeController application;

	private SdeLauncher(SdeController application) {
		this.application = application;
	}

	public static synchronized SdeLauncher launch(char edition) {
		if (launched == null) {
			launched = new SdeLauncher(new SdeController());
			System.out.println("[host] The modeling core started");
		}
		return launched;
	}

	public SdeController getApplication() {
		return application;
	}

	/** The started core's controller, or null before it starts. */
	public static synchronized SdeController controller() {
		return launched == null ? null : launched.application;
	}
}
