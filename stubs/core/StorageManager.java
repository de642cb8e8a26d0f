// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: holds a project's storage open until it is released. */
public class StorageManager {
	final Object storage;
	boolean released;

	public StorageManager(Object storage) {
		this.storage = storage;
	}

	public void release() {
		released = true;
	}
}
