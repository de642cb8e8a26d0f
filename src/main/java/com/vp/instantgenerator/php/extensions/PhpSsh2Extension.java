/*
 * Gives the PHP generator the Secure Shell2 extension: fingerprint, terminal and stream constant
 * names, the ssh2_ connection, authentication, public key, SCP and SFTP function names, and a
 * label.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpSsh2Extension extends PhpExtension {

  /**
   * Twelve constant names in one array, returned unchanged by getPredefinedConstants.
   */
  public static String[] PREDEFINED_CONSTANTS = {
      "SSH2_FINGERPRINT_MD5", "SSH2_FINGERPRINT_SHA1", "SSH2_FINGERPRINT_HEX",
      "SSH2_FINGERPRINT_RAW", "SSH2_TERM_UNIT_CHARS", "SSH2_TERM_UNIT_PIXELS",
      "SSH2_DEFAULT_TERM_WIDTH", "SSH2_DEFAULT_TERM_HEIGHT",
      "SSH2_DEFAULT_TERM_UNIT", "SSH2_STREAM_STDIO", "SSH2_STREAM_STDERR",
      "SSH2_DEFAULT_TERMINAL",
  };

  /**
   * Holds 27 distinct function names, and getFunctions hands this same array to every caller; the
   * plain ssh2_sftp entry follows its ssh2_sftp_ variants.
   */
  public static String[] FUNCTIONS = {
      "ssh2_auth_hostbased_file", "ssh2_auth_none", "ssh2_auth_password", "ssh2_auth_pubkey_file",
      "ssh2_connect", "ssh2_exec", "ssh2_fetch_stream", "ssh2_fingerprint", "ssh2_methods_negotiated",
      "ssh2_publickey_add", "ssh2_publickey_init", "ssh2_publickey_list", "ssh2_publickey_remove",
      "ssh2_scp_recv", "ssh2_scp_send", "ssh2_sftp_lstat", "ssh2_sftp_mkdir", "ssh2_sftp_readlink",
      "ssh2_sftp_realpath", "ssh2_sftp_rename", "ssh2_sftp_rmdir", "ssh2_sftp_stat", "ssh2_sftp_symlink",
      "ssh2_sftp_unlink", "ssh2_sftp", "ssh2_shell", "ssh2_tunnel",
  };

  public String getName() {
    return "Secure Shell2 Functions";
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
