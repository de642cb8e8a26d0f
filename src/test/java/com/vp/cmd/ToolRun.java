package com.vp.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** Runs the command-line tools for the tests and gives what they printed. */
public class ToolRun {

	/** In a child JVM: buys the core edition features, then starts the tool named first. */
	public static void main(String[] args) throws Exception {
		core.EditionFeatures.projectPublisher = true;
		core.EditionFeatures.hibernateReverse = true;
		Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
	}

	/** Starts a tool that ends in System.exit in a child JVM, with the edition features bought there. */
	static String paidInChildJvm(String tool, String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), ToolRun.class.getName(), tool));
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), out);
		return out;
	}

	static String inProcess(Consumer<String[]> main, String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			main.accept(args);
		}
		finally {
			System.setOut(old);
		}
		return out.toString();
	}
}
