// Stand-in for the modeling tool's core platform (package v).
package v;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** Stand-in: the host's support for its command-line tools. */
public class CommandLineSupport {

	/**
	 * "-key value" is stored under "key"; a flag with no value gets "true"; a value of several words
	 * is stored as a String[].
	 */
	public static Properties parseArguments(String[] args) {
		Properties p = new Properties();
		String key = null;
		List<String> values = new ArrayList<>();
		for (String arg : args) {
			if (arg.startsWith("-") && arg.length() > 1) {
				put(p, key, values);
				key = arg.substring(1);
				values.clear();
			}
			else if (key != null) {
				values.add(arg);
			}
		}
		put(p, key, values);
		return p;
	}

	private static void put(Properties p, String key, List<String> values) {
		if (key == null) {
			return;
		}
		if (values.isEmpty()) {
			p.put(key, "true");
		}
		else if (values.size() == 1) {
			p.put(key, values.get(0));
		}
		else {
			p.put(key, values.toArray(new String[0]));
		}
	}

	/** The host starts its core here; the stand-in has nothing to start. */
	public static void initialize(Properties p) {
	}

	/** The names in a list file, one a line; blank lines are skipped. */
	public static String[] readList(String file) {
		try {
			List<String> names = new ArrayList<>();
			for (String line : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty()) {
					names.add(line.trim());
				}
			}
			return names.toArray(new String[0]);
		}
		catch (IOException e) {
			System.out.println("Cannot read list " + file + ": " + e);
			return new String[0];
		}
	}

	/** The opened project, or null (after saying why) when the file is missing or unreadable. */
	public static Object openProject(File file) {
		if (!file.isFile()) {
			System.out.println("Project " + file + " not exists!");
			return null;
		}
		try {
			return ProjectFile.load(file);
		}
		catch (Exception e) {
			System.out.println("Cannot open project " + file + ": " + e.getMessage());
			return null;
		}
	}

	/** The host stops its core here; the stand-in has nothing to stop. */
	public static void shutdown() {
	}
}
