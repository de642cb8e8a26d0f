// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the converter of projects of older versions, an archive beside the plug-in. */
public class ProjectConverter {
	private static String converterPath;

	public static void setConverterPath(String path) {
		converterPath = path;
	}
}
