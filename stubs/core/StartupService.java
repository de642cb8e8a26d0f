// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: the service the plug-in registers once the modeling core has started. */
public class StartupService {
}
