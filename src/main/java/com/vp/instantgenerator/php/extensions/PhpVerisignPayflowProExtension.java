/*
 * Gives PhpExtension the Payflow Pro function names and a label. It does not override
 * getPredefinedConstants.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpVerisignPayflowProExtension extends PhpExtension {
  
  public static String[] FUNCTIONS = new String[] {
    "pfpro_cleanup",
    "pfpro_init",
    "pfpro_process_raw",
    "pfpro_process",
    "pfpro_version"
  };

  public String getName() {
    return "Verisign Payflow Pro Functions";
  }

  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
