/*
 * Lists the names PHP's URL extension defines. The PHP_URL_* constants choose which single
 * component parse_url returns, and the functions cover base64 and URL encoding and decoding, query
 * building and header fetching. These are passed to PhpExtension with a fixed label.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpUrlsExtension extends PhpExtension {
  
  public static String[] PREDEFINED_CONSTANTS = new String[] {
    "PHP_URL_SCHEME",
    "PHP_URL_HOST",
    "PHP_URL_PORT",
    "PHP_URL_USER",
    "PHP_URL_PASS",
    "PHP_URL_PATH",
    "PHP_URL_QUERY",
    "PHP_URL_FRAGMENT"
  };

  public static String[] FUNCTIONS = new String[] {
    "base64_decode",
    "base64_encode",
    "get_headers",
    "get_meta_tags",
    "http_build_query",
    "parse_url",
    "rawurldecode",
    "rawurlencode",
    "urldecode",
    "urlencode"
  };

  public String getName() {
    return "URL Functions";
  }

  protected String[] getPredefinedConstants() {
    return PREDEFINED_CONSTANTS;
  }

  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
