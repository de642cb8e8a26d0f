// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.app.VelocityEngine;

/**
 * Stand-in: the host's template loader: a Velocity engine whose resource loader and log are the
 * project's adapters. Template names are file paths.
 */
public class tzp {
	private static tzp instance;
	private final VelocityEngine engine = new VelocityEngine();

	private tzp() {
		Properties p = new Properties();
		p.setProperty("resource.loader", "adapter");
		p.setProperty("adapter.resource.loader.class", "com.vp.instantgenerator.ResourceLoaderAdapter");
		p.setProperty("runtime.log.logsystem.class", "com.vp.instantgenerator.LogSystemAdapter");
		try {
			engine.init(p);
		}
		catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized tzp a() {
		if (instance == null) {
			instance = new tzp();
		}
		return instance;
	}

	public Template a(String path) throws Exception {
		return engine.getTemplate(path, "UTF-8");
	}
}
