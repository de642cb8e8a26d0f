package com.vp.cmd;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Runs a tool's main in this JVM and returns what it printed. */
final class ToolOutput {
	static final String PROJECT = "examples/shop.xml";

	interface Main {
		void run(String[] args) throws Exception;
	}

	static String run(Main main, String... args) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			main.run(args);
		}
		finally {
			System.setOut(old);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}
}
