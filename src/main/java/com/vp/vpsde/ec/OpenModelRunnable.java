/*
 * Opens a project's UML model as a progress task, first starting SDE through the inherited startup
 * run when the plugin is not yet started. Each early exit marks the task unsuccessful: a closed
 * project, an open already in progress, or a current model the editor manager will not release.
 * The plugin's opening flag is set before the model controller is asked to open, and either
 * callback passed to it clears the flag, so overlapping opens are refused.
 */
package com.vp.vpsde.ec;

import org.eclipse.core.resources.IProject;

import core.ActionContributor;
import core.Messages;
import core.ModelCallback;
import core.ModelEditor;
import core.ProjectModel;
import core.SdeContext;
import core.TaskRunner;

/**
 * Starts SDE when needed, then opens the UML model of a project.
 */
class OpenModelRunnable extends StartupSDEECRunnable {

	final IProject project;
	
	final ModelCallback callback;
	
	/**
	 * Passed through unchanged to the model controller's open call.
	 */
	private final boolean silent;
	
	final VPSDEECPlugin plugin;
	
	OpenModelRunnable(VPSDEECPlugin plugin, IProject project, ModelCallback callback, boolean silent) { 
		
		super(plugin,project);
		
		this.plugin = plugin;
		
		this.project = project;
		
		this.callback = callback;
		
		this.silent = silent;
		
	}
	
	public void run() { 
				
		// A closed project fails before any attempt to start SDE.
		if (!project.isOpen()) { 
			
			plugin.notifier.showMessage("Project is closed", Messages.projectClosed(project.getName()),0,0);
		
			setSuccessful(false);
			
			return;
			
		} else { 
			
			// Only editors of this project in the active window are put into the loading state.
			TaskRunner.getInstance().runOnDisplay(new Runnable() {

				public void run() {
					
					ModelEditor[] editors = plugin.getModelLock().getEditors();
					
					if (editors!=null) { 
						
						for (int i=0;i<editors.length;i++) {
							
							if (editors[i].getProject()==project&&editors[i].getSite().getWorkbenchWindow()==VPSDEECPlugin.getActiveWindow()) { 
								
								editors[i].showLoading();
								
							}
							
						}
						
					}
					
				}
				
			},false);
				
		}
		
		// Whether SDE is started here or was already started decides the success checked below.
		if (!plugin.isStarted()) { 
			
			super.run();
			
		} else { 
			
			setSuccessful(true);
			
		}
				
		if (isSuccessful()) { 
			
			// Another open is in progress, so this request is refused rather than queued.
			if (plugin.opening) {
				
				plugin.notifier.showMessage("Opening Project",Messages.projectOpening(),0,0);
				
				setSuccessful(false);
				
				return;
			}
			
			// While a current model exists that the editor manager cannot close, this project is
			// not opened; its editors in every window are refreshed instead.
			if (plugin.modelController.getCurrentModel()!=null&&!plugin.modelLock.canCloseModel()) { 
				
				TaskRunner.getInstance().runOnDisplay(new Runnable() { 

					public void run() {
						
						ModelEditor[] editors = plugin.getModelLock().getEditors();
						
						if (editors!=null) { 
							
							for (int i=0;i<editors.length;i++) {
								
								if (editors[i].getProject()==project) { 
									
									editors[i].refresh();
									
								}
								
							}
							
						}
						
					}
					
				},false);

				
				setSuccessful(false);
				
				return;
				
			}
						
			setMessage("Opening UML model for "+project.getName()+"...");
			
			plugin.opening = true;
			
			// The first callback publishes the new model to the context, the caller's callback,
			// the model store, the editor manager and every window contributor.
			plugin.modelController.open(project, new ModelCallback() { 
				
				public void run() { 
					
					plugin.refreshUi();
					
					ProjectModel srcModel = getModel(); 

					SdeContext.setModel(srcModel);

					if (callback!=null) { 
						
						callback.setModel(srcModel);
						
						// The caller's callback chooses its own thread and is given the model
						// before it is scheduled.
						if (callback.runsOnDisplay()) { 
						
							TaskRunner.getInstance().runOnDisplay(callback,false);
							
						} else { 
							
							TaskRunner.getInstance().runInBackground(callback,false);
							
						}
						
					}
					
					plugin.getModelStore().put(project, srcModel);
					
					plugin.getModelLock().setModel(srcModel);					
							
					ActionContributor[] contributors = plugin.getAllContributors();
					
					for (int i=0;i<contributors.length;i++) { 
					
						contributors[i].setModel(srcModel);
							
					}
					
					plugin.opening = false;
					
					return ;
				}

				public boolean runsOnDisplay() {
					return true;
				}
				

				
			}, new ModelCallback() { 
				
				// Clears the model from every window contributor and releases the opening flag.
				public void run() { 
					
					plugin.refreshUi();

					ActionContributor[] contributors = plugin.getAllContributors();
					
					for (int i=0;i<contributors.length;i++) { 
					
						contributors[i].setModel((ProjectModel)null);
							
					}
					
					plugin.opening = false;
					
				}
				
				public boolean runsOnDisplay() {
					return false;
				}

				
			},silent);
			
			setSuccessful(true);
			
		} else {
			

			// Startup did not succeed, so every open editor, whatever its project, is cleared of
			// its model.
			TaskRunner.getInstance().runOnDisplay(new Runnable() { 

				public void run() {
					
					ModelEditor[] editors = plugin.modelLock.getEditors();

					for (int i=0;i<editors.length;i++) { 
						
						editors[i].setModel(null);
						
					}
					
					setSuccessful(false);
				}
			
			},true);
			
		}
		 
	}
	
}
