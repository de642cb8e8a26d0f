/*
 * Builds a template node from a modelling element and runs it through two passes. The main
 * constructor copies the element's name, documentation and project-management text properties, and
 * parses its two timestamp properties. It then asks the shared factory to build a node for each
 * tagged value, stereotype, comment, relationship constraint and constraint element, so building
 * one node builds its nested nodes. perform() sends each text and date field through the factory's
 * model converter and then recurses into the nested nodes, while generate() only recurses; in both
 * passes a factory check decides whether a node's body runs. Parent and child links are kept
 * two-way, and equality and cloning walk the same fields and nested lists, with hooks for
 * subclasses.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.awuh;
import v.bage;
import v.bbsi;
import v.bbsk;
import v.bcex;
import v.bcia;
import v.bcil;
import v.bckj;
import v.tzi;
import v.tzj;
import v.tzl;

/**
 * Abstract base for the template nodes: subclasses must supply prepareCloneObject and
 * cloneObjectInternal, and may add their own equality checks through equalsObjectInternal and
 * equalsObjectNameOnlyInternal.
 */
public abstract class TemplateObject implements ITemplateObject {
	
	/**
	 * Every nested node is built through the same factory passed in here, so the factory is shared
	 * by the whole tree built from one element.
	 */
	public TemplateObject(TemplateModelFactory factory, bcia modelElement) {
		// Delegates to the protected constructor first, so factory, id (from factory.getId) and
		// name are set before any property is read below.
		this(factory, factory.getId(modelElement), modelElement.getName());
		
		// Registration comes before any factory.construct call below, so this object is already
		// recorded with the factory while its nested elements are being built.
		factory.setConstructed(modelElement, this);
		
		bckj modelRepository = modelElement.getModelRepository();
		
		// With no repository, setFromLinkedProject is never called and the flag keeps its default
		// false; it is also false when m() returns null or es() is false.
		if (modelRepository != null) {
			bage project = modelRepository.m();
			this.setFromLinkedProject((project != null) && project.es());
		}
		
		this.setDocumentation(modelElement.getModelPropertyAsString("documentation"));
		// For a mirror element, the mirror source's documentation replaces the element's own, even
		// when the source returns null; if getMirrorSource is null the element's own text stays.
		if (modelElement.isMirrorModeElement()) {
			bcia mirrorSource = modelElement.getMirrorSource();
			if(mirrorSource != null) {
				this.setDocumentation(mirrorSource.getModelPropertyAsString("documentation"));
			}
		}
		this.setPmIteration(modelElement.getModelPropertyAsString("pmIteration"));
		this.setPmPhase(modelElement.getModelPropertyAsString("pmPhase"));
		this.setPmDiscipline(modelElement.getModelPropertyAsString("pmDiscipline"));
		this.setPmVersion(modelElement.getModelPropertyAsString("pmVersion"));
		this.setPmPriority(modelElement.getModelPropertyAsString("pmPriority"));
		this.setPmStatus(modelElement.getModelPropertyAsString("pmStatus"));
		this.setPmDifficulty(modelElement.getModelPropertyAsString("pmDifficulty"));
		this.setPmAuthor(modelElement.getModelPropertyAsString("pmAuthor"));
		// The property text is read as a count of milliseconds for java.util.Date, e.g. "1000"
		// becomes new Date(1000); empty or null text leaves the date unset, and text such as "abc"
		// throws NumberFormatException, which is caught and ignored.
		String dateTimeText1 = modelElement.getModelPropertyAsString("pmCreateDateTime");
		if (dateTimeText1 != null && dateTimeText1.length() > 0) {
			try {
				this.setPmCreateDateTime(new Date(Long.parseLong(dateTimeText1)));
			} catch (Exception e) {
				// unparsable timestamp: leave the date unset
			}
		}
		String dateTimeText2 = modelElement.getModelPropertyAsString("pmLastModified");
		// Falls back to the creation text when the last-modified property is null or empty, so an
		// element with only pmCreateDateTime "1000" gets both dates set to new Date(1000); if that
		// text is unparsable, both dates stay unset.
		if (dateTimeText2 == null || dateTimeText2.length() == 0) {
			dateTimeText2 = dateTimeText1;
		}
		if (dateTimeText2 != null && dateTimeText2.length() > 0) {
			try {
				this.setPmLastModified(new Date(Long.parseLong(dateTimeText2)));
			} catch (Exception e) {
				// unparsable timestamp: leave the date unset
			}
		}

		// Each nested element is passed to the factory and the result is cast; if the factory
		// returns another type, the cast throws ClassCastException and construction of this node
		// stops there.
		for (Iterator i = ModelMappingUtilities.getTaggedValueIterator(modelElement); i.hasNext(); ) {
			this.addTaggedValue((TemplateTaggedValue)factory.construct((bcia)i.next()));
		}
		for (Iterator i = ModelMappingUtilities.getStereotypeIterator(modelElement); i.hasNext(); ) {
			this.addStereotype((TemplateStereotype)factory.construct((bcia)i.next()));
		}
		for (Iterator i = ModelMappingUtilities.getCommentIterator(modelElement); i.hasNext(); ) {
			this.addComment((TemplateComment)factory.construct((bcia)i.next()));
		}
		// Only elements of type bcex expose relationship iterators, and either iterator may be
		// null, which the loop condition checks before calling hasNext.
		if (modelElement instanceof bcex) {
			bcex modelElementWithRelationships = (bcex)modelElement;
			for (Iterator i = modelElementWithRelationships.fromRelationshipIterator(); (i != null) && i.hasNext(); ) {
				bcia element = (bcia)i.next();
				// Relationships are scanned in both directions and only bbsk elements are kept;
				// addConstraint also makes each one a child of this node, so constraints appear in
				// both lists.
				if (element instanceof bbsk) {
					this.addConstraint((TemplateConstraint)factory.construct(element));
				}
			}
			for (Iterator i = modelElementWithRelationships.toRelationshipIterator(); (i != null) && i.hasNext(); ) {
				bcia element = (bcia)i.next();
				if (element instanceof bbsk) {
					this.addConstraint((TemplateConstraint)factory.construct(element));
				}
			}
		}
		// constraintsIterator needs the repository as an argument, so constraint elements are only
		// loaded when the repository found above is non-null.
		if ((modelElement instanceof bcil) && (modelRepository != null)) {
			for (Iterator i = ((bcil)modelElement).constraintsIterator(modelRepository); i.hasNext(); ) {
				this.addConstraintElement((TemplateConstraintElement)factory.construct((bbsi)i.next()));
			}
		}
	}
	
	/**
	 * Sets only factory, id and name; unlike the public constructor it neither registers with the
	 * factory nor reads any model property, leaving every other field at its default.
	 */
	protected TemplateObject(TemplateModelFactory factory, String id, String name) {
		this.setFactory(factory);
		this.setId(id);
		this.setName(name);
	}
	
	//
	// factory
	//
	
	protected void setFactory(TemplateModelFactory value) {
		m_Factory = value;
	}
	
	public TemplateModelFactory getFactory() {
		return m_Factory;
	}
	
	/**
	 * Shared by the whole node tree; getModelConverter, perform, generate and constraintArray all
	 * read it and would throw NullPointerException when it is null, except getModelConverter,
	 * which handles that case.
	 */
	private TemplateModelFactory m_Factory;
	
	//
	// id
	//
	
	protected void setId(String value) {
		String id = value;
		// When tzj.a accepts the given id, a number from tzi.a().b() is turned into text and
		// stored instead, so getId may return something other than the argument.
		if (tzj.a((Object)id)) {
			id = new Long(tzi.a().b()).toString();
		}
		m_Id = id;
	}
	
	public String getId() {
		return m_Id;
	}
	
	private String m_Id;
	
	//
	// name
	//
	
	protected void setName(String value) {
		m_Name = value;
	}
	
	public String getName() {
		return m_Name;
	}
	
	private String m_Name;
	
	//
	// fromLinkedProject
	//
	
	protected void setFromLinkedProject(boolean value) {
		m_FromLinkedProject = value;
	}
	
	public boolean isFromLinkedProject() {
		return m_FromLinkedProject;
	}
	
	private boolean m_FromLinkedProject;
	
	//
	// documentation
	//
	
	protected void setDocumentation(String value) {
		m_Documentation = value;
	}
	
	public String getDocumentation() {
		return m_Documentation;
	}
	
	private String m_Documentation;
	
	//
	// pmiteration
	//
	
	protected void setPmIteration(String value) {
		m_pmIteration = value;
	}
	
	public String getPmIteration() {
		return m_pmIteration;
	}
	
	private String m_pmIteration;
	
	//
	// pmphase
	//
	
	protected void setPmPhase(String value) {
		m_pmPhase = value;
	}
	
	public String getPmPhase() {
		return m_pmPhase;
	}
	
	private String m_pmPhase;
	
	//
	// pmdiscipline
	//
	
	protected void setPmDiscipline(String value) {
		m_pmDiscipline = value;
	}
	
	public String getPmDiscipline() {
		return m_pmDiscipline;
	}
	
	private String m_pmDiscipline;
	
	//
	// pmversion
	//
	
	protected void setPmVersion(String value) {
		m_pmVersion = value;
	}
	
	public String getPmVersion() {
		return m_pmVersion;
	}
	
	private String m_pmVersion;
	
	//
	// pmpriority
	//
	
	protected void setPmPriority(String value) {
		m_pmPriority = value;
	}
	
	public String getPmPriority() {
		return m_pmPriority;
	}
	
	private String m_pmPriority;
	
	//
	// pmstatus
	//
	
	protected void setPmStatus(String value) {
		m_pmStatus = value;
	}
	
	public String getPmStatus() {
		return m_pmStatus;
	}
	
	private String m_pmStatus;
	
	//
	// pmdifficulty
	//
	
	protected void setPmDifficulty(String value) {
		m_pmDifficulty = value;
	}
	
	public String getPmDifficulty() {
		return m_pmDifficulty;
	}
	
	private String m_pmDifficulty;
	
	//
	// pmauthor
	//
	
	protected void setPmAuthor(String value) {
		m_pmAuthor = value;
	}
	
	public String getPmAuthor() {
		return m_pmAuthor;
	}
	
	private String m_pmAuthor;
	
	//
	// pmcreatedatetime
	//
	
	protected void setPmCreateDateTime(Date value) {
		m_pmCreateDateTime = value;
	}
	
	public Date getPmCreateDateTime() {
		return m_pmCreateDateTime;
	}
	
	private Date m_pmCreateDateTime;
	
	//
	// pmlastmodified
	//
	
	protected void setPmLastModified(Date value) {
		m_pmLastModified = value;
	}
	
	public Date getPmLastModified() {
		return m_pmLastModified;
	}
	
	private Date m_pmLastModified;
	
	//
	// taggedvalue
	//
	
	protected boolean addTaggedValue(TemplateTaggedValue value) {
		// Every add and remove below follows this shape: the helper takes the current list, which
		// may still be null, list.b() becomes the new field value and list.a() is the boolean
		// handed back to the caller.
		tzl list = tzj.b(m_TaggedValueList, value);
		m_TaggedValueList = list.b();
		return list.a();
	}
	
	protected boolean removeTaggedValue(TemplateTaggedValue value) {
		tzl list = tzj.d(m_TaggedValueList, value);
		m_TaggedValueList = list.b();
		return list.a();
	}
	
	public Iterator taggedValueIterator() {
		return tzj.a(m_TaggedValueList);
	}
	
	public int taggedValueCount() {
		return tzj.b(m_TaggedValueList);
	}
	
	public TemplateTaggedValue[] taggedValueArray() {
		return (TemplateTaggedValue[])tzj.a(m_TaggedValueList, TemplateTaggedValue.class);
	}
	
	public TemplateTaggedValue taggedValueAt(int index) {
		return (TemplateTaggedValue)tzj.a(m_TaggedValueList, index);
	}
	
	/**
	 * Scans in list order and returns the first tagged value whose name matches exactly, or null
	 * when none does; a null name matches nothing because String.equals(null) is false.
	 */
	public TemplateTaggedValue getTaggedValue(String name) {
		for (Iterator i = taggedValueIterator(); i.hasNext(); ) {
			TemplateTaggedValue taggedValue = (TemplateTaggedValue)i.next();
			if (taggedValue.getName().equals(name)) {
				return taggedValue;
			}
		}
		return null;
	}
	
	/**
	 * Same scan as getTaggedValue but compared with equalsIgnoreCase, so "Author" finds a tagged
	 * value named "author"; the first match in list order wins.
	 */
	public TemplateTaggedValue getTaggedValueIgnoreCase(String name) {
		for (Iterator i = taggedValueIterator(); i.hasNext(); ) {
			TemplateTaggedValue taggedValue = (TemplateTaggedValue)i.next();
			if (taggedValue.getName().equalsIgnoreCase(name)) {
				return taggedValue;
			}
		}
		return null;
	}
	
	public boolean hasTaggedValue(String name) {
		return this.getTaggedValue(name) != null;
	}
	
	public boolean hasTaggedValueIgnoreCase(String name) {
		return this.getTaggedValueIgnoreCase(name) != null;
	}
	
	/**
	 * Starts as null and is only ever replaced by the list returned from the add and remove
	 * helpers; the stereotype, comment, constraint, constraint element, parent and child lists
	 * below are kept the same way.
	 */
	private List m_TaggedValueList;
	
	//
	// stereotype
	//
	
	protected boolean addStereotype(TemplateStereotype value) {
		tzl list = tzj.b(m_StereotypeList, value);
		m_StereotypeList = list.b();
		return list.a();
	}
	
	protected boolean removeStereotype(TemplateStereotype value) {
		tzl list = tzj.d(m_StereotypeList, value);
		m_StereotypeList = list.b();
		return list.a();
	}
	
	public Iterator stereotypeIterator() {
		return tzj.a(m_StereotypeList);
	}
	
	public int stereotypeCount() {
		return tzj.b(m_StereotypeList);
	}
	
	public TemplateStereotype[] stereotypeArray() {
		return (TemplateStereotype[])tzj.a(m_StereotypeList, TemplateStereotype.class);
	}
	
	public TemplateStereotype stereotypeAt(int index) {
		return (TemplateStereotype)tzj.a(m_StereotypeList, index);
	}
	
	/**
	 * First stereotype in list order whose name equals the argument exactly; hasStereotype is just
	 * a null check on this result.
	 */
	public TemplateStereotype getStereotype(String name) {
		for (Iterator i = stereotypeIterator(); i.hasNext(); ) {
			TemplateStereotype stereotype = (TemplateStereotype)i.next();
			if (stereotype.getName().equals(name)) {
				return stereotype;
			}
		}
		return null;
	}
	
	public TemplateStereotype getStereotypeIgnoreCase(String name) {
		for (Iterator i = stereotypeIterator(); i.hasNext(); ) {
			TemplateStereotype stereotype = (TemplateStereotype)i.next();
			if (stereotype.getName().equalsIgnoreCase(name)) {
				return stereotype;
			}
		}
		return null;
	}
	
	public boolean hasStereotype(String name) {
		return this.getStereotype(name) != null;
	}
	
	public boolean hasStereotypeIgnoreCase(String name) {
		return this.getStereotypeIgnoreCase(name) != null;
	}
	
	private List m_StereotypeList;
	
	//
	// comment
	//
	
	protected boolean addComment(TemplateComment value) {
		tzl list = tzj.b(m_CommentList, value);
		m_CommentList = list.b();
		return list.a();
	}
	
	protected boolean removeComment(TemplateComment value) {
		tzl list = tzj.d(m_CommentList, value);
		m_CommentList = list.b();
		return list.a();
	}
	
	public Iterator commentIterator() {
		return tzj.a(m_CommentList);
	}
	
	public int commentCount() {
		return tzj.b(m_CommentList);
	}
	
	public TemplateComment[] commentArray() {
		return (TemplateComment[])tzj.a(m_CommentList, TemplateComment.class);
	}
	
	public TemplateComment commentAt(int index) {
		return (TemplateComment)tzj.a(m_CommentList, index);
	}
	
	private List m_CommentList;
	
	//
	// constraint
	//
	
	protected boolean addConstraint(TemplateConstraint value) {
		// The child link is only made when list.a() is true, so the constraint is added to
		// m_ChildList, and through addChild gets this node as a parent, in step with the
		// constraint list.
		tzl list = tzj.b(m_ConstraintList, value);
		m_ConstraintList = list.b();
		if (list.a()) {
			addChild(value);
		}
		return list.a();
	}
	
	protected boolean removeConstraint(TemplateConstraint value) {
		tzl list = tzj.d(m_ConstraintList, value);
		m_ConstraintList = list.b();
		// Mirrors addConstraint: the child link, and through removeChild the constraint's parent
		// link, is dropped only when list.a() reports a change.
		if (list.a()) {
			removeChild(value);
		}
		return list.a();
	}
	
	public Iterator constraintIterator() {
		return tzj.a(m_ConstraintList);
	}
	
	public int constraintCount() {
		return tzj.b(m_ConstraintList);
	}
	
	/**
	 * The array's component type comes from the factory's implementation class for
	 * TemplateConstraint, which is why the result is typed Object[] rather than
	 * TemplateConstraint[].
	 */
	public Object[] constraintArray() {
		return tzj.a(m_ConstraintList, this.getFactory().getImplementation(TemplateConstraint.class));
	}
	
	public TemplateConstraint constraintAt(int index) {
		return (TemplateConstraint)tzj.a(m_ConstraintList, index);
	}
	
	private List m_ConstraintList;
	
	/**
	 * Built fresh on every call by keeping the constraints whose from-element is this very object
	 * (identity, not equals), so it always reflects the current constraint list.
	 */
	protected List fromConstraintList() {
		List result = tzj.d();
		for (Iterator i = constraintIterator(); i.hasNext(); ) {
			TemplateConstraint element = (TemplateConstraint)i.next();
			if (element.getFromElement() == this) {
				result = tzj.b(result, element).b();
			}
		}
		return result;
	}
	
	public Iterator fromConstraintIterator() {
		return fromConstraintList().iterator();
	}
	
	public int fromConstraintCount() {
		return tzj.b(fromConstraintList());
	}
	
	public Object[] fromConstraintArray() {
		return tzj.a(fromConstraintList(), this.getFactory().getImplementation(TemplateConstraint.class));
	}
	
	/**
	 * The index counts only constraints whose from-element is this node, and each call rescans the
	 * whole constraint list, so a loop over fromConstraintAt costs one full scan per step.
	 */
	public TemplateConstraint fromConstraintAt(int index) {
		return (TemplateConstraint)tzj.a(fromConstraintList(), index);
	}
	
	protected List toConstraintList() {
		List result = tzj.d();
		for (Iterator i = constraintIterator(); i.hasNext(); ) {
			TemplateConstraint element = (TemplateConstraint)i.next();
			// Same filter as fromConstraintList but on the to-element; a constraint whose both
			// ends are this node shows up in both lists.
			if (element.getToElement() == this) {
				result = tzj.b(result, element).b();
			}
		}
		return result;
	}
	
	public Iterator toConstraintIterator() {
		return toConstraintList().iterator();
	}
	
	public int toConstraintCount() {
		return tzj.b(toConstraintList());
	}
	
	public Object[] toConstraintArray() {
		return tzj.a(toConstraintList(), this.getFactory().getImplementation(TemplateConstraint.class));
	}
	
	public TemplateConstraint toConstraintAt(int index) {
		return (TemplateConstraint)tzj.a(toConstraintList(), index);
	}
	
	//
	// constraintelement
	//
	
	protected boolean addConstraintElement(TemplateConstraintElement value) {
		tzl list = tzj.b(m_ConstraintElementList, value);
		m_ConstraintElementList = list.b();
		return list.a();
	}
	
	protected boolean removeConstraintElement(TemplateConstraintElement value) {
		tzl list = tzj.d(m_ConstraintElementList, value);
		m_ConstraintElementList = list.b();
		return list.a();
	}
	
	public Iterator constraintElementIterator() {
		return tzj.a(m_ConstraintElementList);
	}
	
	public int constraintElementCount() {
		return tzj.b(m_ConstraintElementList);
	}
	
	public TemplateConstraintElement[] constraintElementArray() {
		return (TemplateConstraintElement[])tzj.a(m_ConstraintElementList, TemplateConstraintElement.class);
	}
	
	public TemplateConstraintElement constraintElementAt(int index) {
		return (TemplateConstraintElement)tzj.a(m_ConstraintElementList, index);
	}
	
	private List m_ConstraintElementList;
	
	//
	// clone
	//
	
	protected void setClone(boolean value) {
		m_Clone = value;
	}
	
	public boolean isClone() {
		return m_Clone;
	}
	
	private boolean m_Clone;
	
	//
	// parent
	//
	
	protected boolean addParent(ITemplateObject value) {
		// Adding a parent also adds this node as the parent's child, and addChild calls back into
		// addParent; the pair only ends because the repeated call is expected to return false from
		// list.a() and so not call back again.
		tzl list = tzj.b(m_ParentList, value);
		m_ParentList = list.b();
		if (list.a() && (value instanceof TemplateObject)) {
			((TemplateObject)value).addChild(this);
		}
		return list.a();
	}
	
	/**
	 * Mirrors addParent: this node is taken out of the parent's child list, whose removeChild
	 * calls back here, again relying on list.a() being false on the repeated call.
	 */
	protected boolean removeParent(ITemplateObject value) {
		tzl list = tzj.d(m_ParentList, value);
		m_ParentList = list.b();
		if (list.a() && (value instanceof TemplateObject)) {
			((TemplateObject)value).removeChild(this);
		}
		return list.a();
	}
	
	public Iterator parentIterator() {
		return tzj.a(m_ParentList);
	}
	
	public int parentCount() {
		return tzj.b(m_ParentList);
	}
	
	public ITemplateObject[] parentArray() {
		return (ITemplateObject[])tzj.a(m_ParentList, ITemplateObject.class);
	}
	
	public ITemplateObject parentAt(int index) {
		return (ITemplateObject)tzj.a(m_ParentList, index);
	}
	
	/**
	 * Drops the whole parent list at once without calling removeChild on any parent, so those
	 * parents still list this node among their children.
	 */
	public void clearParent() {
		m_ParentList = null;
	}
	
	/**
	 * The first parent in list order counts as the parent; null when there are none.
	 */
	public ITemplateObject getParent() {
		if (this.parentCount() == 0) {
			return null;
		} else {
			return this.parentAt(0);
		}
	}
	
	private List m_ParentList;
	
	//
	// child
	//
	
	protected boolean addChild(ITemplateObject value) {
		// Adding a child makes this node one of the child's parents through addParent, which calls
		// back into addChild; non-TemplateObject values only get the one-sided entry.
		tzl list = tzj.b(m_ChildList, value);
		m_ChildList = list.b();
		if (list.a() && (value instanceof TemplateObject)) {
			((TemplateObject)value).addParent(this);
		}
		return list.a();
	}
	
	protected boolean removeChild(ITemplateObject value) {
		tzl list = tzj.d(m_ChildList, value);
		m_ChildList = list.b();
		if (list.a() && (value instanceof TemplateObject)) {
			((TemplateObject)value).removeParent(this);
		}
		return list.a();
	}
	
	public Iterator childIterator() {
		return tzj.a(m_ChildList);
	}
	
	public int childCount() {
		return tzj.b(m_ChildList);
	}
	
	public ITemplateObject[] childArray() {
		return (ITemplateObject[])tzj.a(m_ChildList, ITemplateObject.class);
	}
	
	public ITemplateObject childAt(int index) {
		return (ITemplateObject)tzj.a(m_ChildList, index);
	}
	
	private List m_ChildList;
	
	//
	// perform
	//
	
	public Map perform(Map context) {
		// Checked on entry to every node, so a cancel request stops the pass at the next node
		// visited.
		this.getFactory().checkCanceled();
		// The body runs only when factory.setPerformed(this) returns true; otherwise the context
		// comes back unchanged and no field is converted.
		if (this.getFactory().setPerformed(this)) {
			// The converter receives whatever map is stored under "property", which is null when
			// the context has none.
			Map propertyMap = (Map)context.get("property");
			// Each field gets its own try so that a failing conversion keeps that field's old
			// value, reports the error to the factory and lets the remaining fields still be
			// converted; the name goes first, so later error messages show the converted name.
			try {
				this.setName(this.getModelConverter().convertName(this, this.getName(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising name of") + " \"" + this.getName() + "\"", 
					this,
					e);
			}
			try {
				this.setDocumentation(this.getModelConverter().convertDocumentation(this, this.getDocumentation(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising documentation of") + " \"" + this.getName() + "\"", 
					this,
					e);
			}
			try {
				this.setPmIteration(this.getModelConverter().convertPmIteration(this, this.getPmIteration(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising pm iteration of") + " \"" + this.getName() + "\"",
					this,
					e);
			}
			try {
				this.setPmPhase(this.getModelConverter().convertPmPhase(this, this.getPmPhase(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising pm phase of") + " \"" + this.getName() + "\"",
					this,
					e);
			}
			try {
				this.setPmDiscipline(this.getModelConverter().convertPmDiscipline(this, this.getPmDiscipline(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising pm discipline of") + " \"" + this.getName() + "\"",
					this,
					e);
			}
			try {
				this.setPmVersion(this.getModelConverter().convertPmVersion(this, this.getPmVersion(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising pm version of") + " \"" + this.getName() + "\"",
					this,
					e);
			}
			try {
				this.setPmPriority(this.getModelConverter().convertPmPriority(this, this.getPmPriority(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising pm priority of") + " \"" + this.getName() + "\"",
					this,
					e);
			}
			try {
				this.setPmStatus(this.getModelConverter().convertPmStatus(this, this.getPmStatus(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising pm status of") + " \"" + this.getName() + "\"",
					this,
					e);
			}
			try {
				this.setPmDifficulty(this.getModelConverter().convertPmDifficulty(this, this.getPmDifficulty(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising pm difficulty of") + " \"" + this.getName() + "\"",
					this,
					e);
			}
			try {
				this.setPmAuthor(this.getModelConverter().convertPmAuthor(this, this.getPmAuthor(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising pm author of") + " \"" + this.getName() + "\"",
					this,
					e);
			}
			try {
				this.setPmCreateDateTime(this.getModelConverter().convertPmCreateDateTime(this, this.getPmCreateDateTime(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising pm create date time of") + " \"" + this.getName() + "\"",
					this,
					e);
			}
			try {
				this.setPmLastModified(this.getModelConverter().convertPmLastModified(this, this.getPmLastModified(), propertyMap));
			} catch (Throwable e) {
				this.getFactory().notifySignificantErrorOccurred(
					awuh.a().a("Error occurred while revising pm last modified of") + " \"" + this.getName() + "\"",
					this,
					e);
			}
			
			// Nested nodes run in a fixed order, tagged values, stereotypes, comments, constraints
			// and then constraint elements, and each repeats the factory check for itself.
			for (Iterator i = this.taggedValueIterator(); i.hasNext(); ) {
				((TemplateTaggedValue)i.next()).perform(context);
			}
			for (Iterator i = this.stereotypeIterator(); i.hasNext(); ) {
				((TemplateStereotype)i.next()).perform(context);
			}
			for (Iterator i = this.commentIterator(); i.hasNext(); ) {
				((TemplateComment)i.next()).perform(context);
			}
			for (Iterator i = this.constraintIterator(); i.hasNext(); ) {
				((TemplateConstraint)i.next()).perform(context);
			}
			for (Iterator i = this.constraintElementIterator(); i.hasNext(); ) {
				((TemplateConstraintElement)i.next()).perform(context);
			}
		}
		return context;
	}
	
	/**
	 * Second pass: no field is changed here, it only cascades into the nested nodes in the same
	 * order as perform, gated by factory.setGenerated(this).
	 */
	public Map generate(Map context) {
		this.getFactory().checkCanceled();
		if (this.getFactory().setGenerated(this)) {
			for (Iterator i = this.taggedValueIterator(); i.hasNext(); ) {
				((TemplateTaggedValue)i.next()).generate(context);
			}
			for (Iterator i = this.stereotypeIterator(); i.hasNext(); ) {
				((TemplateStereotype)i.next()).generate(context);
			}
			for (Iterator i = this.commentIterator(); i.hasNext(); ) {
				((TemplateComment)i.next()).generate(context);
			}
			for (Iterator i = this.constraintIterator(); i.hasNext(); ) {
				((TemplateConstraint)i.next()).generate(context);
			}
			for (Iterator i = this.constraintElementIterator(); i.hasNext(); ) {
				((TemplateConstraintElement)i.next()).generate(context);
			}
		}
		return context;
	}
	
	/**
	 * Falls back to a fresh TemplateModelConverter on each call when no factory is set, so no
	 * converter state is kept between calls in that case.
	 */
	public ITemplateModelConverter getModelConverter() {
		TemplateModelFactory factory = this.getFactory();
		if (factory != null) {
			return factory.getModelConverter();
		} else {
			return new TemplateModelConverter();
		}
	}
	
	//
	// equals
	//
	
	public int hashCode() {
		// A constant keeps the hash codes of equal objects equal whatever equalsObject compares,
		// including fields perform() rewrites later, at the cost of putting every instance in the
		// same hash bucket.
		return 0;
	}
	
	/**
	 * Rejects null and objects of another runtime class before the cast below, so the cast to
	 * ITemplateObject cannot fail for a same-class object.
	 */
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (this == other) {
			return true;
		}
		if (!this.getClass().equals(other.getClass())) {
			return false;
		}
		// tzj.a().g() and h() bracket the deep comparison; the finally makes h() run even when
		// equalsObject throws, so the two calls always pair up.
		tzj.a().g();
		try {
			return this.equalsObject((ITemplateObject)other);
		} finally {
			tzj.a().h();
		}
	}
	
	/**
	 * Final so subclasses extend equality only through equalsObjectInternal; the flags
	 * fromLinkedProject and clone and the parent and child lists take no part in it.
	 */
	public final boolean equalsObject(ITemplateObject other) {
		if (other == null) {
			return false;
		}
		if (this == other) {
			return true;
		}
		if (!this.getClass().equals(other.getClass())) {
			return false;
		}
		// Checks run left to right and stop at the first mismatch; each collection's counts are
		// compared before its iterators, so lists of different size are rejected without walking
		// them.
		return
			tzj.a(this.getId(), other.getId()) &&
			tzj.a(this.getName(), other.getName()) &&
			tzj.a(this.getDocumentation(), other.getDocumentation()) &&
			tzj.a(this.getPmIteration(), other.getPmIteration()) &&
			tzj.a(this.getPmPhase(), other.getPmPhase()) &&
			tzj.a(this.getPmDiscipline(), other.getPmDiscipline()) &&
			tzj.a(this.getPmVersion(), other.getPmVersion()) &&
			tzj.a(this.getPmPriority(), other.getPmPriority()) &&
			tzj.a(this.getPmStatus(), other.getPmStatus()) &&
			tzj.a(this.getPmDifficulty(), other.getPmDifficulty()) &&
			tzj.a(this.getPmAuthor(), other.getPmAuthor()) &&
			tzj.a(this.getPmCreateDateTime(), other.getPmCreateDateTime()) &&
			tzj.a(this.getPmLastModified(), other.getPmLastModified()) &&
			(this.taggedValueCount() == other.taggedValueCount()) &&
			tzj.a(this.taggedValueIterator(), other.taggedValueIterator()) &&
			(this.stereotypeCount() == other.stereotypeCount()) &&
			tzj.a(this.stereotypeIterator(), other.stereotypeIterator()) &&
			(this.commentCount() == other.commentCount()) &&
			tzj.a(this.commentIterator(), other.commentIterator()) &&
			(this.constraintCount() == other.constraintCount()) &&
			tzj.a(this.constraintIterator(), other.constraintIterator()) &&
			(this.constraintElementCount() == other.constraintElementCount()) &&
			tzj.a(this.constraintElementIterator(), other.constraintElementIterator()) &&
			this.equalsObjectInternal(other);
	}
	
	/**
	 * Hook for subclass fields, reached only after every shared field and list has matched.
	 */
	protected boolean equalsObjectInternal(ITemplateObject other) {
		return true;
	}
	
	public final boolean equalsObjectNameOnly(ITemplateObject other) {
		if (other == null) {
			return false;
		}
		if (this == other) {
			return true;
		}
		if (!this.getClass().equals(other.getClass())) {
			return false;
		}
		// A looser test: it ignores id, documentation and every pm field, and compares the nested
		// lists with tzj.b rather than the tzj.a used by equalsObject.
		return
			tzj.a(this.getName(), other.getName()) &&
			(this.taggedValueCount() == other.taggedValueCount()) &&
			tzj.b(this.taggedValueIterator(), other.taggedValueIterator()) &&
			(this.stereotypeCount() == other.stereotypeCount()) &&
			tzj.b(this.stereotypeIterator(), other.stereotypeIterator()) &&
			(this.commentCount() == other.commentCount()) &&
			tzj.b(this.commentIterator(), other.commentIterator()) &&
			(this.constraintCount() == other.constraintCount()) &&
			tzj.b(this.constraintIterator(), other.constraintIterator()) &&
			(this.constraintElementCount() == other.constraintElementCount()) &&
			tzj.b(this.constraintElementIterator(), other.constraintElementIterator()) &&
			this.equalsObjectNameOnlyInternal(other);
	}
	
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject other) {
		return true;
	}
	
	//
	// clone
	//
	
	public Object clone() {
		// Starts a deep clone with recurse set to true and a new map from tzj.e(), which is then
		// passed down to every nested clone.
		return cloneObject(true, tzj.e());
	}
	
	/**
	 * Fixed two-step order: the subclass first creates the empty clone, then fills it; both steps
	 * get the same map, as does every nested clone made through tzj.a.
	 */
	public final ITemplateObject cloneObject(boolean recurse, Map map) {
		ITemplateObject clone = this.prepareCloneObject(recurse, map);
		this.cloneObjectInternal(clone, recurse, map);
		return clone;
	}
	
	/**
	 * Copies what every template object holds (id, name, documentation, pm fields and the owned
	 * tagged values, stereotypes, comments and constraints) into a clone.
	 */
	protected void cloneObjectBase(TemplateObject clone, boolean recurse, Map map) {
		// The flag is set first, so isClone() tells copies apart from nodes built from model
		// elements; the id goes through setId again and so gets the same empty-id handling as any
		// other node.
		clone.setClone(true);
		clone.setId(getId());
		clone.setName(getName());
		clone.setFromLinkedProject(isFromLinkedProject());
		clone.setDocumentation(getDocumentation());
		clone.setPmIteration(getPmIteration());
		clone.setPmPhase(getPmPhase());
		clone.setPmDiscipline(getPmDiscipline());
		clone.setPmVersion(getPmVersion());
		clone.setPmPriority(getPmPriority());
		clone.setPmStatus(getPmStatus());
		clone.setPmDifficulty(getPmDifficulty());
		clone.setPmAuthor(getPmAuthor());
		// New Date objects are made so the clone never shares a mutable Date with the original; a
		// null date is simply not copied and stays null.
		if (getPmCreateDateTime() != null) {
			clone.setPmCreateDateTime(new Date(getPmCreateDateTime().getTime()));
		}
		if (getPmLastModified() != null) {
			clone.setPmLastModified(new Date(getPmLastModified().getTime()));
		}
		for (Iterator i = taggedValueIterator(); i.hasNext(); ) {
			clone.addTaggedValue((TemplateTaggedValue)tzj.a(i.next(), recurse, map));
		}
		for (Iterator i = stereotypeIterator(); i.hasNext(); ) {
			clone.addStereotype((TemplateStereotype)tzj.a(i.next(), recurse, map));
		}
		for (Iterator i = commentIterator(); i.hasNext(); ) {
			clone.addComment((TemplateComment)tzj.a(i.next(), recurse, map));
		}
		// Going through addConstraint means each cloned constraint also becomes a child of the
		// clone, just as in the original.
		for (Iterator i = constraintIterator(); i.hasNext(); ) {
			clone.addConstraint((TemplateConstraint)tzj.a(i.next(), recurse, map));
		}
		for (Iterator i = constraintElementIterator(); i.hasNext(); ) {
			clone.addConstraintElement((TemplateConstraintElement)tzj.a(i.next(), recurse, map));
		}
	}
	
	/**
	 * Reports that converting one property of this object failed; the run goes on.
	 */
	protected void notifyRevisingFailed(String property, Throwable e) {
		this.getFactory().notifySignificantErrorOccurred(
			awuh.a().a("Error occurred while revising " + property + " of") + " \"" + this.getName() + "\"",
			this,
			e);
	}
	
	/**
	 * Must return the new, still empty clone that cloneObjectInternal will fill; cloneObject calls
	 * it first.
	 */
	protected abstract ITemplateObject prepareCloneObject(boolean recurse, Map map);
	
	/**
	 * Receives the object returned by prepareCloneObject and is expected to copy the subclass's
	 * own state into it; cloneObjectBase holds the shared part.
	 */
	protected abstract void cloneObjectInternal(ITemplateObject clone, boolean recurse, Map map);

}
