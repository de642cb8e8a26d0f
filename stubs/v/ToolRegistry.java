// Stand-in for the modeling tool's core platform (package v).
package v;

import org.apache.velocity.VelocityContext;

/** Stand-in: the tools that the host puts into the context of the templates (none). */
public class ToolRegistry {

	public static VelocityContext getTools() {
		return uho.e();
	}
}
