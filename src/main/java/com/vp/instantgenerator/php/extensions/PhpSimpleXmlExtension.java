/*
 * Lists the three SimpleXML function names for a PhpExtension and leaves predefined constants to
 * the inherited getPredefinedConstants.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpSimpleXmlExtension extends PhpExtension {

  public static String[] FUNCTIONS = {
      "simplexml_import_dom", "simplexml_load_file", "simplexml_load_string",
  };

  public String getName() {
    return "SimpleXML functions";
  }

  @Override
  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
