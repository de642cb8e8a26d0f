/*
 * Describes PHP's direct IO extension by a display label, nine low-level descriptor function names
 * and a constant list. The constants name fcntl commands, lock types, open flags and permission
 * bits used with those functions. Each list is returned through an accessor that overrides
 * PhpExtension.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpDirectIoExtension extends PhpExtension {

	public static String[] PREDEFINED_CONSTANTS = { "c", "F_DUPFD", "F_GETFD",
			"F_GETFL", "F_GETLK", "F_GETOWN", "F_RDLCK", "F_SETFL", "F_SETLK",
			"F_SETLKW", "F_SETOWN", "F_UNLCK", "F_WRLCK", "O_APPEND",
			"O_ASYNC", "O_CREAT", "O_EXCL", "O_NDELAY", "O_NOCTTY",
			"O_NONBLOCK", "O_RDONLY", "O_RDWR", "O_SYNC", "O_TRUNC",
			"O_WRONLY", "S_IRGRP", "S_IROTH", "S_IRUSR", "S_IRWXG", "S_IRWXO",
			"S_IRWXU", "S_IWGRP", "S_IWOTH", "S_IWUSR", "S_IXGRP", "S_IXOTH",
			"S_IXUSR" };

	/**
	 * Nine dio_ function names in alphabetical order, covering descriptor open, read, write, seek,
	 * stat, truncate, fcntl, terminal attributes and close.
	 */
	public static String[] FUNCTIONS = { "dio_close", "dio_fcntl", "dio_open",
			"dio_read", "dio_seek", "dio_stat", "dio_tcsetattr",
			"dio_truncate", "dio_write" };

	public String getName() {
		return "Direct IO Functions";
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
