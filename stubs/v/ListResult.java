// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.List;

/** Stand-in: the result of adding to or removing from a list: whether it changed, and the list. */
public class ListResult<L extends List> {
	private final boolean changed;
	private final L list;

	public ListResult(boolean changed, L list) {
		this.changed = changed;
		this.list = list;
	}

	public boolean a() {
		return changed;
	}

	public L b() {
		return list;
	}

	// the list under the names the readable helpers' callers use

	public L list() {
		return list;
	}

	public L toList() {
		return list;
	}

	public L build() {
		return list;
	}

	public L finish() {
		return list;
	}

	public L toStack() {
		return list;
	}
}
