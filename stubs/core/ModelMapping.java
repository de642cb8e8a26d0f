// Stand-in for the modeling tool's core platform (package core).
package core;

import java.util.HashMap;
import java.util.Map;

import v.MElement;

/** Stand-in: the packages and classes of a project by qualified name ("com.shop.Order"). */
public class ModelMapping {
	final Map<String, MElement> packages = new HashMap<>();
	final Map<String, MElement> classes = new HashMap<>();
}
