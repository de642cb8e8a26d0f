package com.vp.cmd;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Runs a tool's main in this JVM, or a class's main in a child JVM, and returns what it printed. */
final class ToolOutput {
	static final String PROJECT = "examples/shop.xml";

	interface Main {
		void run(String[] args) throws Exception;
	}

	static String run(Main main, String... args) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer as it is printed.
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			main.run(args);
		}
		finally {
			// Restored in finally, so a tool that throws does not leave System.out captured for
			// later tests. Its exception propagates and the captured text is dropped.
			System.setOut(old);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}

	/** For a tool that ends in System.exit: the main of the class given (which starts the tool) in a headless child JVM. */
	static String runInChildJvm(Class<?> main, String... args) throws Exception {
		// The child uses the same java and class path as this JVM. Headless lets image code run
		// without a display.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), main.getName()));
		command.addAll(List.of(args));
		// Error output is merged in, so stack traces appear in the returned text.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// The output is read fully before waitFor, so a full pipe cannot stall the child.
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// A nonzero exit fails the test and shows what the child printed.
		if (process.waitFor() != 0) {
			throw new AssertionError("exit " + process.exitValue() + ": " + out);
		}
		return out;
	}
}
