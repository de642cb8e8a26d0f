/*
 * Describes the SNMP extension for the PHP generator as plain data: a fixed label from getName, 17
 * constant names and 14 function names, each passed to the base class through its protected
 * getter.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpSnmpExtension extends PhpExtension {

  public static String[] PREDEFINED_CONSTANTS = {
      "SNMP_OID_OUTPUT_FULL", "SNMP_OID_OUTPUT_NUMERIC", "SNMP_VALUE_LIBRARY",
      "SNMP_VALUE_PLAIN", "SNMP_VALUE_OBJECT", "SNMP_BIT_STR", "SNMP_OCTET_STR",
      "SNMP_OPAQUE", "SNMP_NULL", "SNMP_OBJECT_ID", "SNMP_IPADDRESS", "SNMP_COUNTER",
      "SNMP_UNSIGNED", "SNMP_TIMETICKS", "SNMP_UINTEGER", "SNMP_INTEGER", "SNMP_COUNTER64",
  };

  public static String[] FUNCTIONS = {
      "snmp_get_quick_print", "snmp_get_valueretrieval", "snmp_read_mib", "snmp_set_enum_print",
      "snmp_set_oid_numeric_print", "snmp_set_oid_output_format", "snmp_set_quick_print",
      "snmp_set_valueretrieval", "snmpget", "snmpgetnext", "snmprealwalk", "snmpset",
      "snmpwalk", "snmpwalkoid",
  };

  public String getName() {
    return "SNMP Functions";
  }

  @Override
  protected String[] getPredefinedConstants() {
    return PREDEFINED_CONSTANTS;
  }

  @Override
  protected String[] getFunctions() {
    // Returns the shared static array itself, not a copy, so a change to any element is seen by
    // every instance and by direct readers of FUNCTIONS.
    return FUNCTIONS;
  }
}
