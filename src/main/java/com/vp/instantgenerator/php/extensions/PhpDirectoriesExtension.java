/*
 * Describes PHP's directory extension as a display name, the two path separator constant names and
 * nine directory function names. Each list is returned by an accessor overriding PhpExtension.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpDirectoriesExtension extends PhpExtension {

	public static String[] PREDEFINED_CONSTANTS = { "DIRECTORY_SEPARATOR",
			"PATH_SEPARATOR" };

	/**
	 * The list is not alphabetical: dir sits before closedir.
	 */
	public static String[] FUNCTIONS = { "chdir", "chroot", "dir", "closedir",
			"getcwd", "opendir", "readdir", "rewinddir", "scandir" };

	public String getName() {
		return "Directory Functions";
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getPredefinedConstants()
	 */
	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getFunctions()
	 */
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
