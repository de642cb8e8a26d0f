package com.vp.instantgenerator.dotnet.vb;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The reserved words of VB.NET; VB ignores case, so the check does too.
 */
public class VBNetReversedWordChecker {
	private static final VBNetReversedWordChecker INSTANCE = new VBNetReversedWordChecker();

	private final Set _words = new HashSet(Arrays.asList(new String[] {
		"addhandler", "addressof", "alias", "and", "andalso", "as", "boolean", "byref", "byte", "byval",
		"call", "case", "catch", "cbool", "cbyte", "cchar", "cdate", "cdbl", "cdec", "char", "cint",
		"class", "clng", "cobj", "const", "continue", "csbyte", "cshort", "csng", "cstr", "ctype",
		"cuint", "culng", "cushort", "date", "decimal", "declare", "default", "delegate", "dim",
		"directcast", "do", "double", "each", "else", "elseif", "end", "endif", "enum", "erase", "error",
		"event", "exit", "false", "finally", "for", "friend", "function", "get", "gettype",
		"getxmlnamespace", "global", "gosub", "goto", "handles", "if", "implements", "imports", "in",
		"inherits", "integer", "interface", "is", "isnot", "let", "lib", "like", "long", "loop", "me",
		"mod", "module", "mustinherit", "mustoverride", "mybase", "myclass", "namespace", "narrowing",
		"new", "next", "not", "nothing", "notinheritable", "notoverridable", "object", "of", "on",
		"operator", "option", "optional", "or", "orelse", "overloads", "overridable", "overrides",
		"paramarray", "partial", "private", "property", "protected", "public", "raiseevent", "readonly",
		"redim", "rem", "removehandler", "resume", "return", "sbyte", "select", "set", "shadows",
		"shared", "short", "single", "static", "step", "stop", "string", "structure", "sub", "synclock",
		"then", "throw", "to", "true", "try", "trycast", "typeof", "uinteger", "ulong", "ushort",
		"using", "variant", "wend", "when", "while", "widening", "with", "withevents", "writeonly",
		"xor"}));

	public static VBNetReversedWordChecker instance() {
		return INSTANCE;
	}

	public boolean isReversedWord(String name) {
		return _words.contains(name.toLowerCase());
	}
}
