/*
 * Lists the event constants and function names of PHP's File Alteration Monitor extension for the
 * inherited lookup. Its constants are mixed case, such as "FAMChanged", but the default
 * case-insensitive match also accepts "famchanged".
 */
package com.vp.instantgenerator.php.extensions;

public class PhpFamExtension extends PhpExtension {
	public static String[] PREDEFINED_CONSTANTS = {
		"FAMChanged",
		"FAMDeleted",
		"FAMStartExecuting",
		"FAMStopExecuting",
		"FAMCreated",
		"FAMMoved",
		"FAMAcknowledge",
		"FAMExists",
		"FAMEndExist"
	};
	
	public static String[] FUNCTIONS = {
		"fam_cancel_monitor",
		"fam_close",
		"fam_monitor_collection",
		"fam_monitor_directory",
		"fam_monitor_file",
		"fam_next_event",
		"fam_open",
		"fam_pending",
		"fam_resume_monitor",
		"fam_suspend_monitor"
	};
	
	@Override
	public String getName() {
		return "File Alteration Monitor Functions";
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
