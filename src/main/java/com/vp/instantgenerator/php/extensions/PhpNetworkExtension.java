/*
 * Holds PHP's network-related constant names and function names in two static arrays and returns
 * them through the overridden protected getters, with getName giving a fixed label. The names
 * share no single prefix, so what belongs to this group rests on the exact strings alone. Both
 * arrays are built once at class initialization, and every instance returns the same two array
 * objects.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpNetworkExtension extends PhpExtension
{
    /**
     * 37 upper-case names in two blocks: 26 starting with LOG_, then 11 starting with DNS_. Within
     * the blocks the entries are not sorted (LOG_ODELAY comes before LOG_NOWAIT, and DNS_ALL is
     * last), so position carries no ordering rule. The field is public and not final, so changes
     * made through it reach every instance.
     */
    public static String[] PREDEFINED_CONSTANTS = new String[]{"LOG_CONS",
                                                               "LOG_NDELAY",
                                                               "LOG_ODELAY",
                                                               "LOG_NOWAIT",
                                                               "LOG_PERROR",
                                                               "LOG_PID",
                                                               "LOG_AUTH",
                                                               "LOG_AUTHPRIV",
                                                               "LOG_CRON",
                                                               "LOG_DAEMON",
                                                               "LOG_KERN",
                                                               "LOG_LOCAL0",
                                                               "LOG_LPR",
                                                               "LOG_MAIL",
                                                               "LOG_NEWS",
                                                               "LOG_SYSLOG",
                                                               "LOG_USER",
                                                               "LOG_UUCP",
                                                               "LOG_EMERG",
                                                               "LOG_ALERT",
                                                               "LOG_CRIT",
                                                               "LOG_ERR",
                                                               "LOG_WARNING",
                                                               "LOG_NOTICE",
                                                               "LOG_INFO",
                                                               "LOG_DEBUG",
                                                               "DNS_A",
                                                               "DNS_MX",
                                                               "DNS_CNAME",
                                                               "DNS_NS",
                                                               "DNS_PTR",
                                                               "DNS_HINFO",
                                                               "DNS_SOA",
                                                               "DNS_TXT",
                                                               "DNS_ANY",
                                                               "DNS_AAAA",
                                                               "DNS_ALL"};
    /**
     * 32 lower-case names in plain String.compareTo order. Where one name extends another, the
     * shorter comes first, as with gethostbyname before gethostbynamel and header before
     * headers_list.
     */
    public static String[] FUNCTIONS = new String[]{"checkdnsrr",
                                                    "closelog",
                                                    "debugger_off",
                                                    "debugger_on",
                                                    "define_syslog_variables",
                                                    "dns_check_record",
                                                    "dns_get_mx",
                                                    "dns_get_record",
                                                    "fsockopen",
                                                    "gethostbyaddr",
                                                    "gethostbyname",
                                                    "gethostbynamel",
                                                    "getmxrr",
                                                    "getprotobyname",
                                                    "getprotobynumber",
                                                    "getservbyname",
                                                    "getservbyport",
                                                    "header",
                                                    "headers_list",
                                                    "headers_sent",
                                                    "inet_ntop",
                                                    "inet_pton",
                                                    "ip2long",
                                                    "long2ip",
                                                    "openlog",
                                                    "pfsockopen",
                                                    "setcookie",
                                                    "setrawcookie",
                                                    "socket_get_status",
                                                    "socket_set_blocking",
                                                    "socket_set_timeout",
                                                    "syslog"};

    /**
     * Returns a fixed label for this group of names.
     */
    public String getName()
    {
        return "Network Functions";
    }

    /**
     * Returns the shared PREDEFINED_CONSTANTS array object, not a copy, so writes into the result
     * change the list seen by every instance.
     */
    @Override
    protected String[] getPredefinedConstants()
    {
        return PREDEFINED_CONSTANTS;
    }

    /**
     * Returns the shared FUNCTIONS array object; callers get 32 names unless the public field has
     * been reassigned or altered.
     */
    @Override
    protected String[] getFunctions()
    {
        return FUNCTIONS;
    }
}
