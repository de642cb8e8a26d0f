/*
 * Holds PHP's OpenSSL constant names and function names in two static string arrays and returns
 * each array unchanged from the matching protected override, with getName giving a fixed label.
 * The arrays are built once at class initialization and shared by all instances through public,
 * non-final fields. All 39 function names start with openssl_, but the constants use several
 * upper-case prefixes.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpOpenSslExtension extends PhpExtension
{
    /**
     * 34 names in blocks by prefix: seven X509_PURPOSE_, then OPENSSL_ padding and key type names,
     * nine PKCS7_, four OPENSSL_ALGO_, five OPENSSL_CIPHER_, and the two OPENSSL_VERSION_ names
     * last. Because the PKCS7_ block sits between OPENSSL_ names, the array is neither sorted nor
     * grouped under one prefix.
     */
    public static String[] PREDEFINED_CONSTANTS = new String[]{"X509_PURPOSE_SSL_CLIENT",
                                                               "X509_PURPOSE_SSL_SERVER",
                                                               "X509_PURPOSE_NS_SSL_SERVER",
                                                               "X509_PURPOSE_SMIME_SIGN",
                                                               "X509_PURPOSE_SMIME_ENCRYPT",
                                                               "X509_PURPOSE_CRL_SIGN",
                                                               "X509_PURPOSE_ANY",
                                                               "OPENSSL_PKCS1_PADDING",
                                                               "OPENSSL_SSLV23_PADDING",
                                                               "OPENSSL_NO_PADDING",
                                                               "OPENSSL_PKCS1_OAEP_PADDING",
                                                               "OPENSSL_KEYTYPE_RSA",
                                                               "OPENSSL_KEYTYPE_DSA",
                                                               "OPENSSL_KEYTYPE_DH",
                                                               "PKCS7_TEXT",
                                                               "PKCS7_BINARY",
                                                               "PKCS7_NOINTERN",
                                                               "PKCS7_NOVERIFY",
                                                               "PKCS7_NOCHAIN",
                                                               "PKCS7_NOCERTS",
                                                               "PKCS7_NOATTR",
                                                               "PKCS7_DETACHED",
                                                               "PKCS7_NOSIGS",
                                                               "OPENSSL_ALGO_SHA1",
                                                               "OPENSSL_ALGO_MD5",
                                                               "OPENSSL_ALGO_MD4",
                                                               "OPENSSL_ALGO_MD2",
                                                               "OPENSSL_CIPHER_RC2_40",
                                                               "OPENSSL_CIPHER_RC2_128",
                                                               "OPENSSL_CIPHER_RC2_64",
                                                               "OPENSSL_CIPHER_DES",
                                                               "OPENSSL_CIPHER_3DES",
                                                               "OPENSSL_VERSION_TEXT",
                                                               "OPENSSL_VERSION_NUMBER"};
    /**
     * 39 names, sorted alphabetically except that an _to_file variant comes before its base name.
     * So openssl_csr_export_to_file precedes openssl_csr_export, and the same holds for the
     * pkcs12, pkey and x509 exports. openssl_x509_check_private_key before
     * openssl_x509_checkpurpose is plain order, since the underscore sorts below the letter p.
     */
    public static String[] FUNCTIONS = new String[]{"openssl_csr_export_to_file",
                                                    "openssl_csr_export",
                                                    "openssl_csr_get_public_key",
                                                    "openssl_csr_get_subject",
                                                    "openssl_csr_new",
                                                    "openssl_csr_sign",
                                                    "openssl_error_string",
                                                    "openssl_free_key",
                                                    "openssl_get_privatekey",
                                                    "openssl_get_publickey",
                                                    "openssl_open",
                                                    "openssl_pkcs12_export_to_file",
                                                    "openssl_pkcs12_export",
                                                    "openssl_pkcs12_read",
                                                    "openssl_pkcs7_decrypt",
                                                    "openssl_pkcs7_encrypt",
                                                    "openssl_pkcs7_sign",
                                                    "openssl_pkcs7_verify",
                                                    "openssl_pkey_export_to_file",
                                                    "openssl_pkey_export",
                                                    "openssl_pkey_free",
                                                    "openssl_pkey_get_details",
                                                    "openssl_pkey_get_private",
                                                    "openssl_pkey_get_public",
                                                    "openssl_pkey_new",
                                                    "openssl_private_decrypt",
                                                    "openssl_private_encrypt",
                                                    "openssl_public_decrypt",
                                                    "openssl_public_encrypt",
                                                    "openssl_seal",
                                                    "openssl_sign",
                                                    "openssl_verify",
                                                    "openssl_x509_check_private_key",
                                                    "openssl_x509_checkpurpose",
                                                    "openssl_x509_export_to_file",
                                                    "openssl_x509_export",
                                                    "openssl_x509_free",
                                                    "openssl_x509_parse",
                                                    "openssl_x509_read"};

    /**
     * Returns a fixed label for this group of names.
     */
    public String getName()
    {
        return "OpenSSL Functions";
    }

    /**
     * Returns the shared PREDEFINED_CONSTANTS array object, not a copy, so writes into the result
     * reach every instance.
     */
    @Override
    protected String[] getPredefinedConstants()
    {
        return PREDEFINED_CONSTANTS;
    }

    /**
     * Returns the shared FUNCTIONS array object; its 39 entries hold only while no code reassigns
     * or alters the public field.
     */
    @Override
    protected String[] getFunctions()
    {
        return FUNCTIONS;
    }
}
