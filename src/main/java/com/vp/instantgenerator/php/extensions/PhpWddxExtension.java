/*
 * Supplies PhpExtension with the WDDX packet and serialization function names and a fixed label.
 * It overrides getFunctions but not getPredefinedConstants.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpWddxExtension extends PhpExtension {
  
  public static String[] FUNCTIONS = new String[] {
    "wddx_add_vars",
    "wddx_deserialize",
    "wddx_packet_end",
    "wddx_packet_start",
    "wddx_serialize_value",
    "wddx_serialize_vars",
    "wddx_unserialize"
  };

  public String getName() {
    return "WDDX Functions";
  }

  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
