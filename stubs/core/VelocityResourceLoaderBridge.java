// Stand-in for the modeling tool's core platform (package core): not the host itself, only the plain
// behaviour its callers in this project need.
package core;

import java.io.InputStream;

import org.apache.commons.collections.ExtendedProperties;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.resource.Resource;
import org.apache.velocity.runtime.resource.loader.FileResourceLoader;
import org.apache.velocity.runtime.resource.loader.ResourceLoader;

/**
 * Stand-in: the host's Velocity resource loader; template names are file paths (absolute, or
 * relative to the working folder), handed on to Velocity's file loader.
 */
public class VelocityResourceLoaderBridge extends ResourceLoader {
	private final FileResourceLoader files = new FileResourceLoader();

	public void commonInit(RuntimeServices services, ExtendedProperties properties) {
		super.commonInit(services, properties);
		files.commonInit(services, properties);
	}

	public void init(ExtendedProperties properties) {
		ExtendedProperties p = new ExtendedProperties();
		p.setProperty("path", "/");
		files.init(p);
	}

	public InputStream getResourceStream(String name) throws ResourceNotFoundException {
		return getPossibleLoader(name).getResourceStream(updateTemplateName(name));
	}

	/** The loader that serves the template. */
	protected ResourceLoader getPossibleLoader(String name) {
		return files;
	}

	/** The template's absolute file path. */
	protected String updateTemplateName(String name) {
		return new java.io.File(name.replace('\\', '/')).getAbsolutePath();
	}

	public boolean isSourceModified(Resource resource) {
		return files.isSourceModified(resource);
	}

	public long getLastModified(Resource resource) {
		return files.getLastModified(resource);
	}
}
