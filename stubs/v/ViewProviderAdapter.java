// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: registers a view provider on a diagram model. */
public class ViewProviderAdapter implements ModelListener {
	final ViewProvider provider;

	public ViewProviderAdapter(ViewProvider provider) {
		this.provider = provider;
	}
}
