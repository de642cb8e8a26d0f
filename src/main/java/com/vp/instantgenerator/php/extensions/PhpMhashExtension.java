/*
 * Describes the PHP Mhash extension through a display name, a list of MHASH_ algorithm constant
 * names and a small function list. Both lists are static arrays returned directly by their
 * getters.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMhashExtension extends PhpExtension
{
	/**
	 * Names one constant per hash algorithm, from checksums such as MHASH_ADLER32 to the
	 * MHASH_TIGER variants.
	 */
	public static String[] PREDEFINED_CONSTANTS = {"MHASH_ADLER32", "MHASH_CRC32", "MHASH_CRC32B", "MHASH_GOST", "MHASH_HAVAL128", "MHASH_HAVAL160", "MHASH_HAVAL192", "MHASH_HAVAL256", "MHASH_MD4", "MHASH_MD5", "MHASH_RIPEMD160", "MHASH_SHA1", "MHASH_SHA256", "MHASH_TIGER", "MHASH_TIGER128", "MHASH_TIGER160", ""};
	/**
	 * The bare name mhash is stored as its own entry alongside the mhash_-prefixed helpers.
	 */
	public static String[] FUNCTIONS = {"mhash_count", "mhash_get_block_size", "mhash_get_hash_name", "mhash_keygen_s2k", "mhash"};
	
	public String getName()
	{
		return "Mhash Functions";
	}

	protected String[] getPredefinedConstants()
	{
		return PREDEFINED_CONSTANTS;
	}
	
	protected String[] getFunctions()
	{
		return FUNCTIONS;
	}
}
