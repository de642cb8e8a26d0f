// Stand-in for the modeling tool's core platform (package core).
package core;

import v.ErrorHandler;

/** Stand-in: the core's error log. */
public class ErrorLog {

	public static void report(Exception e) {
		ErrorHandler.handle(e);
	}
}
