// Stand-in for the modeling tool's core platform (package core).
package core;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import v.CommandLineSupport;

/**
 * Stand-in: a client of the teamwork server. The server is a local folder, named by the setting
 * vp.teamwork.server (a system property). Its users.xml lists the users
 * (&lt;users&gt;&lt;user name=".." password=".."/&gt;&lt;/users&gt;) and its folder projects/ holds
 * the shared copy of each project, a project file. The working copy of a project is the file of the
 * same name in the handler's client directory. Login checks a user (by default the one saved in the
 * handler's user file, &lt;user name=".." password=".."/&gt;) against the list; an update takes the
 * server's copy into the handler's project and saves it through the handler.
 */
public class TeamworkClient {
	private TeamworkHandler handler;

	/** The teamwork server: its folder, null when no setting names one. */
	public static class Server {
		final File folder;

		Server(File folder) {
			this.folder = folder;
		}
	}

	public static class LoginResult {
		private final boolean success;

		LoginResult(boolean success) {
			this.success = success;
		}

		public boolean isSuccess() {
			return success;
		}
	}

	public void setHandler(TeamworkHandler handler) {
		this.handler = handler;
	}

	public Server getServer() {
		String folder = System.getProperty("vp.teamwork.server");
		return new Server(folder == null ? null : new File(folder));
	}

	public LoginResult login(Server server, Object options) {
		handler.onLoginStart();
		try {
			String name = handler.getUserName();
			String password = handler.getPassword();
			File userFile = new File(handler.getUserFilePath());
			if (name == null && handler.isAutoLogin() && userFile.isFile()) {
				for (Map.Entry<String, String> saved : users(userFile).entrySet()) {
					name = saved.getKey();
					password = saved.getValue();
				}
			}
			if (server.folder == null || !server.folder.isDirectory()) {
				System.out.println("No teamwork server: set vp.teamwork.server to its folder");
				return new LoginResult(false);
			}
			return new LoginResult(name != null && password != null && password.equals(users(new File(server.folder, "users.xml")).get(name)));
		}
		finally {
			handler.onLoginEnd();
		}
	}

	/** The server's projects that have a working copy in the client directory. */
	public TeamworkProjectInfo[] getProjects() {
		File[] shared = new File(getServer().folder, "projects").listFiles(File::isFile);
		List<TeamworkProjectInfo> projects = new ArrayList<>();
		if (shared != null) {
			Arrays.sort(shared);
			for (File f : shared) {
				File working = new File(handler.getClientDirectory(), f.getName());
				if (working.isFile()) {
					projects.add(new TeamworkProjectInfo(working.getPath(), f));
				}
			}
		}
		return projects.toArray(new TeamworkProjectInfo[0]);
	}

	/** The project of a working copy in the client directory that the server shares; null otherwise. */
	public TeamworkProjectInfo findProject(String path) {
		Path working = new File(path).getAbsoluteFile().toPath().normalize();
		Path client = new File(handler.getClientDirectory()).getAbsoluteFile().toPath().normalize();
		File shared = new File(new File(getServer().folder, "projects"), working.getFileName().toString());
		return client.equals(working.getParent()) && shared.isFile() ? new TeamworkProjectInfo(path, shared) : null;
	}

	public UpdateResult update(TeamworkProjectInfo info, Object options, UpdateOptions updateOptions, UpdateMode mode) {
		handler.onStart();
		if (handler.isOffline()) {
			return new UpdateResult(false, "The teamwork server is offline", null);
		}
		v.Project shared = (v.Project) CommandLineSupport.openProject(info.sharedCopy);
		if (shared == null) {
			return new UpdateResult(false, "The server's copy of " + info.getPath() + " cannot be read", null);
		}
		Project project = handler.getProject();
		project.setModel(shared, project.getFile());
		if (!handler.saveProject()) {
			return new UpdateResult(false, null, "Cannot save " + project.getFile());
		}
		handler.onSyncDone();
		return new UpdateResult(true, null, null);
	}

	/** The users of a user file or list: name to password, in file order. */
	private static Map<String, String> users(File file) {
		Map<String, String> users = new LinkedHashMap<>();
		if (file.isFile()) {
			NodeList list = CommandLine.readXml(file).getElementsByTagName("user");
			for (int i = 0; i < list.getLength(); i++) {
				Element u = (Element) list.item(i);
				users.put(u.getAttribute("name"), u.getAttribute("password"));
			}
		}
		return users;
	}
}
