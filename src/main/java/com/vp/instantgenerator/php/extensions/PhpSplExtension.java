/*
 * Names the Standard PHP Library's iterator-mode constants and its autoload, iterator and
 * class-inspection functions for the PHP generator, with a display label.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpSplExtension extends PhpExtension {

  /**
   * Five RIT_ constant names, which getPredefinedConstants returns directly.
   */
  public static String[] PREDEFINED_CONSTANTS = {
      "RIT_LEAVES_ONLY", "RIT_SELF_FIRST", "RIT_CHILD_FIRST", "RIT_CALL_TOSTRING",
      "RIT_CATCH_GET_CHILD",
  };

  public static String[] FUNCTIONS = {
      "class_implements", "class_parents", "iterator_count", "iterator_to_array", "spl_autoload_call",
      "spl_autoload_extensions", "spl_autoload_functions", "spl_autoload_register", "spl_autoload_unregister",
      "spl_autoload", "spl_classes", "spl_object_hash",
  };

  /**
   * The label spells out the SPL abbreviation in full.
   */
  public String getName() {
    return "Standard PHP Library (SPL) Functions";
  }

  @Override
  protected String[] getPredefinedConstants() {
    return PREDEFINED_CONSTANTS;
  }

  @Override
  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
