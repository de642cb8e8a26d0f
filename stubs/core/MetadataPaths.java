// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the workspace's metadata folder, where the host keeps its settings. */
public class MetadataPaths {
	private static String metadataPath;

	public static void setMetadataPath(String path) {
		metadataPath = path;
	}

	public static String getMetadataPath() {
		return metadataPath;
	}
}
