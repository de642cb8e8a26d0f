package com.vp.instantgenerator.perl;

import com.vp.instantgenerator.templatecodemodel.code.CodeUtilities;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The naming helpers of the Perl templates.
 */
public class PerlUtilities extends CodeUtilities {
	/** The words of Perl's syntax. */
	public static final Set RESERVED_WORDS = new HashSet(Arrays.asList(new String[] {
		"BEGIN", "END", "__DATA__", "__END__", "__FILE__", "__LINE__", "__PACKAGE__", "and", "cmp", "continue", "do", "else",
		"elsif", "eq", "for", "foreach", "ge", "gt", "if", "last", "le", "local", "lt", "my", "ne", "next", "no", "not", "or",
		"our", "package", "redo", "require", "return", "sub", "unless", "until", "use", "while", "xor" }));
}
