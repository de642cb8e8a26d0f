/*
 * Velocity log bridge subclass whose init and message overrides only delegate to
 * VelocityLogBridge, leaving its behaviour unchanged.
 */
package com.vp.instantgenerator;

import org.apache.velocity.runtime.RuntimeServices;

import core.VelocityLogBridge;

public class LogSystemAdapter extends VelocityLogBridge {

    @Override
    public void init(RuntimeServices services) throws Exception {
        super.init(services);
    }

    @Override
    public void logVelocityMessage(int level, String message) {
        super.logVelocityMessage(level, message);
    }
}
