/*
 * Describes PHP's DOM extension by a display name, a long list of predefined constant names and
 * the single function name dom_import_simplexml. Both lists are returned through accessors that
 * override PhpExtension. The constant list carries node type names, then attribute declaration
 * type names, then DOM error code names, in that order.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpDomExtension extends PhpExtension {

	/**
	 * Node type names run from XML_ELEMENT_NODE to XML_NAMESPACE_DECL_NODE, and attribute types
	 * from XML_ATTRIBUTE_CDATA to XML_ATTRIBUTE_NOTATION. The error code names come after these.
	 */
	public static String[] PREDEFINED_CONSTANTS = { "XML_ELEMENT_NODE",
			"XML_ATTRIBUTE_NODE", "XML_TEXT_NODE", "XML_CDATA_SECTION_NODE",
			"XML_ENTITY_REF_NODE", "XML_ENTITY_NODE", "XML_PI_NODE",
			"XML_COMMENT_NODE", "XML_DOCUMENT_NODE", "XML_DOCUMENT_TYPE_NODE",
			"XML_DOCUMENT_FRAG_NODE", "XML_NOTATION_NODE",
			"XML_HTML_DOCUMENT_NODE", "XML_DTD_NODE", "XML_ELEMENT_DECL_NODE",
			"XML_ATTRIBUTE_DECL_NODE", "XML_ENTITY_DECL_NODE",
			"XML_NAMESPACE_DECL_NODE", "XML_ATTRIBUTE_CDATA",
			"XML_ATTRIBUTE_ID", "XML_ATTRIBUTE_IDREF",
			"XML_ATTRIBUTE_IDREFS", "XML_ATTRIBUTE_ENTITY",
			"XML_ATTRIBUTE_NMTOKEN", "XML_ATTRIBUTE_NMTOKENS",
			"XML_ATTRIBUTE_ENUMERATION", "XML_ATTRIBUTE_NOTATION",
			"DOMException", "DOM_INDEX_SIZE_ERR", "DOMSTRING_SIZE_ERR",
			"DOM_HIERARCHY_REQUEST_ERR", "DOM_WRONG_DOCUMENT_ERR",
			"DOM_INVALID_CHARACTER_ERR", "DOM_NO_DATA_ALLOWED_ERR",
			"DOM_NO_MODIFICATION_ALLOWED_ERR", "DOM_NOT_FOUND_ERR",
			"DOM_NOT_SUPPORTED_ERR", "DOM_INUSE_ATTRIBUTE_ERR",
			"DOM_INVALID_STATE_ERR", "DOM_SYNTAX_ERR",
			"DOM_INVALID_MODIFICATION_ERR", "DOM_NAMESPACE_ERR",
			"DOM_INVALID_ACCESS_ERR", "DOM_VALIDATION_ERR" };

	/**
	 * Holds one name, so getFunctions hands back a shared array of length one.
	 */
	public static String[] FUNCTIONS = { "dom_import_simplexml" };

	public String getName() {
		return "DOM Functions";
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getPredefinedConstants()
	 */
	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

	/* (non-Javadoc)
	 * @see com.vp.instantgenerator.php.extensions.PhpExtension#getFunctions()
	 */
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
