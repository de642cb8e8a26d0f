// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Map;

/** Stand-in: the result of {@link tzj#a(Map, Object, Object)}: whether the map changed, and the map. */
public class tzm {
	private final boolean changed;
	private final Map map;

	public tzm(boolean changed, Map map) {
		this.changed = changed;
		this.map = map;
	}

	public boolean a() {
		return changed;
	}

	public Map b() {
		return map;
	}

	// the map under the names the readable helpers' callers use

	public Map build() {
		return map;
	}

	public Map finish() {
		return map;
	}
}
