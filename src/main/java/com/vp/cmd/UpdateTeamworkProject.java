/*
 * Updates teamwork projects of a workspace from the command line. After checking the arguments and
 * that the workspace path exists, it initialises the command line environment and logs in through
 * a TeamworkClient whose handler is a NonInteractiveTeamworkHandler. It then builds a list of
 * project paths: every project the client reports when -allprojects is given, otherwise the single
 * -project path. One Project instance, shared with the handler, is reloaded from each path in turn
 * and updated when the client finds it as a teamwork project, with failure reasons printed to the
 * console. A failed login skips all updates.
 */
package com.vp.cmd;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import core.CommandLine;
import core.ConnectionMonitor;
import core.MessageDetail;
import core.Project;
import core.ProjectFactory;
import core.TeamworkClient;
import core.TeamworkHandler;
import core.TeamworkProjectInfo;
import core.UpdateMode;
import core.UpdateOptions;
import core.UpdateResult;
import core.Workspace;

/**
 * <p>
 * This class can be used to update teamwork projects of a workspace from command prompt.
 * </p>
 * <p>
 * Command arguments:
 * <ul>
 * <li><b>-workspace:</b> full path of the workspace that contains the teamwork projects to update.</li>
 * <li>
 * Either <b>-allprojects</b> or <b>-project</b> need to be provided:
 * <ol>	
 * <li><b>-allprojects:</b> a flag to update every teamwork project known to the teamwork client.</li>
 * <li><b>-project:</b> full path of a teamwork project to update.</li>
 * </ol>
 * </li>
 * </ul>
 * </p>
 */
public class UpdateTeamworkProject {
	public static void main(String[] args) {
		new UpdateTeamworkProject().run(args);
	}

	private void run(String[] args) {

		Properties userArgs = CommandLine.parseArguments(args);
		String projectPath = userArgs.getProperty("project");
		String workspacePath = userArgs.getProperty("workspace");
		// The flag only needs to be present; its value is ignored.
		boolean all = userArgs.getProperty("allprojects") != null;

		// The workspace is always required, and -project becomes optional only when -allprojects
		// is set; with both given, -allprojects wins below.
		if ((!all && projectPath == null) || workspacePath == null) {
			System.out
					.println("Usage: UpdateTeamworkProject -workspace WORKSPACE [-project PROJECT | -allprojects]");
		} else {
			File file = new File(workspacePath);
			if (!file.exists()) {
				System.out.println("Workspace " + "\"" + workspacePath
						+ "\" does not exist.");
				System.out.println("Update failed");
				return;
			} else {
				// Init runs only after the workspace check, so the missing-workspace path returns
				// without init or shutdown.
				CommandLine.init(userArgs);
	
				List projectList = new ArrayList();
				
				TeamworkClient tmClient = new TeamworkClient();
				// This single instance is passed to the handler, so saveProject and getProject act
				// on whichever path was loaded last in the loop below.
				final Project project = ProjectFactory.createProject();

				tmClient.setHandler(new NonInteractiveTeamworkHandler(this, project));
	
				if (!tmClient.login(tmClient.getServer(), null).isSuccess()) {
					System.out.println("Login failed");
				}
				else {
	
					if (all) {
	
						TeamworkProjectInfo[] projects = tmClient.getProjects();
						for (TeamworkProjectInfo info : projects) {
							projectList.add(info.getPath());
						}
					}
					else {
						projectList.add(projectPath);
					}
	
					if (!projectList.isEmpty()) {
						for (int i = 0; i < projectList.size(); i++) {
	
							String path = (String) projectList.get(i);
	
							System.out.println("Updating project " + new File(path).getName() + "...");
	
							// The project is loaded before the teamwork lookup, so even a path the
							// client does not know is loaded into the shared instance first.
							project.load(new File(path), false, null);
							TeamworkProjectInfo info = tmClient.findProject(path);
							if (info == null) {
								System.out.println("Not teamwork project.");
							}
							else {
								
								UpdateResult result = tmClient.update(info, null, new UpdateOptions(), new UpdateMode(3));
								
								// A null result prints only "Update failed"; otherwise the reason
								// is preferred, and the error message is printed only when the
								// reason is null or empty.
								if (result == null || !result.isSuccessful()) {
									if (result != null) {
										String reason = result.getReason();
										if (reason != null && reason.length() > 0) {
											System.out.println(reason);
										}
										else {
											reason = result.getErrorMessage();
											if (reason != null && reason.length() > 0) {
												System.out.println(reason);
											}
										}
									}
									System.out.println("Update failed");
								}
							}
						}
					}
				}
			}
		}
		CommandLine.shutdown();
	}

	/**
	 * Non-interactive teamwork handler used when updating projects from the command prompt.
	 */
	static class NonInteractiveTeamworkHandler implements TeamworkHandler {
		/**
		 * Same Project instance that run reloads for each path.
		 */
		final Project project;
		
		/**
		 * Kept for the handler's lifetime, though none of the shown methods read it.
		 */
		final UpdateTeamworkProject owner;
		
		NonInteractiveTeamworkHandler(UpdateTeamworkProject owner, Project project) {
			this.owner = owner;
			this.project = project;
		}
		
		/**
		 * Saves the currently loaded project and reports the outcome of that save.
		 */
		public boolean saveProject() {
			return this.project.save(null);
		}
		
		public void onStart() {}
		
		public void onMessage(String message, MessageDetail[] details, Component parent) {}
		
		public void onNotify(String message) {}
		
		public void onDetails(String message, MessageDetail[] details) {}
		
		public void onWarning(String message) {}
		
		public boolean isSilent() {
			return false;
		}
		
		/**
		 * Login is automatic while user name, password and server URL are all returned as null, so
		 * login takes no credentials from this handler.
		 */
		public boolean isAutoLogin() {
			return true;
		}
		
		public boolean isInteractive() {
			return false;
		}
		
		/**
		 * Overwrite requests and the generic confirm below are always declined, so nothing is
		 * overwritten without a prompt that cannot be answered here.
		 */
		public boolean confirmOverwrite(String type) {
			return false;
		}
		
		public boolean isCancelled() {
			return false;
		}
		
		public boolean isPaused() {
			return false;
		}
		
		public boolean isRetrying() {
			return false;
		}
		
		/**
		 * Offline state is read live from the connection monitor on each call rather than fixed
		 * like the other flags.
		 */
		public boolean isOffline() {
			return !ConnectionMonitor.getInstance().isConnected();
		}
		
		public String getUserName() {
			return null;
		}
		
		public Project getProject() {
			return this.project;
		}
		
		/**
		 * The user file lives directly under the workspace directory.
		 */
		public String getUserFilePath() {
			return (new StringBuffer(Workspace.getDirectory().getPath())).append("/teamworkUser.xml").toString();
		}
		
		/**
		 * Returns null for a project that has no backing file yet.
		 */
		public String getProjectPath(Project project) {
			File file = project.getFile();
			return (file != null) ? file.getPath() : null;
		}
		
		public String getPassword() {
			return null;
		}
		
		public String getServerUrl() {
			return null;
		}
		
		/**
		 * The trailing slash marks the result as a directory path under the workspace.
		 */
		public String getClientDirectory() {
			return (new StringBuffer(Workspace.getDirectory().getPath())).append("/teamwork_client/").toString();
		}
		
		public void onLoginStart() {}
		
		public void onLoginEnd() {}
		
		public void onSyncDone() {}
		
		public String resolveCredential(String server, String name) {
			return null;
		}
		
		public boolean confirm(Component owner, String message) {
			return false;
		}
	}
}
