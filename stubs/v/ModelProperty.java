// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: the readable view of a property whose value is a model element or a text. */
public interface ModelProperty {
	MetaModelElement getMetaModelElementValue();

	String getTextValue();
}
