/*
 * Gives PhpExtension the names of the vpopmail functions and a fixed label. The constants are left
 * to the base class, since only getFunctions and getName are overridden here.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpVpopmailExtension extends PhpExtension {
  
  /**
   * Several entries come in pairs, a plain name and an _ex variant. Both are listed because PHP
   * exposes them as separate functions.
   */
  public static String[] FUNCTIONS = new String[] {
    "vpopmail_add_alias_domain_ex",
    "vpopmail_add_alias_domain",
    "vpopmail_add_domain_ex",
    "vpopmail_add_domain",
    "vpopmail_add_user",
    "vpopmail_alias_add",
    "vpopmail_alias_del_domain",
    "vpopmail_alias_del",
    "vpopmail_alias_get_all",
    "vpopmail_alias_get",
    "vpopmail_auth_user",
    "vpopmail_del_domain_ex",
    "vpopmail_del_domain",
    "vpopmail_del_user",
    "vpopmail_error",
    "vpopmail_passwd",
    "vpopmail_set_user_quota"
  };

  public String getName() {
    return "vpopmail Functions";
  }

  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
