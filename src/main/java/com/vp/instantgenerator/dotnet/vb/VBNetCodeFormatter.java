package com.vp.instantgenerator.dotnet.vb;

/**
 * Writes names as VB.NET code: a reserved word is escaped in brackets, "Error" gives "[Error]".
 */
public class VBNetCodeFormatter {
	private static final VBNetCodeFormatter INSTANCE = new VBNetCodeFormatter();

	public static VBNetCodeFormatter instance() {
		return INSTANCE;
	}

	public String quoteIdentifier(String name) {
		return VBNetReversedWordChecker.instance().isReversedWord(name) ? "[" + name + "]" : name;
	}
}
