// Stand-in for the modeling tool's core platform (package v).
package v;

import org.apache.velocity.Template;

/** Stand-in: a readable name of the template loader {@link tzp}. */
public class TemplateLoader {
	private static final TemplateLoader INSTANCE = new TemplateLoader();

	public static TemplateLoader getInstance() {
		return INSTANCE;
	}

	public Template getTemplate(String path) throws Exception {
		return tzp.a().a(path);
	}
}
