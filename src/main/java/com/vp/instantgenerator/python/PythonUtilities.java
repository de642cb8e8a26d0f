package com.vp.instantgenerator.python;

import com.vp.instantgenerator.templatecodemodel.code.CodeUtilities;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The naming helpers of the Python templates.
 */
public class PythonUtilities extends CodeUtilities
{
    /** The words Python keeps for itself. */
    public static final Set RESERVED_WORDS = new HashSet(Arrays.asList(new String[] {
        "False", "None", "True", "and", "as", "assert", "async", "await", "break", "class", "continue", "def", "del",
        "elif", "else", "except", "finally", "for", "from", "global", "if", "import", "in", "is", "lambda", "nonlocal",
        "not", "or", "pass", "raise", "return", "try", "while", "with", "yield" }));
}
