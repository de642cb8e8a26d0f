/*
 * Supplies PhpExtension with the label and name lists for PHP's hash functions, and both overrides
 * return the shared static arrays.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpHashExtension extends PhpExtension {
	
	public static String[] PREDEFINED_CONSTANTS = new String[] { "HASH_HMAC" };
	/**
	 * The bare name hash sits beside the hash_ prefixed names as an ordinary entry.
	 */
	public static String[] FUNCTIONS = new String[] { "hash_algos", "hash_file", "hash_final",
		"hash_hmac_file","hash_hmac","hash_init","hash_update_file","hash_update_stream","hash_update","hash" };

	public String getName() {
		return "hash Functions";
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
