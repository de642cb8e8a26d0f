/*
 * Launches SDE as a progress task and records the outcome in the plugin's started and starting
 * flags. A run that finds SDE started reports success at once, and one that finds it starting
 * returns without setting a result. A disabled plugin or failed startup checks stop the run before
 * launching, and success depends on the launcher returning an application. Every failure path
 * refreshes the UI.
 */
package com.vp.vpsde.ec;

import org.eclipse.core.resources.IProject;

import core.Messages;
import core.Notification;
import core.NotificationCenter;
import core.ProductInfo;
import core.ProgressTask;
import core.SdeLauncher;
import core.ServiceRegistry;
import core.StartupCheck;
import core.StartupService;

/**
 * Starts SDE inside the workbench.
 */
class StartupSDEECRunnable extends ProgressTask {

	final VPSDEECPlugin plugin;
	
	private final IProject project;
	
	public StartupSDEECRunnable(VPSDEECPlugin plugin, IProject project) { 
		
		super("Starting "+ProductInfo.name+"...");
		
		this.plugin = plugin;
		
		this.project = project;
		
	}
	
	public void run() { 
	
		if (plugin.started||plugin.starting) {
			
			if (plugin.started) 
			
			setSuccessful(true); 
			
					return;
		}

		try {

			if (!plugin.active) {

				String dismessage = Messages.pluginDisabled()+"\nReason:"+plugin.stopReason;
			
				plugin.notifier.showError(Messages.pluginDisabled(),dismessage,0,0);

				setSuccessful(false);
			
				plugin.refreshUi();
				
				return;
			}

			// run the startup checks
			if (!StartupCheck.check(this, project)) {

				setSuccessful(false);
				
				plugin.refreshUi();
				
				return;
			}

			// Set only after the checks pass, so another run during the launch returns early.
			plugin.starting = true;

			VPSDEECLogger.info("Starting " + ProductInfo.name + "...");

			// start the model

			SdeLauncher csuccess = SdeLauncher.launch('e');
			
			plugin.getModelProvider().initialize();

			ServiceRegistry.getInstance().register(new StartupService());
			
			if (csuccess != null && csuccess.getApplication() != null) {

				VPSDEECLogger.info(ProductInfo.name + " started.");
				plugin.starting = false;
				plugin.started = true;
				
				// The version strings are compared as text: "1.5.0_06" sorts before "1.5.0_12" and
				// posts the warning, while "1.6.0" sorts after it at the third character and does
				// not.
				if ("1.5.0_12".compareTo(System.getProperty("java.version")) > 0) {
					
					Notification o = new Notification();
					
					o.setType(3);
					
					o.setMessage(Messages.javaVersionWarning());
					
					NotificationCenter.getInstance().post(o);
					
				}
				
				setSuccessful(true);
				
			} else {

				VPSDEECLogger.error("Cannot start " + ProductInfo.name);
				plugin.starting = false;
				setSuccessful(false);
				plugin.refreshUi();
				return;
			}

		} catch (Throwable t) {

			// Any throwable from launch or setup also clears the starting flag, so a later run can
			// try again.
			VPSDEECLogger.error("Cannot start " + ProductInfo.name);
			VPSDEECLogger.error(t);
			plugin.starting = false;
			setSuccessful(false);
			plugin.refreshUi();
			return;
		}

	}
	
}
