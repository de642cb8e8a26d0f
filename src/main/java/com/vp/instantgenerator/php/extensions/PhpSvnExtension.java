/*
 * Defines the Subversion extension's names for the PHP generator: SVN_ authentication, filesystem
 * and revision-property constants, lowercase svn_wc_status_ and svn_node_ names, svn_ client,
 * filesystem and repository function names, and a display label, each passed through a getter.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpSvnExtension extends PhpExtension {

  /**
   * Mixes uppercase SVN_ names with lowercase svn_wc_status_ and svn_node_ names in one array;
   * entries keep the case written here, and the PHP_SVN_ option sits among the SVN_AUTH_PARAM_
   * entries.
   */
  public static String[] PREDEFINED_CONSTANTS = {
      "SVN_REVISON_HEAD", "SVN_AUTH_PARAM_DEFAULT_USERNAME",
      "SVN_AUTH_PARAM_DEFAULT_PASSWORD", "SVN_AUTH_PARAM_NON_INTERACTIVE",
      "SVN_AUTH_PARAM_DONT_STORE_PASSWORDS", "SVN_AUTH_PARAM_NO_AUTH_CACHE",
      "SVN_AUTH_PARAM_SSL_SERVER_FAILURES", "SVN_AUTH_PARAM_SSL_SERVER_CERT_INFO",
      "SVN_AUTH_PARAM_CONFIG", "SVN_AUTH_PARAM_SERVER_GROUP",
      "SVN_AUTH_PARAM_CONFIG_DIR", "PHP_SVN_AUTH_PARAM_IGNORE_SSL_VERIFY_ERRORS",
      "SVN_FS_CONFIG_FS_TYPE", "SVN_FS_TYPE_BDB", "SVN_FS_TYPE_FSFS",
      "SVN_PROP_REVISION_DATE", "SVN_PROP_REVISION_ORIG_DATE",
      "SVN_PROP_REVISION_AUTHOR", "SVN_PROP_REVISION_LOG",
      "svn_wc_status_none", "svn_wc_status_unversioned", "svn_wc_status_normal",
      "svn_wc_status_added", "svn_wc_status_missing", "svn_wc_status_deleted",
      "svn_wc_status_replaced", "svn_wc_status_modified", "svn_wc_status_merged",
      "svn_wc_status_conflicted", "svn_wc_status_ignored", "svn_wc_status_obstructed",
      "svn_wc_status_external", "svn_wc_status_incomplete", "svn_node_none",
      "svn_node_file", "svn_node_dir", "svn_node_unknown",
  };

  /**
   * Function names run largely alphabetically from svn_add through svn_update, with the svn_fs_
   * filesystem and svn_repos_ repository operations each kept as a contiguous block.
   */
  public static String[] FUNCTIONS = {
      "svn_add", "svn_auth_get_parameter", "svn_auth_set_parameter", "svn_cat",
      "svn_checkout", "svn_cleanup", "svn_client_version", "svn_commit", "svn_diff",
      "svn_fs_abort_txn", "svn_fs_apply_text", "svn_fs_begin_txn2",
      "svn_fs_change_node_prop", "svn_fs_check_path", "svn_fs_contents_changed",
      "svn_fs_copy", "svn_fs_delete", "svn_fs_dir_entries", "svn_fs_file_contents",
      "svn_fs_file_length", "svn_fs_is_dir", "svn_fs_is_file", "svn_fs_make_dir",
      "svn_fs_make_file", "svn_fs_node_created_rev", "svn_fs_node_prop",
      "svn_fs_props_changed", "svn_fs_revision_prop", "svn_fs_revision_root",
      "svn_fs_txn_root", "svn_fs_youngest_rev", "svn_import", "svn_log", "svn_ls",
      "svn_repos_create", "svn_repos_fs_begin_txn_for_commit",
      "svn_repos_fs_commit_txn", "svn_repos_fs", "svn_repos_hotcopy",
      "svn_repos_open", "svn_repos_recover", "svn_status", "svn_update",
  };

  /**
   * A fixed label, independent of the arrays above.
   */
  public String getName() {
    return "Subversion Functions";
  }

  /**
   * Returns PREDEFINED_CONSTANTS as is, lowercase entries included.
   */
  @Override
  protected String[] getPredefinedConstants() {
    return PREDEFINED_CONSTANTS;
  }

  @Override
  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
