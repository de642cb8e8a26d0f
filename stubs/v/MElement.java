// Stand-in for the modeling tool's core platform (package v): not the host itself, only the plain
// behaviour its callers in this project need.
package v;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in: the one generic model element of the host's model, as read from the stand-in's project
 * file (see {@link ProjectFile}). An element with a "from" and a "to" end is a relationship.
 */
public class MElement {
	String type;
	String id;
	String name;
	MElement parent;
	final Map<String, Object> props = new LinkedHashMap<>();
	final List<String> stereotypes = new ArrayList<>();
	final Map<String, String> taggedValues = new LinkedHashMap<>();
	final List<MElement> children = new ArrayList<>();
	final List<MElement> fromRelationships = new ArrayList<>();
	final List<MElement> toRelationships = new ArrayList<>();
	MElement from;
	MElement to;
	String fromId;
	String toId;

	/** Creates the element object of the host's kind for a model type. */
	public static MElement create(String type) {
		MElement e = "Class".equals(type) ? new ModelClass() : new MElement();
		e.type = type;
		return e;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModelType() {
		return type;
	}

	public MElement getParentElement() {
		return parent;
	}

	public Map<String, Object> getProperties() {
		return props;
	}

	public String getProperty(String key) {
		Object value = props.get(key);
		return value == null ? null : value.toString();
	}

	public void setProperty(String key, Object value) {
		props.put(key, value);
	}

	public List<String> getStereotypes() {
		return stereotypes;
	}

	public boolean hasStereotype(String stereotype) {
		for (String s : stereotypes) {
			if (s.equalsIgnoreCase(stereotype)) {
				return true;
			}
		}
		return false;
	}

	public Map<String, String> getTaggedValues() {
		return taggedValues;
	}

	public List<MElement> getChildren() {
		return children;
	}

	public void addChild(MElement child) {
		child.parent = this;
		children.add(child);
	}

	public List<MElement> getChildren(String childType) {
		List<MElement> result = new ArrayList<>();
		for (MElement c : children) {
			if (c.type.equals(childType)) {
				result.add(c);
			}
		}
		return result;
	}

	public boolean isRelationship() {
		return fromId != null || toId != null;
	}

	public MElement getFrom() {
		return from;
	}

	public MElement getTo() {
		return to;
	}

	public List<MElement> getFromRelationships() {
		return fromRelationships;
	}

	public List<MElement> getToRelationships() {
		return toRelationships;
	}

	/** This element and all below it, depth first. */
	public void collect(List<MElement> into) {
		into.add(this);
		for (Iterator<MElement> i = children.iterator(); i.hasNext();) {
			i.next().collect(into);
		}
	}

	@Override
	public String toString() {
		return type + " " + name;
	}
}
