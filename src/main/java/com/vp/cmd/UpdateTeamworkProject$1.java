package com.vp.cmd;

import java.awt.Component;
import java.io.File;

import core.ConnectionMonitor;
import core.MessageDetail;
import core.Project;
import core.TeamworkHandler;
import core.Workspace;

/**
 * Non-interactive teamwork handler used when updating projects from the command prompt.
 */
class UpdateTeamworkProject$1 implements TeamworkHandler {
  final Project project;
  
  final UpdateTeamworkProject owner;
  
  UpdateTeamworkProject$1(UpdateTeamworkProject owner, Project project) {
    this.owner = owner;
    this.project = project;
  }
  
  /**
   * Only handler callback with a side effect: saves the shared project to its current file.
   */
  public boolean saveProject() {
    return this.project.save(null);
  }
  
  /**
   * Progress and message callbacks are no-ops, so nothing is shown or asked during a console
   * update.
   */
  public void onStart() {}
  
  public void onMessage(String message, MessageDetail[] details, Component parent) {}
  
  public void onNotify(String message) {}
  
  public void onDetails(String message, MessageDetail[] details) {}
  
  public void onWarning(String message) {}
  
  public boolean isSilent() {
    return false;
  }
  
  public boolean isAutoLogin() {
    // Auto-login with non-interactive mode lets login go ahead without prompts, using saved user
    // data instead of the null user, password and server returned here.
    return true;
  }
  
  public boolean isInteractive() {
    return false;
  }
  
  public boolean confirmOverwrite(String type) {
    // Overwrites and confirmations are always declined, so any step needing consent is refused,
    // never done.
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
  
  public boolean isOffline() {
    // Reports offline only when the connection monitor sees no connection.
    return !ConnectionMonitor.getInstance().isConnected();
  }
  
  public String getUserName() {
    return null;
  }
  
  public Project getProject() {
    return this.project;
  }
  
  public String getUserFilePath() {
    // The user file sits in the workspace directory, joined with a forward slash.
    return (new StringBuffer(Workspace.getDirectory().getPath())).append("/teamworkUser.xml").toString();
  }
  
  public String getProjectPath(Project project) {
    File file = project.getFile();
    // Null when the project has no backing file yet.
    return (file != null) ? file.getPath() : null;
  }
  
  public String getPassword() {
    return null;
  }
  
  public String getServerUrl() {
    return null;
  }
  
  public String getClientDirectory() {
    // The trailing slash marks this as a directory path under the workspace.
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
