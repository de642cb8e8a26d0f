// Stand-in for the modeling tool's core platform (package core).
package core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in: the running application. */
public class ApplicationManager {
	private static final ApplicationManager INSTANCE = new ApplicationManager();

	public static ApplicationManager getInstance() {
		return INSTANCE;
	}

	/** What reports are written with: the stand-in's reports are written in UTF-8. */
	public Charset getReportContext() {
		return StandardCharsets.UTF_8;
	}
}
