// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: the sessions a view factory draws with. The host's renderer reads the project and the
 * shape library through them; the stand-in's views need neither, so they are only kept.
 */
public class ViewContext {
	private final List<Object> sessions = new ArrayList<>();

	public void register(Object session) {
		sessions.add(session);
	}
}
