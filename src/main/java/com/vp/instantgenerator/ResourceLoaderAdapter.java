/*
 * Velocity resource loader built on VelocityResourceLoaderBridge. Every override, covering
 * initialisation, loader selection, template naming, modification checks and stream opening,
 * passes its arguments straight to the superclass and returns its result unchanged. It therefore
 * behaves exactly like the bridge while giving each hook a separate place to change.
 */
package com.vp.instantgenerator;

import java.io.InputStream;

import org.apache.commons.collections.ExtendedProperties;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.resource.Resource;
import org.apache.velocity.runtime.resource.loader.ResourceLoader;

import core.VelocityResourceLoaderBridge;

public class ResourceLoaderAdapter extends VelocityResourceLoaderBridge {

    @Override
    public void commonInit(RuntimeServices services, ExtendedProperties properties) {
        super.commonInit(services, properties);
    }

    @Override
    public long getLastModified(Resource resource) {
        return super.getLastModified(resource);
    }

    @Override
    protected ResourceLoader getPossibleLoader(String name) {
        return super.getPossibleLoader(name);
    }

    /**
     * A ResourceNotFoundException from the superclass reaches Velocity unchanged.
     */
    @Override
    public InputStream getResourceStream(String name)
            throws ResourceNotFoundException {
        return super.getResourceStream(name);
    }

    @Override
    public void init(ExtendedProperties properties) {
        super.init(properties);
    }

    @Override
    public boolean isSourceModified(Resource resource) {
        return super.isSourceModified(resource);
    }

    @Override
    protected String updateTemplateName(String name) {
        return super.updateTemplateName(name);
    }
}
