/*
 * Gives PhpExtension the three win32ps function names and a label. It inherits
 * getPredefinedConstants unchanged.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpWin32PsExtension extends PhpExtension {
  
  public static String[] FUNCTIONS = new String[] {
    "win32_ps_list_procs",
    "win32_ps_stat_mem",
    "win32_ps_stat_proc"
  };

  public String getName() {
    return "win32ps Functions";
  }

  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
