// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;

import org.eclipse.core.resources.IProject;

/** Stand-in: checks before the modeling core starts: the workspace's metadata folder must exist. */
public class StartupCheck {
	public static boolean check(ProgressTask task, IProject project) {
		String metadata = MetadataPaths.getMetadataPath();
		if (metadata == null || !new File(metadata).isDirectory()) {
			task.setMessage("The workspace's metadata folder is missing: " + metadata);
			return false;
		}
		return true;
	}
}
