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
 * file (see {@link ProjectFile}). An element with a "from" and a "to" end is a relationship. The code
 * generators read it through the host's element interfaces (bcia and its readable names).
 */
public class MElement implements ModelElement, MetaModelElement, ModelInfo, bcex, bcen, bcry, bbdg {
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
	Project project;

	/** Creates the element object of the host's kind for a model type. */
	public static MElement create(String type) {
		MElement e = "Class".equals(type) ? new ModelClass() : "AssociationEnd".equals(type) ? new MAssociationEnd()
			: "Parameter".equals(type) ? new MParameter() : "Constraint".equals(type) ? new MConstraint() : new MElement();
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

	// The model as the code generators read it

	public MElement getParent() {
		return parent;
	}

	public Iterator childIterator() {
		return children.iterator();
	}

	public Iterator childIterator(String childType) {
		return getChildren(childType).iterator();
	}

	public String getModelPropertyAsString(String key) {
		return getProperty(key);
	}

	public boolean getModelPropertyAsBoolean(String key) {
		return Boolean.parseBoolean(getProperty(key));
	}

	/** A selection property's value; a visibility left out of the project file is the model's "Unspecified". */
	public String getModelPropertyAsStringSelection(String key) {
		String value = getProperty(key);
		return value == null && "visibility".equals(key) ? "Unspecified" : value;
	}

	/** The elements a property holds (one or a list), or null. */
	public MetaModelElementCollection getModelPropertyAsCompositeMetaModelElementCollection(String key) {
		Object value = props.get(key) instanceof MElement ? List.of(props.get(key)) : props.get(key);
		return value instanceof List ? new bcur(value) : null;
	}

	/**
	 * The property of that name, or null. Its value is a text, or an element (written with ref=);
	 * "stereotypes" gives the stereotypes.
	 */
	public bckc getModelPropertyByName(String key) {
		if ("stereotypes".equals(key)) {
			return new bcvf(this, key, key, false, d());
		}
		Object value = props.get(key);
		return value == null ? null : new Property(this, key, value);
	}

	public bckj getModelRepository() {
		return project;
	}

	public boolean isMirrorModeElement() {
		return false;
	}

	public bcia getMirrorSource() {
		return null;
	}

	public Iterator fromRelationshipIterator() {
		return fromRelationships.iterator();
	}

	public Iterator toRelationshipIterator() {
		return toRelationships.iterator();
	}

	/** The association ends at this element of the associations it is the from element of. */
	public Iterator fromRelationshipEndIterator() {
		return ends(fromRelationships, 0);
	}

	public Iterator toRelationshipEndIterator() {
		return ends(toRelationships, 1);
	}

	private static Iterator ends(List<MElement> relationships, int end) {
		List<bcsb> result = new ArrayList<>();
		for (MElement r : relationships) {
			if (r.associationEnd(end) != null) {
				result.add(r.associationEnd(end));
			}
		}
		return result.iterator();
	}

	public bcia getFromModelElement() {
		return from;
	}

	public bcia getToModelElement() {
		return to;
	}

	public bcsb getFromEnd() {
		return associationEnd(0);
	}

	public bcsb getToEnd() {
		return associationEnd(1);
	}

	/**
	 * An association's ends are its AssociationEnd children, the from end first; the ends the file
	 * leaves out are added, unnamed.
	 */
	private MAssociationEnd associationEnd(int index) {
		if (!"Association".equals(type)) {
			return null;
		}
		List<MElement> ends = getChildren("AssociationEnd");
		while (ends.size() < 2) {
			MElement end = create("AssociationEnd");
			end.id = id + (ends.isEmpty() ? ".from" : ".to");
			end.name = "";
			end.project = project;
			addChild(end);
			ends.add(end);
		}
		return (MAssociationEnd) ends.get(index);
	}

	/** The tagged values, as elements of type TaggedValue with a "value" property. */
	public bcxg e() {
		List<MElement> result = new ArrayList<>();
		for (Map.Entry<String, String> t : taggedValues.entrySet()) {
			MElement value = create("TaggedValue");
			value.id = id + "/taggedValue/" + t.getKey();
			value.name = t.getKey();
			value.parent = this;
			value.project = project;
			value.props.put("value", t.getValue());
			result.add(value);
		}
		return new bcxg(result);
	}

	/** The stereotypes, as elements of type Stereotype (one id a stereotype name). */
	public bcur d() {
		List<MElement> result = new ArrayList<>();
		for (String s : stereotypes) {
			MElement stereotype = create("Stereotype");
			stereotype.id = "stereotype/" + s;
			stereotype.name = s;
			stereotype.project = project;
			result.add(stereotype);
		}
		return new bcur(result);
	}

	/** The comments: the children of type Comment. */
	public bbri w() {
		return new bbri(getChildren("Comment"));
	}

	/** A property of an element: a text, or an element. */
	static class Property extends bcyc implements ModelProperty {

		Property(MElement owner, String name, Object value) {
			super(owner, name, name, false, value, false);
		}

		@Override
		public MElement getMetaModelElementValue() {
			return getValueAsObject() instanceof MElement ? (MElement) getValueAsObject() : null;
		}
	}

	@Override
	public String toString() {
		return type + " " + name;
	}
}
