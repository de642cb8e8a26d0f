/*
 * Supplies PhpExtension with the Hyperwave label, three HW_ATTR constant names and the hw_
 * function names, all returned from static arrays.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpHyperwaveExtension extends PhpExtension {

	public static String[] PREDEFINED_CONSTANTS = new String[] { "HW_ATTR_LANG", "HW_ATTR_NR", "HW_ATTR_NONE"};
	/**
	 * Names keep the capitalisation written here, such as hw_Children beside hw_cp. No code in
	 * this class folds case, and Java string comparison treats different capitalisations as
	 * different names.
	 */
	public static String[] FUNCTIONS = new String[] {  "hw_Array2Objrec", "hw_changeobject", "hw_Children", 
		"hw_ChildrenObj", "hw_Close", "hw_Connect", "hw_connection_info","hw_cp", "hw_Deleteobject",
		"hw_DocByAnchor","hw_DocByAnchorObj","hw_Document_Attributes","hw_Document_BodyTag","hw_Document_Content",
		"hw_Document_SetContent","hw_Document_Size","hw_dummy","hw_EditText","hw_Error","hw_ErrorMsg","hw_Free_Document",
		"hw_GetAnchors","hw_GetAnchorsObj","hw_GetAndLock","hw_GetChildColl","hw_GetChildCollObj","hw_GetChildDocColl",
		"hw_GetChildDocCollObj","hw_GetObject","hw_GetObjectByQuery","hw_GetObjectByQueryColl","hw_GetObjectByQueryCollObj",
		"hw_GetObjectByQueryObj","hw_GetParents","hw_GetParentsObj","hw_getrellink","hw_GetRemote","hw_getremotechildren",
		"hw_GetSrcByDestObj","hw_GetText","hw_getusername","hw_Identify","hw_InCollections","hw_Info","hw_InsColl","hw_InsDoc",
		"hw_insertanchors","hw_InsertDocument","hw_InsertObject","hw_mapid","hw_Modifyobject","hw_mv","hw_New_Document",
		"hw_objrec2array","hw_Output_Document","hw_pConnect","hw_PipeDocument","hw_Root","hw_setlinkroot","hw_stat",
		"hw_Unlock","hw_Who"};

	public String getName() {
		return "Hyperwave Functions";
	}

	/**
	 * Returns the static array itself, not a copy, so every instance sees the same three names.
	 */
	@Override
	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}

}
