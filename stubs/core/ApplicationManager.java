// Stand-in for the modeling tool's core platform (package core).
package core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in: the running application: the project it has open. */
public class ApplicationManager {
	private static final ApplicationManager INSTANCE = new ApplicationManager();

	public static ApplicationManager getInstance() {
		return INSTANCE;
	}

	/** What reports are written with: the stand-in's reports are written in UTF-8. */
	public Charset getReportContext() {
		return StandardCharsets.UTF_8;
	}

	/** The project whose model is open in the plug-in, or null. */
	public ModelProject getCurrentProject() {
		Project current = Project.getCurrent();
		return current == null ? null : new ModelProject(current);
	}
}
