/*
 * Holds PHP's multibyte string constant names and function names in two static string arrays. It
 * exposes them through overrides of the protected getPredefinedConstants and getFunctions it
 * inherits from PhpExtension, while getName returns a fixed label. Nothing is computed or checked
 * at run time: the arrays are filled once when the class is initialized, and each getter only
 * hands back a field. Constant names are upper case with an MB_ prefix and function names are
 * lower case with mb_.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMultibyteStringExtension extends PhpExtension
{
    /**
     * Six names. The field is public, static and not final, so any code can swap in another array
     * or overwrite an entry, and every instance of this class then reports the changed list.
     */
    public static String[] PREDEFINED_CONSTANTS = new String[]{"MB_OVERLOAD_MAIL",
                                                               "MB_OVERLOAD_STRING",
                                                               "MB_OVERLOAD_REGEX",
                                                               "MB_CASE_UPPER",
                                                               "MB_CASE_LOWER",
                                                               "MB_CASE_TITLE"};
    /**
     * 52 names. They are alphabetical except that a name extended by an underscore suffix sits
     * before the bare name: mb_ereg_search_setpos comes before mb_ereg_search, and mb_substr_count
     * before mb_substr. String.compareTo puts the shorter name first in such pairs, so this array
     * is not in natural sort order.
     */
    public static String[] FUNCTIONS = new String[]{"mb_check_encoding",
                                                    "mb_convert_case",
                                                    "mb_convert_encoding",
                                                    "mb_convert_kana",
                                                    "mb_convert_variables",
                                                    "mb_decode_mimeheader",
                                                    "mb_decode_numericentity",
                                                    "mb_detect_encoding",
                                                    "mb_detect_order",
                                                    "mb_encode_mimeheader",
                                                    "mb_encode_numericentity",
                                                    "mb_ereg_match",
                                                    "mb_ereg_replace",
                                                    "mb_ereg_search_getpos",
                                                    "mb_ereg_search_getregs",
                                                    "mb_ereg_search_init",
                                                    "mb_ereg_search_pos",
                                                    "mb_ereg_search_regs",
                                                    "mb_ereg_search_setpos",
                                                    "mb_ereg_search",
                                                    "mb_ereg",
                                                    "mb_eregi_replace",
                                                    "mb_eregi",
                                                    "mb_get_info",
                                                    "mb_http_input",
                                                    "mb_http_output",
                                                    "mb_internal_encoding",
                                                    "mb_language",
                                                    "mb_output_handler",
                                                    "mb_parse_str",
                                                    "mb_preferred_mime_name",
                                                    "mb_regex_encoding",
                                                    "mb_regex_set_options",
                                                    "mb_send_mail",
                                                    "mb_split",
                                                    "mb_strcut",
                                                    "mb_strimwidth",
                                                    "mb_stripos",
                                                    "mb_stristr",
                                                    "mb_strlen",
                                                    "mb_strpos",
                                                    "mb_strrchr",
                                                    "mb_strrichr",
                                                    "mb_strripos",
                                                    "mb_strrpos",
                                                    "mb_strstr",
                                                    "mb_strtolower",
                                                    "mb_strtoupper",
                                                    "mb_strwidth",
                                                    "mb_substitute_character",
                                                    "mb_substr_count",
                                                    "mb_substr"};

    public String getName()
    {
        return "Multibyte String Functions";
    }

    /**
     * Hands out the PREDEFINED_CONSTANTS array object itself rather than a copy, so a caller that
     * writes into the result alters the list for all instances.
     */
    @Override
    protected String[] getPredefinedConstants()
    {
        return PREDEFINED_CONSTANTS;
    }

    /**
     * Returns the FUNCTIONS array object itself, which holds 52 entries unless some code has
     * reassigned or changed the public field.
     */
    @Override
    protected String[] getFunctions()
    {
        return FUNCTIONS;
    }
}
