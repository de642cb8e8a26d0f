/*
 * Simulates a teamwork server as a folder, named by the vp.teamwork.server property, that holds
 * projects/shop.xml and users.xml. Beside it is a workspace whose teamwork_client folder has an
 * outdated working copy, along with a teamworkUser.xml login. The update tool replaces working
 * copies with the server's version when the login matches a server user; the tests run it
 * in-process for all projects or for one named project.
 */
package com.vp.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import v.ProjectFile;

class UpdateTeamworkProjectTest {
	@TempDir
	Path dir;

	Path workspace;
	Path workingCopy;

	@BeforeEach
	void serverAndWorkspace() throws Exception {
		Path server = Files.createDirectories(dir.resolve("server/projects"));
		Files.copy(Path.of(ToolOutput.PROJECT), server.resolve("shop.xml"));
		Files.writeString(server.resolveSibling("users.xml"), "<users><user name=\"ann\" password=\"secret\"/></users>");
		// The property names the server root, the parent of projects, and is cleared after each
		// test.
		System.setProperty("vp.teamwork.server", server.getParent().toString());
		workspace = Files.createDirectories(dir.resolve("ws"));
		workingCopy = Files.createDirectories(workspace.resolve("teamwork_client")).resolve("shop.xml");
		// The working copy starts as a bare project called Old shop, so a successful update shows
		// as its name changing to Shop.
		Files.writeString(workingCopy, "<project name=\"Old shop\"/>");
		login("secret");
	}

	@AfterEach
	void noServer() {
		System.clearProperty("vp.teamwork.server");
	}

	/**
	 * Rewrites the workspace login file; its password has to match the one in the server's
	 * users.xml for an update to happen.
	 */
	private void login(String password) throws Exception {
		Files.writeString(workspace.resolve("teamworkUser.xml"), "<user name=\"ann\" password=\"" + password + "\"/>");
	}

	private String update(String... project) throws Exception {
		// With no argument the helper passes -allprojects; otherwise only the first path given is
		// used.
		String[] args = project.length == 0 ? new String[] { "-workspace", workspace.toString(), "-allprojects" }
				: new String[] { "-workspace", workspace.toString(), "-project", project[0] };
		return ToolOutput.run(UpdateTeamworkProject::main, args);
	}

	@Test
	void updatesTheWorkingCopiesFromTheServer() throws Exception {
		String out = update();

		// The only output expected is the single progress line for shop.xml.
		assertEquals("Updating project shop.xml...", out.trim());
		assertEquals("Shop", ProjectFile.load(workingCopy.toFile()).getName());
		assertEquals(2, ProjectFile.load(workingCopy.toFile()).getDiagrams().size());
	}

	@Test
	void refusesAWrongPasswordAndAProjectNotOnTheServer() throws Exception {
		// local.xml sits beside the working copy but has no counterpart on the server.
		Path local = Files.writeString(workingCopy.resolveSibling("local.xml"), "<project name=\"Local\"/>");
		assertTrue(update(local.toString()).contains("Not teamwork project."));

		login("wrong");
		assertEquals("Login failed", update(workingCopy.toString()).trim());
		// After the failed login the working copy keeps its old content.
		assertEquals("Old shop", ProjectFile.load(workingCopy.toFile()).getName());
	}
}
