// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a class of the model (an element of type "Class"). */
public class ModelClass extends MElement {
}
