// Stand-in for the modeling tool's core platform (package v).
package v;

import java.util.Iterator;

/**
 * Stand-in: a model element as the code generators read it (implemented by {@link MElement}).
 * ModelElement, MetaModelElement and ModelInfo are its readable names: callers that hand elements
 * on take bcia.
 */
public interface bcia {
	String getId();

	String getName();

	void setName(String name);

	String getModelType();

	ModelElement getParent();

	/** Never null. */
	Iterator childIterator();

	Iterator childIterator(String type);

	String getModelPropertyAsString(String name);

	boolean getModelPropertyAsBoolean(String name);

	String getModelPropertyAsStringSelection(String name);

	MetaModelElementCollection getModelPropertyAsCompositeMetaModelElementCollection(String name);

	bckc getModelPropertyByName(String name);

	bckj getModelRepository();

	boolean isMirrorModeElement();

	bcia getMirrorSource();
}
