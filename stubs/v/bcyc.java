// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a property whose value is a model element or a text. */
public class bcyc extends bckc {

	public bcyc(Object owner, String name, String displayName, boolean readOnly, Object value, boolean multiple) {
		super(owner, name, displayName, readOnly, value);
	}

	public bcia getMetaModelElementValue() {
		return getValueAsObject() instanceof bcia ? (bcia) getValueAsObject() : null;
	}

	public String getTextValue() {
		Object value = getValueAsObject();
		return value == null || value instanceof bcia ? null : value.toString();
	}
}
