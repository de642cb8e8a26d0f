package com.vp.instantgenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import v.GeneratorDriver;

/** The generator tests' run of the driver, as README's "Code generators" commands run it. */
public final class GeneratorRun {
	private GeneratorRun() {
	}

	/** Runs the driver on a project for a language into a folder, which must end with status 0; what it printed. */
	public static String generate(String project, String language, Path out) {
		// The driver prints to this buffer, so a test reads warnings, errors and the counts line
		// from the returned text.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		int status = GeneratorDriver.run(new String[] {"-project", project, "-language", language, "-out", out.toString()}, new PrintStream(output, true));
		// A nonzero status fails the test with everything the driver printed as the message.
		assertEquals(0, status, output.toString());
		return output.toString();
	}
}
