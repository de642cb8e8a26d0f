// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: an open session on the application's shape library; the stand-in loads no shapes. */
public class LibrarySession {

	public LibrarySession(Object library) {
	}

	public void setHandler(LibraryHandler handler) {
	}

	public void close() {
	}
}
