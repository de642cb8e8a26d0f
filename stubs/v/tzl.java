// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.List;

/** Stand-in: the result of a list operation of {@link tzj}. */
public class tzl<L extends List> extends ListResult<L> {

	public tzl(boolean changed, L list) {
		super(changed, list);
	}
}
