/*
 * Registers the single tcpwrap_check function name under a TCP Wrappers label and inherits
 * getPredefinedConstants unchanged.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpTcpWrappersExtension extends PhpExtension {

  public static String[] FUNCTIONS = {
      "tcpwrap_check",
  };

  public String getName() {
    return "TCP Wrappers Functions";
  }

  @Override
  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
