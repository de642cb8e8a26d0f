// Stand-in for the modeling tool's core platform (package core): not the host itself, only the plain
// behaviour its callers in this project need.
package core;

import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.log.LogSystem;
import org.apache.velocity.runtime.log.SystemLogChute;

/** Stand-in: the host's Velocity log; hands each message on to Velocity's log to System.err. */
public class VelocityLogBridge implements LogSystem {
	private final SystemLogChute log = new SystemLogChute();

	public void init(RuntimeServices services) throws Exception {
		log.init(services);
	}

	public void logVelocityMessage(int level, String message) {
		log.log(level, message);
	}
}
