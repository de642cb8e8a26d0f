// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the format of report pages: plain HTML. */
public class ReportFormat {

	String page(String title, String body, String charset) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"" + charset + "\"><title>" + escape(title)
				+ "</title></head>\n<body>\n<h1>" + escape(title) + "</h1>\n" + body + "</body></html>\n";
	}

	static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
