/*
 * Supplies PHP's variable-handling function names and a label to PhpExtension. It overrides only
 * getFunctions and getName, so getPredefinedConstants keeps whatever PhpExtension itself defines.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpVariablesHandling extends PhpExtension {

  /**
   * Besides ordinary functions, the list includes empty, isset and unset, which PHP parses as
   * language constructs rather than functions.
   */
  public static String[] FUNCTIONS = new String[] { "debug_zval_dump", "doubleval", "empty", "floatval",
      "get_defined_vars", "get_resource_type", "gettype", "import_request_variables", "intval", "is_array",
      "is_binary", "is_bool", "is_buffer", "is_callable", "is_double", "is_float", "is_int", "is_integer", "is_long",
      "is_null", "is_numeric", "is_object", "is_real", "is_resource", "is_scalar", "is_string", "is_unicode", "isset",
      "print_r", "serialize", "settype", "strval", "unserialize", "unset", "var_dump", "var_export" };

  public String getName() {
    return "Variable Handling Functions";
  }

  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
