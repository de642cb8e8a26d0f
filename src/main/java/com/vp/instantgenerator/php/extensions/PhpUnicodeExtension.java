/*
 * Describes PHP's Unicode extension as data for PhpExtension: the names of the error-mode
 * constants, the Unicode function names and a fixed label, all served from static arrays shared by
 * every instance.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpUnicodeExtension extends PhpExtension {
  
  public static String[] PREDEFINED_CONSTANTS = new String[] {
    "U_INVALID_STOP",
    "U_INVALID_SKIP",
    "U_INVALID_SUBSTITUTE",
    "U_INVALID_ESCAPE"
  };

  public static String[] FUNCTIONS = new String[] {
    "unicode_decode",
    "unicode_encode",
    "unicode_get_error_mode",
    "unicode_get_subst_char",
    "unicode_semantics",
    "unicode_set_error_mode",
    "unicode_set_subst_char"
  };

  public String getName() {
    return "Unicode Functions";
  }

  /**
   * Hands back the shared static array, not a copy.
   */
  protected String[] getPredefinedConstants() {
    return PREDEFINED_CONSTANTS;
  }

  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
