// Stand-in for the modeling tool's core platform (package core).
package core;

/** Stand-in: a detail line of a teamwork message. */
public class MessageDetail {
}
