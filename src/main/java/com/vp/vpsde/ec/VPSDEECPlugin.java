package com.vp.vpsde.ec;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.UIPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

import core.ActionContributor;
import core.DebugLog;
import core.EditorManager;
import core.EditorSupport;
import core.HelpSupport;
import core.InstallPaths;
import core.MetadataPaths;
import core.ModelCallback;
import core.ModelController;
import core.ModelEditor;
import core.ModelProvider;
import core.ModelStore;
import core.Notifier;
import core.PartTracker;
import core.ProductInfo;
import core.ProjectConverter;
import core.ProjectModel;
import core.SdeContext;
import core.SdeView;
import core.SelectionTracker;
import core.StopReasons;
import core.SystemSetup;
import core.TaskRunner;
import core.ThreadingOptions;
import core.ViewState;
import core.WorkspaceState;
import core.XmlActionContributor;

/**
 * Plugin entry point
 */
public class VPSDEECPlugin  extends AbstractUIPlugin implements IStartup {

	public static final String MAIN_CLASS = "com.vp.vpsde.ec.VPSDEECMain";
	
	public static final String STARTUP_PROJECT_PROPERTY = "com.vp.vpsde.ec.VPSDEECMain.StartupProject";

	public static final String D3D_PROPERTY = "sun.java2d.d3d";
	
	private static final File  workspaceDir; 
	
	private static final File  installDir; 
	
	static {

		DebugLog.setDebug(new File("sde.debug").exists());
		SystemSetup.init();
		// Set before any AWT component is created, since AWT reads this property when its peers
		// start.
		System.setProperty("sun.awt.noerasebackground", "true");
		Toolkit.getDefaultToolkit().setDynamicLayout(true);
		
		// The static block runs on class load, so the workspace and install locations are fixed
		// once and shared by every instance; the resources plugin must already be usable here.
		workspaceDir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile();
		installDir = new File(Platform.getInstallLocation().getURL().getFile());
		
		VPSDEECLogger.info("Initializing Eclispe Dir->" + installDir);

		// A trailing separator is appended so callers can concatenate file names directly onto the
		// install path.
		InstallPaths.setInstallPath(installDir.getAbsolutePath()+java.io.File.separator);
		MetadataPaths.setMetadataPath(new File(workspaceDir, ".metadata").getAbsolutePath());
	}
	
	private File pluginDir;
	
	private File helpFile;
	
	private File converterFile;
	
	boolean active = true;
	
	boolean started = false ; 
	
	boolean starting = false;

	boolean opening = false;
	
	String stopReason;
		
	boolean initialized = false;
	
	EditorManager modelLock;
	
	private WorkspaceState workspaceState;
	
	ModelController modelController;
	
	private ViewState viewState;
	
	private ModelStore modelStore;
	
	private HashMap windowContributors = new HashMap();

	private ModelProvider modelProvider;
	
	private EditorSupport editorSupport;
	
	Notifier notifier;

	ArrayList pendingRunnables;
	
	IProject startupProject;

	private Properties pluginProperties;
	
	protected IWorkbenchWindow lastActiveWindow = null;
		
	/**
	 * Plugin instance
	 */
	private static VPSDEECPlugin instance;
		
	/**
	 * Eclipse workbench window
	 */
	IWorkbenchWindow currentWindow;
	
	/**
	 * Constructor
	 */
	public VPSDEECPlugin() {
		super();
		// The static instance is set from the constructor, so getInstance() returns this object
		// before start() or earlyStartup() has run.
		this.instance = this;
		this.pendingRunnables = new ArrayList();		
		SdeContext.setPlugin(this);
        // Called before any window listener exists; earlyStartup skips this window in its loop and
        // contributes to it in its final display task instead.
        this.currentWindow = getActiveWindow();
        
	}
	
	public Properties getPluginProperties() { 
		
		 if (pluginProperties==null) { 
			 
			 loadPluginProperties();
			 
		 }
		 
		 return pluginProperties;
		 
	}

	
	/**
	 * On any failure the properties stay empty rather than null, so getPluginProperties() never
	 * retries and lookups return null.
	 */
	protected void loadPluginProperties() {

		URL u = this.getEntryUrl("plugin.properties");
		
		pluginProperties = new Properties();
		
		try {
			
			InputStream     in = u.openStream();
			pluginProperties.load(in);
			in.close();

		} catch (Throwable e) {

			VPSDEECLogger.warn("Cannot load the plugin.properties");
			VPSDEECLogger.warn(e);
			
		}
		
	}
	
	public URL getEntryUrl(String name) { 
		
		URL u = getBundle().getEntry(name);

		try {
			
			// If conversion fails the bundle URL is returned unconverted, and a path built from it
			// may not name a real file.
			u = Platform.asLocalURL(u);
			
		} catch (IOException e) {
			
			VPSDEECLogger.warn(e);
			
		}

		return u;		
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Once set true by either check, the flag is never reset to false in this class.
		if (SwingUtilities.isEventDispatchThread()) {
			ThreadingOptions.executeInEventDispatchThread=true;
		}
		if (new File("workshop.exe").exists()) {
			ThreadingOptions.executeInEventDispatchThread=true;
		}
		DebugLog.log("Execute in event dispatch thread (e.g. BEA workshop): "+ThreadingOptions.executeInEventDispatchThread);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		
		// Skipped after stopWithReason, which has already shut the controller down and cleared
		// active.
		if (active) {
			modelController.shutdown();			
		}
		
		instance = null;
		super.stop(context);
	}
	
	/**
	 * Get the plugin instance 
	 * @return the plugin instance 
	 */
	public static VPSDEECPlugin getInstance() {
		return instance;
	}
	
    public static ImageDescriptor getPluginImage(String path) { 
    	
    	return AbstractUIPlugin.imageDescriptorFromPlugin(getInstance().getPluginProperties().getProperty("PluginId"),path);
    	
    }
    
	/**
	 * A system property wins; otherwise the newline-separated "eclipse.commands" list is searched
	 * for "-Dkey=value". The value is everything after the first '=', so "-Dp=a=b" gives "a=b".
	 * Only the first match is used.
	 */
	public String getCommandProperty(String propertyKey) { 
		
		String value =	System.getProperty(propertyKey);  
			
		if (value == null) {  
	    	
	    	String eclipseCommand = System.getProperty("eclipse.commands");
	    	
	    	if (eclipseCommand != null ) {
	    	
	    		String[] commands = eclipseCommand.split("\n");
	    	
	    		for (int i=0;i<commands.length;i++) { 
			    	
			    	if (commands[i].startsWith("-D"+propertyKey+"=")) { 
			    		
			    		try {
			    			
			    			String propertyValue = commands[i].substring(commands[i].indexOf("=")+1);

			    			value = propertyValue;
			    			
			    		} catch (Throwable t) { 
			    			
			    			return null;
			    			
			    		}

			    		break;
			    		
			    	}
			    	
	    		}

	    	}
	    	
		}
		
		return value;
		
	}
	
	/*
	 *  (non-Javadoc)
	 * The plugin is contributed to the application startup extension point. This method will be called by eclipse when the plugin is initialized.
	 */
	public void earlyStartup() {

		InstallPaths.setPluginPath(getPluginDir().getAbsolutePath());
		
		String startupProjectName = getCommandProperty(STARTUP_PROJECT_PROPERTY);
		
		if (startupProjectName!=null) {
			
			try {
				
				// Only a project that exists is kept; an unknown name leaves startupProject null,
				// and startup falls through to the MAIN_CLASS check.
				IProject startupProject = ResourcesPlugin.getWorkspace().getRoot().getProject(startupProjectName);
				
				if (startupProject!=null&&startupProject.exists()) {
					
					this.startupProject = startupProject;
					
				} 
				
			} catch (Throwable t) {
				
				VPSDEECLogger.warn("Error while getting startup project :"+startupProjectName);
				VPSDEECLogger.warn(t);
				
			}
			
		}
		
		final IWorkbenchWindow[] workbenchWindows = getWorkbench().getWorkbenchWindows();
		
		//on early startup, we only contribute to the opened windows, from open listener, we have
		//to contribut to other opened window
		TaskRunner.getInstance().runOnDisplay(new Runnable() { 
			
			public void run() {
			
				// currentWindow is skipped here because the final display task gives it its
				// contributor, actions and listeners, so it is not contributed to twice.
				for (int i=0;i<workbenchWindows.length;i++) { 
					
					if (workbenchWindows[i]!=currentWindow) { 
						
						// The contributor must be registered before contributeActions, which looks
						// it up for the window and calls it without a null check.
						setWindowContributor(workbenchWindows[i], new XmlActionContributor("actions.xml"));
						
						contributeActions(workbenchWindows[i]);
						
						workbenchWindows[i].getPartService().addPartListener(PartTracker.getInstance());
						
						workbenchWindows[i].getSelectionService().addPostSelectionListener(SelectionTracker.getInstance());
						
						getViewState().addWindow(workbenchWindows[i]);
						
					}
					
				}
				
			}
			
		}, false);
	
		
		//the workbench window listener, for opening/closing window, activating/deactivating stuff
		getWorkbench().addWindowListener(new IWindowListener () { 

			public void windowActivated(final IWorkbenchWindow window) { 
				
				// Repeat activations of the same window return early, so the editor handoff below
				// runs once per switch between windows.
				if (lastActiveWindow==window) { 
					
					return;
					
				}
				
				lastActiveWindow = window;

				TaskRunner.getInstance().runOnDisplay(new Runnable() { 
				
					public void run() { 
				
						IWorkbenchPart part = window.getActivePage().getActivePart();

						if (part instanceof ModelEditor) { 

							getModelLock().setActiveEditor((ModelEditor)part,true);
							
						} else { 
							
							getModelLock().setActiveEditor(null,false);
							
						}
						
						IEditorReference[] references = window.getActivePage().getEditorReferences();
							
						if (references!=null) { 
						
							for (int i=0;i<references.length;i++) {
									
								IEditorPart editorPart = references[i].getEditor(false);
									
								if (editorPart instanceof ModelEditor) { 
										
									final ModelEditor seditor = (ModelEditor)editorPart;
										
									// Only editors of the controller's current project share its
									// model. Inactive ones either reload or take the content back
									// from its current owner, which is told first that it lost it.
									if (seditor.getProject()==modelController.getProject()) {
											
										if (seditor==part) { 
												
											continue;
												
										}
											
										if (!seditor.hasContent()) { 
											
											seditor.refresh();
												
										} else { 
												
											ModelEditor ceditor = seditor.getContentOwner();
												
											if (ceditor!=seditor) {
												
												if (ceditor!=null) { 
												
													ceditor.updateContentOwner(ceditor,true);
													
												}
												
												seditor.takeContent();
												
						
												seditor.updateContentOwner(seditor,false);
											
											}

										}
											
									}
										
								}
									
							}
								
						}
						
						if (part instanceof ModelEditor) {
							
							 final ModelEditor seditor = (ModelEditor)part;
								
							 if (!seditor.hasContent()) { 
									
								seditor.refresh();
								
								 
							 } else { 
								
								ModelEditor ceditor = seditor.getContentOwner();
								
								if (ceditor!=seditor) {
									
									if (ceditor!=null) { 
											
										ceditor.updateContentOwner(ceditor,true);
										
									}
									
									seditor.takeContent();
									
			
									seditor.updateContentOwner(seditor,false);
								
								} else { 
									
									// Reached when the active editor already owns the content.
									// Activation is delayed by two Swing event turns and then put
									// back on the display thread, so pending Swing work runs
									// first.
									getModelLock().setActivePage(window.getActivePage());	
									
									javax.swing.SwingUtilities.invokeLater(new Runnable() {
										
										public void run() {
									
											javax.swing.SwingUtilities.invokeLater(new Runnable() {
												
												public void run() {
														
													TaskRunner.getInstance().runOnDisplay(new Runnable() { 
														
														public void run() { 
								
															getInstance().getModelLock().activateContent(seditor.getContent());																												
														}
														
													},true);
												}
													
											});
											
										}
											
									});
									
								}
								
								
							 }
								
						}

					}
					
				},true);
	
			}

			public void windowDeactivated(IWorkbenchWindow window) {

			}

			public void windowClosed(IWorkbenchWindow window) {

				// Removes the contributor of the window that closed.
				setWindowContributor(window, null);
			
				getViewState().removeWindow(window);
				
			}

			public void windowOpened(IWorkbenchWindow window) {

				// The new contributor is registered for the opened window before its actions are
				// contributed.
				setWindowContributor(window, new XmlActionContributor("actions.xml"));
				
				contributeActions(window);

				window.getPartService().addPartListener(PartTracker.getInstance());
				
				window.getSelectionService().addPostSelectionListener(SelectionTracker.getInstance());
				
				getViewState().addWindow(window);
				
			}
			
		});
	
		TaskRunner.getInstance().runOnDisplay(new Runnable() {
			
			public void run() {
				
				try { 
					
					String helpFilePath = getHelpFile().getAbsolutePath();
					
					VPSDEECLogger.info("Setting help path :"+helpFilePath);

					HelpSupport.setHelpPath(helpFilePath);
					
					String converterFilePath = getConverterFile().getAbsolutePath();
					
					VPSDEECLogger.info("Setting project converter path :"+converterFilePath);
					
					ProjectConverter.setConverterPath(converterFilePath);
					
				
					VPSDEECLogger.info("Contributing actions...");
					
					setWindowContributor(currentWindow, new XmlActionContributor("actions.xml"));
					
					contributeActions(currentWindow);

					currentWindow.getPartService().addPartListener(PartTracker.getInstance());
					
					currentWindow.getSelectionService().addPostSelectionListener(SelectionTracker.getInstance());
					
					getViewState().addWindow(currentWindow);

					// Set before the pending runnables run, so any runWhenStarted call made from
					// inside one of them runs at once instead of being queued.
					initialized = true;
					
					synchronized(pendingRunnables) { 
						
						// The size is read once, so runnables queued during the loop are not run
						// here.
						int size = pendingRunnables.size();
								
						for (int i=0;i<size;i++) { 
							
							Runnable r = (Runnable)pendingRunnables.get(i);
							
							r.run();
							
						}
						
					}
					
					if (startupProject!=null) { 
						
					  // The startup project is opened only when the part tracker is not busy;
					  // otherwise the request is dropped, not retried.
					  if (!PartTracker.getInstance().getStatus().isBusy()) { 
					  
					 	  openProject(startupProject);
					 	
					  }
					 	
					} else { 
						
						// SDE starts automatically only when the system property named by
						// MAIN_CLASS equals "true", ignoring case.
						if ("true".equalsIgnoreCase(System.getProperty(VPSDEECPlugin.MAIN_CLASS))) {
						
							startSde();
							
						}
							
					}
					
				} catch (Throwable t) { 
					
					VPSDEECLogger.error(t);
					
				}
				
			}
			
		},false);

	}
	
	/**
	 * @return Returns the workspaceDir.
	 */
	public static File getWorkspaceDir() {
		return workspaceDir;
	}
	
	/**
	 * @return Returns the installDir.
	 */
	public static File getInstallDir() {
		return installDir;
	}
	
	/**
	 * @return Returns the current plugin dir
	 */
	public File getPluginDir() {
		
		if (pluginDir==null) { 
			
			// The directory comes from the local form of the bundle root URL, so it is valid only
			// when the bundle resolves to a local folder.
			pluginDir = new File(this.getEntryUrl("/").getPath());

		}
		
		return pluginDir;
		
	}
	
	/**
	 * @return Returns the current plugin help file
	 */
	public File getHelpFile() {

		if (helpFile==null) { 
		
			helpFile = new File(getPluginDir(), "vpuml-help.jar");

		}
		
		return helpFile;
		
	}
	
	public File getConverterFile() { 
		
		if (converterFile==null) { 
			
			converterFile = new File(getPluginDir(), "legacyprojectconverter.jar");
			
		}
		
		return converterFile;
		
	}
	
	public String getBundleVersion() { 
		
		return (String)this.getBundle().getHeaders().get("Bundle-Version");
		
	}
	
	/**
	 * Refresh the Eclipse UI with the current model, and the current workspace
	 */
	public void refreshUi() { 
		
		SwingUtilities.invokeLater(new Runnable() { 
			
			public void run() { 
				
				TaskRunner.getInstance().runOnDisplay(new Runnable() {

					public void run() {
						
						SdeView[] sdeViews = getViewState().getViews();
						
						for (int i = 0; i < sdeViews.length; i++) {
							
							sdeViews[i].refresh();
							
						}
					
						SdeView[] otherSdeViews = getViewState().getOtherViews();
					
						for (int i = 0; i < otherSdeViews.length; i++) { 
							
							otherSdeViews[i].reset();
							
						}
							
						ModelEditor[] editors = getModelLock().getEditors();
							
						ModelEditor activeEditor = getModelLock().getActiveEditor();
												
						for (int i=0;i<editors.length;i++) {
							
							// Non-active editors in the active window reload. In other windows,
							// editors of another project reload and the rest are only deactivated.
							// The active editor is refreshed last.
							if (editors[i]!=activeEditor&&editors[i].getSite().getWorkbenchWindow()==getActiveWindow()) {
								
								editors[i].refresh();
									
							} else if (editors[i].getSite().getWorkbenchWindow()!=getActiveWindow()&&editors[i].getProject()!=modelController.getProject()) {
								
								editors[i].refresh();
									
							} else if (editors[i].getSite().getWorkbenchWindow()!=getActiveWindow()) { 
								
								editors[i].setActive(false);
									
							}
								
						}
							
						if (activeEditor!=null) { 
								
							activeEditor.refresh();
								
						}		
						
					}
					
				},false);
				
			}
			
		});
		
	}
	
	/**
	 * Stop the plugin with a reason
	 * @param sevType
	 */
	public void stopWithReason(int sevType, boolean refreshUi) { 
		
		// Flags are cleared before shutdown so any task that checks them meanwhile sees the plugin
		// as inactive and not started.
		active = false;
		
		stopReason = StopReasons.describe(sevType);
		
		started=false;
		
		starting=false;
		
		VPSDEECLogger.info("Stoping "+ProductInfo.name+" [Reason :"+stopReason+"]..."); 
		
		modelController.shutdown();
		
		if (refreshUi) {
			
			refreshUi();
			
		}
	
		
	}
	 
	/**
	 * Start SDE
	 * @return true is the start command as been ask, else false
	 */
	public synchronized boolean startSde() { 
	

		return TaskRunner.getInstance().runTask(new StartupSDEECRunnable(this,null));
		
	}
	
	/**
	 * Reload the model, if a project is currently opened the model will be refreshed
	 * @return true is the reload command as been ask, else false
	 */
	public synchronized boolean reloadModel() { 
	
		return restartModel(false);
		
	}
	
	/**
	 * Reload the model, if a project is currently opened the model will be refreshed
	 * @return true is the reload command as been ask, else false
	 */
	public synchronized boolean restartModel(boolean force) { 
	
		// Without force, reloading is refused while the editor manager cannot close the model.
		if (!force) { 
			
			if (!modelLock.canCloseModel()) { 
				
				return false;
				
			}
			
		}

		try { 
			
			// The editor manager stays disabled only while the reload runs; finally re-enables it
			// even if reload throws.
			modelLock.setEnabled(false);
			
			modelController.reload();
							
		} finally { 
			
			modelLock.setEnabled(true);
			
		}
			
		ActionContributor[] contributors = getAllContributors();
		
		for (int i=0;i<contributors.length;i++) { 
		
			// After a reload every contributor's model is cleared, so actions no longer refer to
			// the old model.
			contributors[i].setModel((ProjectModel)null);
				
		}
			
		refreshUi();	
		
		return true;
		
	}
	

	/**
	 * Open the specified project
	 * @return true is the open command as been ask, else false
	 */
	public synchronized boolean openProject(IProject project) { 
				
		return openProjectWithCallback(project,null);
		
	}
	
	/**
	 * Open the specified project
	 * @return true is the open command as been ask, else false
	 */
	public synchronized boolean openProjectWithCallback(IProject project, ModelCallback callback) { 
				
		return TaskRunner.getInstance().runTask(new OpenModelRunnable(this,project,callback,false));
		
	}
	
	/**
	 * Open the specified project quietly
	 * @return true is the open command as been ask, else false
	 */
	public synchronized boolean openProjectQuietly(IProject project, ModelCallback callback) { 
				
		return TaskRunner.getInstance().runTask(new OpenModelRunnable(this,project,callback,true));
		
	}

	/**
	 * Run this runnable when the plugin is started, if the plugin as been started, the runnable will be executed
	 * immediately
	 */
	public void runWhenStarted(Runnable r) { 
		
		// Runnables queued before initialization run on the display thread at the end of
		// earlyStartup's final task. contains() stops the same instance from being queued twice.
		if (initialized) { 
			
			r.run();
			
		} else 
		
		if (!pendingRunnables.contains(r)) { 
			
			pendingRunnables.add(r);
			
		}
		
	}

	/**
	 * Return the current active workbench window
	 * @return the active workbench window or null if no window is opened
	 */
	public static IWorkbenchWindow getActiveWindow() {

		// Off the display thread the workbench may not answer reliably, so the last window seen by
		// windowActivated is preferred when there is one.
		if (org.eclipse.swt.widgets.Display.getCurrent()==null) { 
			
			if (getInstance().lastActiveWindow!=null) { 
				
				return getInstance().lastActiveWindow;
				
			}
			
		}
			
		IWorkbench workbench = UIPlugin.getDefault().getWorkbench();
		
		if ( workbench.isClosing() ) {
			
			return null;

		}

		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();

		// When no window is active, the first open window is used. The result is null only while
		// closing or when no window exists.
		if ( window == null ){
			IWorkbenchWindow[] windowList = workbench.getWorkbenchWindows();
			if( windowList != null && windowList.length > 0 ){
				window = windowList[0];
			}
		}
		
		return window;
		
	}


	
	/**
	 * @return returns true if the plugin is started, else false
	 */	
	public boolean isStarted(){
		return started;
	}
	
	/**
	 * @return returns true if the plugin stating
	 */

	public boolean isStarting(){
		return starting;
	}
	
	/**
	 * @return returns true if the plugin is active, else false.
	 */	
	public boolean isActive() {
		return active;
	}
	
	
	/**
	 * @return get the plugin stop reason
	 */	
	public String getStopReason() {
		return stopReason;
	}
	
	/**
	 * @return Returns the modelLock.
	 */
	public EditorManager getModelLock() {
		return modelLock;
	}
	
	/**
	 * @param modelLock The modelLock to set.
	 */
	public void setModelLock(EditorManager modelLock) {
		this.modelLock = modelLock;
	}
	
	/**
	 * @return Returns the modelController.
	 */
	public ModelController getModelController() {
		return modelController;
	}
	
	/**
	 * @param modelController The modelController to set.
	 */
	public void setModelController(ModelController modelController) {
		this.modelController = modelController;
	}
	
	public boolean isOpening() {
		return opening;
	}
	
	/**
	 * Return the workspace level state watcher
	 * @return the workspace level state watcher
	 */
	public WorkspaceState getWorkspaceState() {
		return workspaceState;
	}
	
	public void setWorkspaceState(WorkspaceState workspaceState) {
		this.workspaceState = workspaceState;
	}
	
	/**
	 * return the current window level state watcher
	 * @return the current window level state watcher
	 */
	public ViewState getViewState() {
		return viewState;
	}
	
	public void setViewState(ViewState startUpState) {
		this.viewState = startUpState;
	}
	
	/**
	 * @return Returns the notifier.
	 */
	public Notifier getNotifier() {
		return notifier;
	}
	
	/**
	 * @return Returns the initialized.
	 */
	public boolean isInitialized() {
		return initialized;
	}
	
	/**
	 * @param startupProject The startupProject to set.
	 */
	public void setStartupProject(IProject startupProject) {
		this.startupProject = startupProject;
	}
	
	/**
	 * @return Returns the modelStore.
	 */
	public ModelStore getModelStore() {
		return modelStore;
	}
	
	/**
	 * @param modelStore The modelStore to set.
	 */
	public void setModelStore(ModelStore modelStore) {
		this.modelStore = modelStore;
	}
	
	/**
	 * @return Returns the contributor of the given window.
	 */
	public ActionContributor getWindowContributor(IWorkbenchWindow w) {
		return (ActionContributor)windowContributors.get(w);
	}

	/**
	 * @return Returns the activeContributor for the current window
	 */
	public ActionContributor getActiveContributor() {
		
		return getWindowContributor(getActiveWindow());
		
	}
	
	/**
	 * @return Returns all window contributors.
	 */
	public ActionContributor[] getAllContributors() {
		
		// Returns a snapshot array, so changes to the map afterwards do not affect the caller's
		// loop.
		return (ActionContributor[])windowContributors.values().toArray(new ActionContributor[windowContributors.size()]);
		
	}
	
	/**
	 * @param contributor The contributor to set for the window, or null to remove it.
	 */
	public void setWindowContributor(IWorkbenchWindow w, ActionContributor contributor) {

		// A null contributor removes the window's entry, so getWindowContributor later returns
		// null for it.
		if (contributor==null) { 
			
			windowContributors.remove(w);
			
		} else { 
		
			windowContributors.put(w,contributor);
			
		}
		
	}

	public void setActiveContributor(ActionContributor contributor) { 
		
		setWindowContributor(getActiveWindow(),contributor);
		
	}
	/**
	 * @return Returns the modelProvider.
	 */
	public ModelProvider getModelProvider() {
		return modelProvider;
	}
	
	/**
	 * @param modelProvider The modelProvider to set.
	 */
	public void setModelProvider(ModelProvider modelProvider) {
		this.modelProvider = modelProvider;
	}
	
	public static void showWarning(final String title, final String message) {
		
		TaskRunner.getInstance().runOnDisplay(new Runnable() { 
			
			public void run() {
				org.eclipse.jface.dialogs.MessageDialog.openWarning(
						getActiveWindow().getShell(),
						title,
						message);
			}
			
		},false);
		
	}

	public static void showError(final String title, final String message) { 
		
		TaskRunner.getInstance().runOnDisplay(new Runnable() { 
			
			public void run() {
				org.eclipse.jface.dialogs.MessageDialog.openError(
					getActiveWindow().getShell(),
					title,
					message);
			}
			
		},false);
		
	}

	/**
	 * @param notifier The notifier to set.
	 */
	public void setNotifier(Notifier notifier) {
		this.notifier = notifier;
	}
	
	/**
	 * @return Returns the editorSupport.
	 */
	public EditorSupport getEditorSupport() {
		return editorSupport;
	}
	
	/**
	 * @param editorSupport The editorSupport to set.
	 */
	public void setEditorSupport(EditorSupport editorSupport) {
		this.editorSupport = editorSupport;
	}
	
	private void contributeActions(IWorkbenchWindow w) { 

		try {
			
			Object baseMenuManager = null;
			
			Object baseCoolBarManager = null;
			
			if (w instanceof ApplicationWindow) { 
			
				ApplicationWindow window = (ApplicationWindow)w;
			
				baseMenuManager = window.getMenuBarManager();
				
				baseCoolBarManager = window.getCoolBarManager();
				
			} else {
				
				try {
					
					//the workbench window is not a real org.eclipse.jface.window.ApplicationWindow, look the managers up reflectively
			
					Class workbenchClass = w.getClass();
				
					// getMethod throws instead of returning null when the method is absent; the
					// catch below then leaves both managers null.
					Method getMenuManagerMethod = 	workbenchClass.getMethod("getMenuManager");
					
					if (getMenuManagerMethod!=null&&IMenuManager.class.isAssignableFrom(getMenuManagerMethod.getReturnType())) {
								
						baseMenuManager = (IMenuManager)getMenuManagerMethod.invoke(w);
					
					}
					
					Method getCoolBarManagerMethod = workbenchClass.getMethod("getCoolBarManager2");
					
					if (getCoolBarManagerMethod!=null&&ICoolBarManager.class.isAssignableFrom(getCoolBarManagerMethod.getReturnType())) { 
					
						baseCoolBarManager = (ICoolBarManager)getCoolBarManagerMethod.invoke(w);
						
					}
					
					
				} catch (Throwable t) { 
					
					DebugLog.error("Cannot contribute actions to workbench window");
					
					DebugLog.log(t);

				}
				
			}
			
			if (baseMenuManager!=null||baseCoolBarManager!=null) { 
	
				// Assumes setWindowContributor has already been called for this window; a missing
				// contributor raises an exception, which the outer catch logs.
				ActionContributor contributor = getWindowContributor(w);			
	
				if (baseMenuManager!=null) {
					
					contributor.contribute((IMenuManager)baseMenuManager);
					
					((IMenuManager)baseMenuManager).update(true);
					
				}
				
				if (baseCoolBarManager!=null) { 
					
					contributor.contribute((ICoolBarManager)baseCoolBarManager);
					
					((ICoolBarManager)baseCoolBarManager).update(true);
					
				}
				
			}
			
		} catch (Throwable t) { 
			
			
			DebugLog.error("Cannot contribute actions to workbench window");
			
			DebugLog.log(t);

			
		}
		
	}

	
}
