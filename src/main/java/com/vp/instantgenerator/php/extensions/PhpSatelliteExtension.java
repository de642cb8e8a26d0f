/*
 * Supplies the Satellite CORBA client's display name and six function names; no constant accessor
 * is overridden.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpSatelliteExtension extends PhpExtension {
	public static String FUNCTIONS[] = new String[] { "satellite_caught_exception", "satellite_exception_id", "satellite_exception_value", "satellite_get_repository_id", "satellite_load_idl", "satellite_object_to_string" }; 

	public String getName() {
		return "Satellite CORBA client extension";
	}

	/**
	 * Returns the shared static array rather than a copy.
	 */
	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
