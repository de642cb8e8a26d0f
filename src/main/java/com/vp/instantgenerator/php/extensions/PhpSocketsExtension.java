/*
 * Supplies the sockets extension to the PHP generator: address-family, socket-type, message-flag
 * and SO_ option names as constants, the socket_ function names, and a display label.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpSocketsExtension extends PhpExtension {

  /**
   * Also holds the PHP_NORMAL_READ and PHP_BINARY_READ read modes and the SOL_ level names
   * alongside the socket options, all in one flat array.
   */
  public static String[] PREDEFINED_CONSTANTS = {
      "AF_UNIX", "AF_INET", "AF_INET6", "SOCK_STREAM", "SOCK_DGRAM",
      "SOCK_RAW", "SOCK_SEQPACKET", "SOCK_RDM", "MSG_OOB", "MSG_WAITALL", "MSG_PEEK", "MSG_DONTROUTE",
      "MSG_EOR", "MSG_EOF", "SO_DEBUG", "SO_REUSEADDR", "SO_KEEPALIVE", "SO_DONTROUTE",
      "SO_LINGER", "SO_BROADCAST", "SO_OOBINLINE", "SO_SNDBUF", "SO_RCVBUF", "SO_SNDLOWAT",
      "SO_RCVLOWAT", "SO_SNDTIMEO", "SO_RCVTIMEO", "SO_TYPE", "SO_ERROR", "SOL_SOCKET",
      "PHP_NORMAL_READ", "PHP_BINARY_READ", "SOL_TCP", "SOL_UDP",
  };

  public static String[] FUNCTIONS = {
      "socket_accept", "socket_bind", "socket_clear_error", "socket_close", "socket_connect",
      "socket_create_listen", "socket_create_pair", "socket_create", "socket_get_option",
      "socket_getpeername", "socket_getsockname", "socket_last_error", "socket_listen", "socket_read",
      "socket_recv", "socket_recvfrom", "socket_select", "socket_send", "socket_sendto",
      "socket_set_block", "socket_set_nonblock", "socket_set_option", "socket_shutdown",
      "socket_strerror", "socket_write",
  };

  public String getName() {
    return "Socket Functions";
  }

  @Override
  protected String[] getPredefinedConstants() {
    return PREDEFINED_CONSTANTS;
  }

  /**
   * Returns the same static array on every call rather than building a new one.
   */
  @Override
  protected String[] getFunctions() {
    return FUNCTIONS;
  }
}
