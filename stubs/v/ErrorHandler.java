// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: reports an error of a command-line tool. */
public class ErrorHandler {

	public static void handle(Exception e) {
		System.out.println("Error: " + e);
		e.printStackTrace();
	}
}
