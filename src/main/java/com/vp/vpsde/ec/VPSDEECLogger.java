/*
 * Each public method picks a severity and funnels into `log`, which resolves the bundle on every
 * call.
 */
package com.vp.vpsde.ec;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The plug-in's log: the workbench's log (the workspace's .metadata/.log) when the plug-in runs in
 * the workbench, else the standard error stream.
 */
public class VPSDEECLogger {

	public static void info(String message) {
		log(IStatus.INFO, message, null);
	}

	public static void warn(String message) {
		log(IStatus.WARNING, message, null);
	}

	/**
	 * `String.valueOf` turns a null exception message into the text "null", so the status message
	 * is never null.
	 */
	public static void warn(Throwable t) {
		log(IStatus.WARNING, String.valueOf(t.getMessage()), t);
	}

	public static void error(String message) {
		log(IStatus.ERROR, message, null);
	}

	public static void error(Throwable t) {
		log(IStatus.ERROR, String.valueOf(t.getMessage()), t);
	}

	private static void log(int severity, String message, Throwable t) {
		Bundle bundle = FrameworkUtil.getBundle(VPSDEECLogger.class);
		// `FrameworkUtil` returns no bundle when the class was not loaded by an OSGi framework. In
		// that case the message and any stack trace go to standard error instead.
		if (bundle == null) {
			System.err.println(message);
			if (t != null) {
				t.printStackTrace();
			}
			return;
		}
		Platform.getLog(bundle).log(new Status(severity, bundle.getSymbolicName(), message, t));
	}

}
