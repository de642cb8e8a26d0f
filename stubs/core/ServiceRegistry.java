// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.ArrayList;
import java.util.List;

/** Stand-in: the core's one registry of services (storage managers, report writers). */
public class ServiceRegistry {
	private static final ServiceRegistry INSTANCE = new ServiceRegistry();

	private final List<StorageManager> storageManagers = new ArrayList<>();
	private final List<ReportWriter> reportWriters = new ArrayList<>();
	private final List<Object> services = new ArrayList<>();

	public static ServiceRegistry getInstance() {
		return INSTANCE;
	}

	public void addStorageManager(StorageManager manager) {
		storageManagers.add(manager);
	}

	public void addReportWriter(ReportWriter writer) {
		reportWriters.add(writer);
	}

	/** The manager that holds a storage open, or null. */
	StorageManager getStorageManager(Object storage) {
		for (StorageManager m : storageManagers) {
			if (m.storage == storage && !m.released) {
				return m;
			}
		}
		return null;
	}

	/** The last registered writer still open, or null. */
	ReportWriter getReportWriter() {
		for (int i = reportWriters.size() - 1; i >= 0; i--) {
			if (!reportWriters.get(i).closed) {
				return reportWriters.get(i);
			}
		}
		return null;
	}

	public synchronized void register(StartupService service) {
		services.add(service);
	}
}
