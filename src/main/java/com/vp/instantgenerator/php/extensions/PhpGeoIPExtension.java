/*
 * Supplies the database edition and connection speed constants and the lookup function names of
 * PHP's GeoIP extension to the checks inherited from PhpExtension.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpGeoIPExtension extends PhpExtension {
	/**
	 * Edition names with REV0 and REV1 suffixes are separate entries, so each revision must be
	 * named exactly; case still does not matter.
	 */
	public static String[] PREDEFINED_CONSTANTS = {
		"GEOIP_COUNTRY_EDITION",
		"GEOIP_REGION_EDITION_REV0",
		"GEOIP_CITY_EDITION_REV0",
		"GEOIP_ORG_EDITION",
		"GEOIP_ISP_EDITION",
		"GEOIP_CITY_EDITION_REV1",
		"GEOIP_REGION_EDITION_REV1",
		"GEOIP_PROXY_EDITION",
		"GEOIP_ASNUM_EDITION",
		"GEOIP_NETSPEED_EDITION",
		"GEOIP_DOMAIN_EDITION",
		"GEOIP_UNKNOWN_SPEED",
		"GEOIP_DIALUP_SPEED",
		"GEOIP_CABLEDSL_SPEED",
		"GEOIP_CORPORATE_SPEED"
	};
	
	public static String[] FUNCTIONS = {
		"geoip_country_code_by_name",
		"geoip_country_code3_by_name",
		"geoip_country_name_by_name",
		"geoip_database_info",
		"geoip_db_avail",
		"geoip_db_filename",
		"geoip_db_get_all_info",
		"geoip_id_by_name",
		"geoip_isp_by_name",
		"geoip_org_by_name",
		"geoip_record_by_name",
		"geoip_region_by_name"
	};

	@Override
	public String getName() {
		return "GeoIP Functions";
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
