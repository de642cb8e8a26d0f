// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.ArrayList;
import java.util.List;

/** Stand-in: the services registered with the host. */
public class ServiceRegistry {
	private static final ServiceRegistry instance = new ServiceRegistry();
	private final List<Object> services = new ArrayList<>();

	public static ServiceRegistry getInstance() {
		return instance;
	}

	public synchronized void register(StartupService service) {
		services.add(service);
	}
}
