/*
 * Holds the Ada 95 keywords in one shared instance and answers whether a name is one of them, so a
 * name matches in any mix of case.
 */
package com.vp.instantgenerator.ada95;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The reserved words of Ada 95; Ada ignores case, so the check does too.
 */
public class Ada95ReversedWordChecker
{
	private static final Ada95ReversedWordChecker INSTANCE = new Ada95ReversedWordChecker();

	private final Set _words = new HashSet(Arrays.asList(new String[] {
		"abort", "abs", "abstract", "accept", "access", "aliased", "all", "and", "array", "at",
		"begin", "body", "case", "constant", "declare", "delay", "delta", "digits", "do", "else",
		"elsif", "end", "entry", "exception", "exit", "for", "function", "generic", "goto", "if",
		"in", "is", "limited", "loop", "mod", "new", "not", "null", "of", "or", "others", "out",
		"package", "pragma", "private", "procedure", "protected", "raise", "range", "record", "rem",
		"renames", "requeue", "return", "reverse", "select", "separate", "subtype", "tagged", "task",
		"terminate", "then", "type", "until", "use", "when", "while", "with", "xor"}));

	public static Ada95ReversedWordChecker instance()
	{
		return INSTANCE;
	}

	public boolean isReversedWord(String name)
	{
		// The name must not be null; it is lowercased before the lookup because every stored word
		// is lowercase, so "Begin" and "BEGIN" both match "begin".
		return _words.contains(name.toLowerCase());
	}
}
