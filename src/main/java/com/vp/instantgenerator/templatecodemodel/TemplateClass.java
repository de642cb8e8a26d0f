package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.awuh;
import v.bcen;
import v.bcex;
import v.bcia;
import v.bcic;
import v.bcry;
import v.bcsb;
import v.tzj;
import v.tzl;

/**
 * Template class for Class
 **/
public class TemplateClass extends TemplateObject implements ITemplateClass_TemplateDataType {
	private String _visibility;
	private boolean _abstract;
	private boolean _leaf;
	private boolean _root;
	private boolean _active;
	private List _attributeList;
	private List _operationList;
	private List _templateParameterList;
	private List _generalizationList;
	private List _generalizationFromList;
	private List _realizationList;
	private List _realizationFromList;
	private List _containmentClassList;
	private List _associationList;
	private List _associationClassList;
	private List _dependencyList;

	public TemplateClass(TemplateModelFactory factory, bcia model) {
		super(factory, model);
		factory.setConstructed(model, this);
		bcia parentModel = null;
		parentModel = model.getParent();
		// registers this class with its owning package or class; stops once the parent no longer changes
		while (parentModel != null && parentModel != model) {
			if ("Collaboration".equals(parentModel.getModelType()) || "Model".equals(parentModel.getModelType()) || "Package".equals(parentModel.getModelType()) || "Subsystem".equals(parentModel.getModelType())) {
				((TemplatePackage) factory.construct(parentModel)).addClass(this);
				// If re-reading the parent gives the same element that was just handled, the walk
				// ends here instead of registering with the same package again.
				bcen previousModel = (bcen) parentModel;
				parentModel = model.getParent();
				if (previousModel == parentModel) parentModel = null;
			}
			else if ("Class".equals(parentModel.getModelType())) {
				((TemplateClass) factory.construct(parentModel)).addContainmentClass(this);
				// Same end condition as the package branch, so a class nested in a class is
				// registered once per pass.
				bcen previousModel = (bcen) parentModel;
				parentModel = model.getParent();
				if (previousModel == parentModel) parentModel = null;
			}
			else
				parentModel = null;
		}
		// Everything below only runs for objects the factory holds an id for; other instances stay
		// registered with their parent but keep default flags and empty lists.
		if (!factory.hasId(this))
			return;
		setVisibility(model.getModelPropertyAsStringSelection("visibility"));
		setAbstract(model.getModelPropertyAsBoolean("abstract"));
		setLeaf(model.getModelPropertyAsBoolean("leaf"));
		setRoot(model.getModelPropertyAsBoolean("root"));
		setActive(model.getModelPropertyAsBoolean("active"));
		Iterator attributeIterator = model.childIterator("Attribute");
		if (attributeIterator != null)
			while (attributeIterator.hasNext())
				addAttribute((TemplateAttribute) factory.construct((bcia) attributeIterator.next()));
		Iterator operationIterator = model.childIterator("Operation");
		if (operationIterator != null)
			while (operationIterator.hasNext())
				addOperation((TemplateOperation) factory.construct((bcia) operationIterator.next()));
		// Template parameters come from a composite property rather than from child elements, so
		// both the collection and its iterator may be null and are checked separately.
		bcic templateParameters = model.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
		if (templateParameters != null) {
			Iterator templateParameterIterator = templateParameters.metaModelElementIterator();
			if (templateParameterIterator != null)
				while (templateParameterIterator.hasNext())
					addTemplateParameter((TemplateTemplateParameter) factory.construct((bcia) templateParameterIterator.next()));
		}
		// The relationship iterators are only on this richer view of the model, so the model must
		// be an instance of it or this cast throws.
		bcex g2workspaceData = (bcex) model;
		Iterator g2workspaceIterator = null;
		Object g2workspace = null;
		// Relationships where this class is the "to" side go into the plain lists; the matching
		// "from" side relationships are collected further down.
		g2workspaceIterator = g2workspaceData.toRelationshipIterator();
		if (g2workspaceIterator != null) {
			while (g2workspaceIterator.hasNext()) {
				g2workspace = g2workspaceIterator.next();
				if ("Generalization".equals(((bcry) g2workspace).getModelType()))
					addGeneralization((TemplateGeneralization) factory.construct((bcry) g2workspace));
				else if ("Realization".equals(((bcry) g2workspace).getModelType()))
					addRealization((TemplateRealization) factory.construct((bcry) g2workspace));
				else if ("AssociationClass".equals(((bcry) g2workspace).getModelType()))
					addAssociationClass((TemplateAssociationClass) factory.construct((bcry) g2workspace));
				else if ("Dependency".equals(((bcry) g2workspace).getModelType()))
					addDependency((TemplateDependency) factory.construct((bcry) g2workspace));
			}
		}
		// Associations are reached through their ends, so each end is mapped to its owning
		// relationship before the type check.
		g2workspaceIterator = g2workspaceData.toRelationshipEndIterator();
		while (g2workspaceIterator.hasNext()) {
			g2workspace = ((bcsb) g2workspaceIterator.next()).ay();
			if ("Association".equals(((bcry) g2workspace).getModelType()))
				addAssociation((TemplateAssociation) factory.construct((bcry) g2workspace));
		}
		// Generalizations and realizations on the "from" side go into separate lists, while
		// association classes and dependencies share one list for both sides.
		g2workspaceIterator = g2workspaceData.fromRelationshipIterator();
		if (g2workspaceIterator != null) {
			while (g2workspaceIterator.hasNext()) {
				g2workspace = g2workspaceIterator.next();
				if ("Generalization".equals(((bcry) g2workspace).getModelType()))
					addGeneralizationFrom((TemplateGeneralization) factory.construct((bcry) g2workspace));
				else if ("Realization".equals(((bcry) g2workspace).getModelType()))
					addRealizationFrom((TemplateRealization) factory.construct((bcry) g2workspace));
				else if ("AssociationClass".equals(((bcry) g2workspace).getModelType()))
					addAssociationClass((TemplateAssociationClass) factory.construct((bcry) g2workspace));
				else if ("Dependency".equals(((bcry) g2workspace).getModelType()))
					addDependency((TemplateDependency) factory.construct((bcry) g2workspace));
			}
		}
		g2workspaceIterator = g2workspaceData.fromRelationshipEndIterator();
		while (g2workspaceIterator.hasNext()) {
			g2workspace = ((bcsb) g2workspaceIterator.next()).ay();
			if ("Association".equals(((bcry) g2workspace).getModelType()))
				addAssociation((TemplateAssociation) factory.construct((bcry) g2workspace));
		}
		// Any nested class found among the children is added here as well, even if it already
		// registered itself while being built.
		g2workspaceIterator = model.childIterator();
		while (g2workspaceIterator.hasNext()) {
			g2workspace = g2workspaceIterator.next();
			if ("Class".equals(((bcia) g2workspace).getModelType()))
				addContainmentClass((TemplateClass) factory.construct((bcia) g2workspace));
		}
		// A class nested directly in another class is added to that outer class's containment list
		// here as well as by the parent walk above.
		bcia parent = model.getParent();
		if (parent != null && parent != model && "Class".equals(parent.getModelType())) ((TemplateClass) factory.construct(parent)).addContainmentClass(this);
	}
	
	/** 
	 * Sets attribute visibility.
	 **/
	protected void setVisibility(String visibility) {
		_visibility = visibility;
	}
	
	/** 
	 * Gets attribute visibility.
	 **/
	public String getVisibility() {
		return _visibility;
	}
	
	/** 
	 * Sets attribute abstract.
	 **/
	protected void setAbstract(boolean _abstract) {
		this._abstract = _abstract;
	}
	
	/** 
	 * Gets attribute abstract.
	 **/
	public boolean isAbstract() {
		return _abstract;
	}
	
	/** 
	 * Sets attribute leaf.
	 **/
	protected void setLeaf(boolean leaf) {
		_leaf = leaf;
	}
	
	/** 
	 * Gets attribute leaf.
	 **/
	public boolean isLeaf() {
		return _leaf;
	}
	
	/** 
	 * Sets attribute root.
	 **/
	protected void setRoot(boolean root) {
		_root = root;
	}
	
	/** 
	 * Gets attribute root.
	 **/
	public boolean isRoot() {
		return _root;
	}
	
	/** 
	 * Sets attribute active.
	 **/
	protected void setActive(boolean active) {
		_active = active;
	}
	
	/** 
	 * Gets attribute active.
	 **/
	public boolean isActive() {
		return _active;
	}
	
	/** 
	 * Adds attribute attribute.
	 **/
	protected boolean addAttribute(TemplateAttribute attribute) {
		// The helper may hand back a different list, so the field is always reassigned; the child
		// link is added only when the helper reports a change, which keeps the list and the child
		// links in step.
		tzl result = tzj.b(_attributeList, attribute);
		_attributeList = result.b();
		if (result.a()) addChild(attribute);
		return result.a();
	}
	
	/** 
	 * Removes attribute attribute.
	 **/
	protected boolean removeAttribute(TemplateAttribute attribute) {
		// Mirrors addAttribute: reassign the list and drop the child link only when something was
		// removed.
		tzl result = tzj.d(_attributeList, attribute);
		_attributeList = result.b();
		if (result.a()) removeChild(attribute);
		return result.a();
	}
	
	/** 
	 * Gets an iterator for attribute.
	 * @return the iterator
	 **/
	public Iterator attributeIterator() {
		// All accessors read the list through the helper, so a list that was never filled is
		// handled there rather than by a null check here.
		return tzj.a(_attributeList);
	}
	
	/** 
	 * Gets the total count for attribute.
	 * @return the total count
	 **/
	public int attributeCount() {
		return tzj.b(_attributeList);
	}
	
	/** 
	 * Gets objects of attribute in an array form.
	 * @return the objects in an array
	 **/
	public Object[] attributeArray() {
		// The array element type comes from the factory's registered implementation of
		// TemplateAttribute, not from this class directly.
		return tzj.a(_attributeList, getFactory().getImplementation(TemplateAttribute.class));
	}
	
	/** 
	 * Gets the object at attribute.
	 * @return the object
	 **/
	public TemplateAttribute attributeAt(int index) {
		return (TemplateAttribute) tzj.a(_attributeList, index);
	}
	
	/** 
	 * Adds attribute operation.
	 **/
	protected boolean addOperation(TemplateOperation operation) {
		// Same pattern as addAttribute: the list is reassigned from the result and addChild runs
		// only on a reported change.
		tzl result = tzj.b(_operationList, operation);
		_operationList = result.b();
		if (result.a()) addChild(operation);
		return result.a();
	}
	
	/** 
	 * Removes attribute operation.
	 **/
	protected boolean removeOperation(TemplateOperation operation) {
		tzl result = tzj.d(_operationList, operation);
		_operationList = result.b();
		if (result.a()) removeChild(operation);
		return result.a();
	}
	
	/** 
	 * Gets an iterator for operation.
	 * @return the iterator
	 **/
	public Iterator operationIterator() {
		return tzj.a(_operationList);
	}
	
	/** 
	 * Gets the total count for operation.
	 * @return the total count
	 **/
	public int operationCount() {
		return tzj.b(_operationList);
	}
	
	/** 
	 * Gets objects of operation in an array form.
	 * @return the objects in an array
	 **/
	public Object[] operationArray() {
		return tzj.a(_operationList, getFactory().getImplementation(TemplateOperation.class));
	}
	
	/** 
	 * Gets the object at operation.
	 * @return the object
	 **/
	public TemplateOperation operationAt(int index) {
		return (TemplateOperation) tzj.a(_operationList, index);
	}
	
	/** 
	 * Adds attribute templateParameter.
	 **/
	protected boolean addTemplateParameter(TemplateTemplateParameter templateParameter) {
		// Same pattern as addAttribute for template parameters.
		tzl result = tzj.b(_templateParameterList, templateParameter);
		_templateParameterList = result.b();
		if (result.a()) addChild(templateParameter);
		return result.a();
	}
	
	/** 
	 * Removes attribute templateParameter.
	 **/
	protected boolean removeTemplateParameter(TemplateTemplateParameter templateParameter) {
		tzl result = tzj.d(_templateParameterList, templateParameter);
		_templateParameterList = result.b();
		if (result.a()) removeChild(templateParameter);
		return result.a();
	}
	
	/** 
	 * Gets an iterator for templateParameter.
	 * @return the iterator
	 **/
	public Iterator templateParameterIterator() {
		return tzj.a(_templateParameterList);
	}
	
	/** 
	 * Gets the total count for templateParameter.
	 * @return the total count
	 **/
	public int templateParameterCount() {
		return tzj.b(_templateParameterList);
	}
	
	/** 
	 * Gets objects of templateParameter in an array form.
	 * @return the objects in an array
	 **/
	public Object[] templateParameterArray() {
		return tzj.a(_templateParameterList, getFactory().getImplementation(TemplateTemplateParameter.class));
	}
	
	/** 
	 * Gets the object at templateParameter.
	 * @return the object
	 **/
	public TemplateTemplateParameter templateParameterAt(int index) {
		return (TemplateTemplateParameter) tzj.a(_templateParameterList, index);
	}
	
	/** 
	 * Adds attribute generalization.
	 **/
	protected boolean addGeneralization(TemplateGeneralization generalization) {
		// Same pattern as addAttribute for generalizations where this class is the "to" end.
		tzl result = tzj.b(_generalizationList, generalization);
		_generalizationList = result.b();
		if (result.a()) addChild(generalization);
		return result.a();
	}
	
	/** 
	 * Removes attribute generalization.
	 **/
	protected boolean removeGeneralization(TemplateGeneralization generalization) {
		tzl result = tzj.d(_generalizationList, generalization);
		_generalizationList = result.b();
		if (result.a()) removeChild(generalization);
		return result.a();
	}
	
	/** 
	 * Gets an iterator for generalization.
	 * @return the iterator
	 **/
	public Iterator generalizationIterator() {
		return tzj.a(_generalizationList);
	}
	
	/** 
	 * Gets the total count for generalization.
	 * @return the total count
	 **/
	public int generalizationCount() {
		return tzj.b(_generalizationList);
	}
	
	/** 
	 * Gets objects of generalization in an array form.
	 * @return the objects in an array
	 **/
	public Object[] generalizationArray() {
		return tzj.a(_generalizationList, getFactory().getImplementation(TemplateGeneralization.class));
	}
	
	/** 
	 * Gets the object at generalization.
	 * @return the object
	 **/
	public TemplateGeneralization generalizationAt(int index) {
		return (TemplateGeneralization) tzj.a(_generalizationList, index);
	}
	
	/** 
	 * Adds attribute generalizationFrom.
	 **/
	protected boolean addGeneralizationFrom(TemplateGeneralization generalizationFrom) {
		// Same pattern as addAttribute for generalizations where this class is the "from" end.
		tzl result = tzj.b(_generalizationFromList, generalizationFrom);
		_generalizationFromList = result.b();
		if (result.a()) addChild(generalizationFrom);
		return result.a();
	}
	
	/** 
	 * Removes attribute generalizationFrom.
	 **/
	protected boolean removeGeneralizationFrom(TemplateGeneralization generalizationFrom) {
		tzl result = tzj.d(_generalizationFromList, generalizationFrom);
		_generalizationFromList = result.b();
		if (result.a()) removeChild(generalizationFrom);
		return result.a();
	}
	
	/** 
	 * Gets an iterator for generalizationFrom.
	 * @return the iterator
	 **/
	public Iterator generalizationFromIterator() {
		return tzj.a(_generalizationFromList);
	}
	
	/** 
	 * Gets the total count for generalizationFrom.
	 * @return the total count
	 **/
	public int generalizationFromCount() {
		return tzj.b(_generalizationFromList);
	}
	
	/** 
	 * Gets objects of generalizationFrom in an array form.
	 * @return the objects in an array
	 **/
	public Object[] generalizationFromArray() {
		return tzj.a(_generalizationFromList, getFactory().getImplementation(TemplateGeneralization.class));
	}
	
	/** 
	 * Gets the object at generalizationFrom.
	 * @return the object
	 **/
	public TemplateGeneralization generalizationFromAt(int index) {
		return (TemplateGeneralization) tzj.a(_generalizationFromList, index);
	}
	
	/** 
	 * Gets the list of generalizationClass.
	 * @return the list
	 **/
	protected List getGeneralizationClassList() {
		// Builds a fresh list on every call from the "from" element of each generalization,
		// filtered by TemplateClass; the counting, iterator and index accessors below each rebuild
		// it, so indexes stay consistent only while the generalizations do not change between
		// calls.
		Class templateClass = TemplateClass.class;
		Iterator iterator = generalizationIterator();
		List list = tzj.d();
		while (iterator.hasNext()) list = tzj.a(list, ((TemplateGeneralization) iterator.next()).getFromElement(), templateClass);
		return list;
	}
	
	/** 
	 * Gets an iterator for generalizationClass.
	 * @return the iterator
	 **/
	public Iterator generalizationClassIterator() {
		return tzj.a(getGeneralizationClassList());
	}
	
	/** 
	 * Gets the total count for generalizationClass.
	 * @return the total count
	 **/
	public int generalizationClassCount() {
		return tzj.b(getGeneralizationClassList());
	}
	
	/** 
	 * Gets objects of generalizationClass in an array form.
	 * @return the objects in an array
	 **/
	public Object[] generalizationClassArray() {
		return tzj.a(getGeneralizationClassList(), getFactory().getImplementation(TemplateClass.class));
	}
	
	/** 
	 * Gets the object at generalizationClass.
	 * @return the object
	 **/
	public TemplateClass generalizationClassAt(int index) {
		return (TemplateClass) tzj.a(getGeneralizationClassList(), index);
	}
	
	/** 
	 * Adds attribute realization.
	 **/
	protected boolean addRealization(TemplateRealization realization) {
		// Same pattern as addAttribute for realizations where this class is the "to" end.
		tzl result = tzj.b(_realizationList, realization);
		_realizationList = result.b();
		if (result.a()) addChild(realization);
		return result.a();
	}
	
	/** 
	 * Removes attribute realization.
	 **/
	protected boolean removeRealization(TemplateRealization realization) {
		tzl result = tzj.d(_realizationList, realization);
		_realizationList = result.b();
		if (result.a()) removeChild(realization);
		return result.a();
	}
	
	/** 
	 * Gets an iterator for realization.
	 * @return the iterator
	 **/
	public Iterator realizationIterator() {
		return tzj.a(_realizationList);
	}
	
	/** 
	 * Gets the total count for realization.
	 * @return the total count
	 **/
	public int realizationCount() {
		return tzj.b(_realizationList);
	}
	
	/** 
	 * Gets objects of realization in an array form.
	 * @return the objects in an array
	 **/
	public Object[] realizationArray() {
		return tzj.a(_realizationList, getFactory().getImplementation(TemplateRealization.class));
	}
	
	/** 
	 * Gets the object at realization.
	 * @return the object
	 **/
	public TemplateRealization realizationAt(int index) {
		return (TemplateRealization) tzj.a(_realizationList, index);
	}
	
	/** 
	 * Adds attribute realizationFrom.
	 **/
	protected boolean addRealizationFrom(TemplateRealization realizationFrom) {
		// Same pattern as addAttribute for realizations where this class is the "from" end.
		tzl result = tzj.b(_realizationFromList, realizationFrom);
		_realizationFromList = result.b();
		if (result.a()) addChild(realizationFrom);
		return result.a();
	}
	
	/** 
	 * Removes attribute realizationFrom.
	 **/
	protected boolean removeRealizationFrom(TemplateRealization realizationFrom) {
		tzl result = tzj.d(_realizationFromList, realizationFrom);
		_realizationFromList = result.b();
		if (result.a()) removeChild(realizationFrom);
		return result.a();
	}
	
	/** 
	 * Gets an iterator for realizationFrom.
	 * @return the iterator
	 **/
	public Iterator realizationFromIterator() {
		return tzj.a(_realizationFromList);
	}
	
	/** 
	 * Gets the total count for realizationFrom.
	 * @return the total count
	 **/
	public int realizationFromCount() {
		return tzj.b(_realizationFromList);
	}
	
	/** 
	 * Gets objects of realizationFrom in an array form.
	 * @return the objects in an array
	 **/
	public Object[] realizationFromArray() {
		return tzj.a(_realizationFromList, getFactory().getImplementation(TemplateRealization.class));
	}
	
	/** 
	 * Gets the object at realizationFrom.
	 * @return the object
	 **/
	public TemplateRealization realizationFromAt(int index) {
		return (TemplateRealization) tzj.a(_realizationFromList, index);
	}
	
	/** 
	 * Gets the list of realizationClass.
	 * @return the list
	 **/
	protected List getRealizationClassList() {
		// Rebuilt on every call from the "from" element of each realization, like
		// getGeneralizationClassList.
		Class templateClass = TemplateClass.class;
		Iterator iterator = realizationIterator();
		List list = tzj.d();
		while (iterator.hasNext()) list = tzj.a(list, ((TemplateRealization) iterator.next()).getFromElement(), templateClass);
		return list;
	}
	
	/** 
	 * Gets an iterator for realizationClass.
	 * @return the iterator
	 **/
	public Iterator realizationClassIterator() {
		return tzj.a(getRealizationClassList());
	}
	
	/** 
	 * Gets the total count for realizationClass.
	 * @return the total count
	 **/
	public int realizationClassCount() {
		return tzj.b(getRealizationClassList());
	}
	
	/** 
	 * Gets objects of realizationClass in an array form.
	 * @return the objects in an array
	 **/
	public Object[] realizationClassArray() {
		return tzj.a(getRealizationClassList(), getFactory().getImplementation(TemplateClass.class));
	}
	
	/** 
	 * Gets the object at realizationClass.
	 * @return the object
	 **/
	public TemplateClass realizationClassAt(int index) {
		return (TemplateClass) tzj.a(getRealizationClassList(), index);
	}
	
	/** 
	 * Adds attribute containmentClass.
	 **/
	protected boolean addContainmentClass(TemplateClass containmentClass) {
		// Same pattern as addAttribute; a nested class becomes a child of this class.
		tzl result = tzj.b(_containmentClassList, containmentClass);
		_containmentClassList = result.b();
		if (result.a()) addChild(containmentClass);
		return result.a();
	}
	
	/** 
	 * Removes attribute containmentClass.
	 **/
	protected boolean removeContainmentClass(TemplateClass containmentClass) {
		tzl result = tzj.d(_containmentClassList, containmentClass);
		_containmentClassList = result.b();
		if (result.a()) removeChild(containmentClass);
		return result.a();
	}
	
	/** 
	 * Gets an iterator for containmentClass.
	 * @return the iterator
	 **/
	public Iterator containmentClassIterator() {
		return tzj.a(_containmentClassList);
	}
	
	/** 
	 * Gets the total count for containmentClass.
	 * @return the total count
	 **/
	public int containmentClassCount() {
		return tzj.b(_containmentClassList);
	}
	
	/** 
	 * Gets objects of containmentClass in an array form.
	 * @return the objects in an array
	 **/
	public Object[] containmentClassArray() {
		return tzj.a(_containmentClassList, getFactory().getImplementation(TemplateClass.class));
	}
	
	/** 
	 * Gets the object at containmentClass.
	 * @return the object
	 **/
	public TemplateClass containmentClassAt(int index) {
		return (TemplateClass) tzj.a(_containmentClassList, index);
	}
	
	/** 
	 * Adds attribute association.
	 **/
	protected boolean addAssociation(TemplateAssociation association) {
		// Same pattern as addAttribute; associations from both ends share this one list.
		tzl result = tzj.b(_associationList, association);
		_associationList = result.b();
		if (result.a()) addChild(association);
		return result.a();
	}
	
	/** 
	 * Removes attribute association.
	 **/
	protected boolean removeAssociation(TemplateAssociation association) {
		tzl result = tzj.d(_associationList, association);
		_associationList = result.b();
		if (result.a()) removeChild(association);
		return result.a();
	}
	
	/** 
	 * Gets an iterator for association.
	 * @return the iterator
	 **/
	public Iterator associationIterator() {
		return tzj.a(_associationList);
	}
	
	/** 
	 * Gets the total count for association.
	 * @return the total count
	 **/
	public int associationCount() {
		return tzj.b(_associationList);
	}
	
	/** 
	 * Gets objects of association in an array form.
	 * @return the objects in an array
	 **/
	public Object[] associationArray() {
		return tzj.a(_associationList, getFactory().getImplementation(TemplateAssociation.class));
	}
	
	/** 
	 * Gets the object at association.
	 * @return the object
	 **/
	public TemplateAssociation associationAt(int index) {
		return (TemplateAssociation) tzj.a(_associationList, index);
	}
	
	/** 
	 * Gets the list of fromAssociation.
	 * @return the list
	 **/
	protected List fromAssociationList() {
		// The association list mixes both ends, so this keeps only those whose "from" element is
		// this very instance (compared by identity) and rebuilds the list on every call.
		List list = tzj.d();
		Iterator iterator = associationIterator();
		while (iterator.hasNext()) {
			TemplateAssociation templateAssociation = (TemplateAssociation) iterator.next();
			if (templateAssociation.getFromElement() == this) list = tzj.b(list, templateAssociation).b();
		}
		return list;
	}
	
	/** 
	 * Gets an iterator for fromAssociation.
	 * @return the iterator
	 **/
	public Iterator fromAssociationIterator() {
		return fromAssociationList().iterator();
	}
	
	/** 
	 * Gets the total count for fromAssociation.
	 * @return the total count
	 **/
	public int fromAssociationCount() {
		return tzj.b(fromAssociationList());
	}
	
	/** 
	 * Gets objects of fromAssociation in an array form.
	 * @return the objects in an array
	 **/
	public Object[] fromAssociationArray() {
		return tzj.a(fromAssociationList(), getFactory().getImplementation(TemplateAssociation.class));
	}
	
	/** 
	 * Gets the object at fromAssociation.
	 * @return the object
	 **/
	public TemplateAssociation fromAssociationAt(int index) {
		return (TemplateAssociation) tzj.a(fromAssociationList(), index);
	}
	
	/** 
	 * Gets the list of toAssociation.
	 * @return the list
	 **/
	protected List toAssociationList() {
		// Counterpart of fromAssociationList, keeping associations whose "to" element is this
		// instance.
		List list = tzj.d();
		Iterator iterator = associationIterator();
		while (iterator.hasNext()) {
			TemplateAssociation templateAssociation = (TemplateAssociation) iterator.next();
			if (templateAssociation.getToElement() == this) list = tzj.b(list, templateAssociation).b();
		}
		return list;
	}
	
	/** 
	 * Gets an iterator for toAssociation.
	 * @return the iterator
	 **/
	public Iterator toAssociationIterator() {
		return toAssociationList().iterator();
	}
	
	/** 
	 * Gets the total count for toAssociation.
	 * @return the total count
	 **/
	public int toAssociationCount() {
		return tzj.b(toAssociationList());
	}
	
	/** 
	 * Gets objects of toAssociation in an array form.
	 * @return the objects in an array
	 **/
	public Object[] toAssociationArray() {
		return tzj.a(toAssociationList(), getFactory().getImplementation(TemplateAssociation.class));
	}
	
	/** 
	 * Gets the object at toAssociation.
	 * @return the object
	 **/
	public TemplateAssociation toAssociationAt(int index) {
		return (TemplateAssociation) tzj.a(toAssociationList(), index);
	}
	
	/** 
	 * Adds attribute associationClass.
	 **/
	protected boolean addAssociationClass(TemplateAssociationClass associationClass) {
		// Same pattern as addAttribute; association classes from both ends share this one list.
		tzl result = tzj.b(_associationClassList, associationClass);
		_associationClassList = result.b();
		if (result.a()) addChild(associationClass);
		return result.a();
	}
	
	/** 
	 * Removes attribute associationClass.
	 **/
	protected boolean removeAssociationClass(TemplateAssociationClass associationClass) {
		tzl result = tzj.d(_associationClassList, associationClass);
		_associationClassList = result.b();
		if (result.a()) removeChild(associationClass);
		return result.a();
	}
	
	/** 
	 * Gets an iterator for associationClass.
	 * @return the iterator
	 **/
	public Iterator associationClassIterator() {
		return tzj.a(_associationClassList);
	}
	
	/** 
	 * Gets the total count for associationClass.
	 * @return the total count
	 **/
	public int associationClassCount() {
		return tzj.b(_associationClassList);
	}
	
	/** 
	 * Gets objects of associationClass in an array form.
	 * @return the objects in an array
	 **/
	public Object[] associationClassArray() {
		return tzj.a(_associationClassList, getFactory().getImplementation(TemplateAssociationClass.class));
	}
	
	/** 
	 * Gets the object at associationClass.
	 * @return the object
	 **/
	public TemplateAssociationClass associationClassAt(int index) {
		return (TemplateAssociationClass) tzj.a(_associationClassList, index);
	}
	
	/** 
	 * Gets the list of fromAssociationClass.
	 * @return the list
	 **/
	protected List fromAssociationClassList() {
		// Filters the shared association class list by identity on the "from" element, rebuilt on
		// every call.
		List list = tzj.d();
		Iterator iterator = associationClassIterator();
		while (iterator.hasNext()) {
			TemplateAssociationClass templateAssociationClass = (TemplateAssociationClass) iterator.next();
			if (templateAssociationClass.getFromElement() == this) list = tzj.b(list, templateAssociationClass).b();
		}
		return list;
	}
	
	/** 
	 * Gets an iterator for fromAssociationClass.
	 * @return the iterator
	 **/
	public Iterator fromAssociationClassIterator() {
		return fromAssociationClassList().iterator();
	}
	
	/** 
	 * Gets the total count for fromAssociationClass.
	 * @return the total count
	 **/
	public int fromAssociationClassCount() {
		return tzj.b(fromAssociationClassList());
	}
	
	/** 
	 * Gets objects of fromAssociationClass in an array form.
	 * @return the objects in an array
	 **/
	public Object[] fromAssociationClassArray() {
		return tzj.a(fromAssociationClassList(), getFactory().getImplementation(TemplateAssociationClass.class));
	}
	
	/** 
	 * Gets the object at fromAssociationClass.
	 * @return the object
	 **/
	public TemplateAssociationClass fromAssociationClassAt(int index) {
		return (TemplateAssociationClass) tzj.a(fromAssociationClassList(), index);
	}
	
	/** 
	 * Gets the list of toAssociationClass.
	 * @return the list
	 **/
	protected List toAssociationClassList() {
		// Filters the shared association class list by identity on the "to" element, rebuilt on
		// every call.
		List list = tzj.d();
		Iterator iterator = associationClassIterator();
		while (iterator.hasNext()) {
			TemplateAssociationClass templateAssociationClass = (TemplateAssociationClass) iterator.next();
			if (templateAssociationClass.getToElement() == this) list = tzj.b(list, templateAssociationClass).b();
		}
		return list;
	}
	
	/** 
	 * Gets an iterator for toAssociationClass.
	 * @return the iterator
	 **/
	public Iterator toAssociationClassIterator() {
		return toAssociationClassList().iterator();
	}
	
	/** 
	 * Gets the total count for toAssociationClass.
	 * @return the total count
	 **/
	public int toAssociationClassCount() {
		return tzj.b(toAssociationClassList());
	}
	
	/** 
	 * Gets objects of toAssociationClass in an array form.
	 * @return the objects in an array
	 **/
	public Object[] toAssociationClassArray() {
		return tzj.a(toAssociationClassList(), getFactory().getImplementation(TemplateAssociationClass.class));
	}
	
	/** 
	 * Gets the object at toAssociationClass.
	 * @return the object
	 **/
	public TemplateAssociationClass toAssociationClassAt(int index) {
		return (TemplateAssociationClass) tzj.a(toAssociationClassList(), index);
	}
	
	/** 
	 * Adds attribute dependency.
	 **/
	protected boolean addDependency(TemplateDependency dependency) {
		// Same pattern as addAttribute; dependencies from both ends share this one list.
		tzl result = tzj.b(_dependencyList, dependency);
		_dependencyList = result.b();
		if (result.a()) addChild(dependency);
		return result.a();
	}
	
	/** 
	 * Removes attribute dependency.
	 **/
	protected boolean removeDependency(TemplateDependency dependency) {
		tzl result = tzj.d(_dependencyList, dependency);
		_dependencyList = result.b();
		if (result.a()) removeChild(dependency);
		return result.a();
	}
	
	/** 
	 * Gets an iterator for dependency.
	 * @return the iterator
	 **/
	public Iterator dependencyIterator() {
		return tzj.a(_dependencyList);
	}
	
	/** 
	 * Gets the total count for dependency.
	 * @return the total count
	 **/
	public int dependencyCount() {
		return tzj.b(_dependencyList);
	}
	
	/** 
	 * Gets objects of dependency in an array form.
	 * @return the objects in an array
	 **/
	public Object[] dependencyArray() {
		return tzj.a(_dependencyList, getFactory().getImplementation(TemplateDependency.class));
	}
	
	/** 
	 * Gets the object at dependency.
	 * @return the object
	 **/
	public TemplateDependency dependencyAt(int index) {
		return (TemplateDependency) tzj.a(_dependencyList, index);
	}
	
	/** 
	 * Gets the list of fromDependency.
	 * @return the list
	 **/
	protected List fromDependencyList() {
		// Filters the shared dependency list by identity on the "from" element, rebuilt on every
		// call.
		List list = tzj.d();
		Iterator iterator = dependencyIterator();
		while (iterator.hasNext()) {
			TemplateDependency templateDependency = (TemplateDependency) iterator.next();
			if (templateDependency.getFromElement() == this) list = tzj.b(list, templateDependency).b();
		}
		return list;
	}
	
	/** 
	 * Gets an iterator for fromDependency.
	 * @return the iterator
	 **/
	public Iterator fromDependencyIterator() {
		return fromDependencyList().iterator();
	}
	
	/** 
	 * Gets the total count for fromDependency.
	 * @return the total count
	 **/
	public int fromDependencyCount() {
		return tzj.b(fromDependencyList());
	}
	
	/** 
	 * Gets objects of fromDependency in an array form.
	 * @return the objects in an array
	 **/
	public Object[] fromDependencyArray() {
		return tzj.a(fromDependencyList(), getFactory().getImplementation(TemplateDependency.class));
	}
	
	/** 
	 * Gets the object at fromDependency.
	 * @return the object
	 **/
	public TemplateDependency fromDependencyAt(int index) {
		return (TemplateDependency) tzj.a(fromDependencyList(), index);
	}
	
	/** 
	 * Gets the list of toDependency.
	 * @return the list
	 **/
	protected List toDependencyList() {
		// Filters the shared dependency list by identity on the "to" element, rebuilt on every
		// call.
		List list = tzj.d();
		Iterator iterator = dependencyIterator();
		while (iterator.hasNext()) {
			TemplateDependency templateDependency = (TemplateDependency) iterator.next();
			if (templateDependency.getToElement() == this) list = tzj.b(list, templateDependency).b();
		}
		return list;
	}
	
	/** 
	 * Gets an iterator for toDependency.
	 * @return the iterator
	 **/
	public Iterator toDependencyIterator() {
		return toDependencyList().iterator();
	}
	
	/** 
	 * Gets the total count for toDependency.
	 * @return the total count
	 **/
	public int toDependencyCount() {
		return tzj.b(toDependencyList());
	}
	
	/** 
	 * Gets objects of toDependency in an array form.
	 * @return the objects in an array
	 **/
	public Object[] toDependencyArray() {
		return tzj.a(toDependencyList(), getFactory().getImplementation(TemplateDependency.class));
	}
	
	/** 
	 * Gets the object at toDependency.
	 * @return the object
	 **/
	public TemplateDependency toDependencyAt(int index) {
		return (TemplateDependency) tzj.a(toDependencyList(), index);
	}
	
	/**
	 * Returns the first parent that is a class or a package, skipping any other kind of parent;
	 * null if there is none.
	 */
	public ITemplateObject getParent() {
		Iterator parentIterator = parentIterator();
		while (parentIterator.hasNext()) {
			ITemplateObject parent = (ITemplateObject) parentIterator.next();
			if (parent instanceof TemplateClass) return parent;
			else if (parent instanceof TemplatePackage) return parent;
		}
		return null;
	}
	
	/**
	 * Performs model-to-model transform operation
	 **/
	public Map perform(Map info) {
		// Lets a cancel request stop the transform before any further work is done.
		getFactory().checkCanceled();
		// The factory remembers performed objects, so the cross links between classes,
		// relationships and parents do not cause endless recursion or repeated transforms.
		if (getFactory().hasPerformed(this)) return info;
		super.perform(info);
		Map props = (Map) info.get("property");
		// Each property is converted in its own try block, so one failing conversion is reported
		// and the old value kept while the rest still run.
		try {
			setVisibility(getModelConverter().convertVisibility(this, getVisibility(), props));
		}
		catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising visibility of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setAbstract(getModelConverter().convertAbstract(this, isAbstract(), props));
		}
		catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising abstract of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setLeaf(getModelConverter().convertLeaf(this, isLeaf(), props));
		}
		catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising leaf of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setRoot(getModelConverter().convertRoot(this, isRoot(), props));
		}
		catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising root of") + " \"" + getName() + "\"", this, t);
		}
		try {
			setActive(getModelConverter().convertActive(this, isActive(), props));
		}
		catch (Throwable t) {
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while revising active of") + " \"" + getName() + "\"", this, t);
		}
		// Members are transformed after this class's own properties, so the converters called for
		// them already see the revised class.
		Iterator iterator = null;
		iterator = attributeIterator();
		while (iterator.hasNext()) ((TemplateAttribute) iterator.next()).perform(info);
		iterator = operationIterator();
		while (iterator.hasNext()) ((TemplateOperation) iterator.next()).perform(info);
		iterator = templateParameterIterator();
		while (iterator.hasNext()) ((TemplateTemplateParameter) iterator.next()).perform(info);
		iterator = generalizationIterator();
		while (iterator.hasNext()) ((TemplateGeneralization) iterator.next()).perform(info);
		iterator = generalizationFromIterator();
		while (iterator.hasNext()) ((TemplateGeneralization) iterator.next()).perform(info);
		iterator = realizationIterator();
		while (iterator.hasNext()) ((TemplateRealization) iterator.next()).perform(info);
		iterator = realizationFromIterator();
		while (iterator.hasNext()) ((TemplateRealization) iterator.next()).perform(info);
		// Nested classes are walked over an array taken up front.
		Object[] objects = containmentClassArray();
		if (objects != null) {
			Object[] piece = objects;
			for (int index = 0; index < piece.length; index++) ((TemplateClass) piece[index]).perform(info);
		}
		iterator = associationIterator();
		while (iterator.hasNext()) ((TemplateAssociation) iterator.next()).perform(info);
		iterator = associationClassIterator();
		while (iterator.hasNext()) ((TemplateAssociationClass) iterator.next()).perform(info);
		iterator = dependencyIterator();
		while (iterator.hasNext()) ((TemplateDependency) iterator.next()).perform(info);
		// Only objects with a factory id go on to transform their parent.
		if (!getFactory().hasId(this)) return info;
		ITemplateObject parent = getParent();
		if (parent != null) parent.perform(info);
		return info;
	}
	
	/**
	 * Generates all the code
	 **/
	public Map generate(Map info) {
		// Same cancel check and once-only guard as perform, tracked separately for generation.
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this)) return info;
		super.generate(info);
		Iterator iterator = null;
		iterator = attributeIterator();
		while (iterator.hasNext()) ((TemplateAttribute) iterator.next()).generate(info);
		iterator = operationIterator();
		while (iterator.hasNext()) ((TemplateOperation) iterator.next()).generate(info);
		iterator = templateParameterIterator();
		while (iterator.hasNext()) ((TemplateTemplateParameter) iterator.next()).generate(info);
		iterator = generalizationIterator();
		while (iterator.hasNext()) ((TemplateGeneralization) iterator.next()).generate(info);
		iterator = generalizationFromIterator();
		while (iterator.hasNext()) ((TemplateGeneralization) iterator.next()).generate(info);
		iterator = realizationIterator();
		while (iterator.hasNext()) ((TemplateRealization) iterator.next()).generate(info);
		iterator = realizationFromIterator();
		while (iterator.hasNext()) ((TemplateRealization) iterator.next()).generate(info);
		iterator = containmentClassIterator();
		while (iterator.hasNext()) ((TemplateClass) iterator.next()).generate(info);
		iterator = associationIterator();
		while (iterator.hasNext()) ((TemplateAssociation) iterator.next()).generate(info);
		iterator = associationClassIterator();
		while (iterator.hasNext()) ((TemplateAssociationClass) iterator.next()).generate(info);
		iterator = dependencyIterator();
		while (iterator.hasNext()) ((TemplateDependency) iterator.next()).generate(info);
		// As in perform, only objects with a factory id pass generation on to their parent.
		if (!getFactory().hasId(this)) return info;
		ITemplateObject parent = getParent();
		if (parent != null) parent.generate(info);
		return info;
	}
	
	/**
	 * Compares two objects; returns true if both objects have the same property value except the parent.
	 **/
	protected boolean equalsObjectInternal(ITemplateObject object) {
		// The object must be a TemplateClass or the cast throws. Every list is compared by count
		// first, so the cheaper check can end the comparison before the element walk; the active
		// flag takes no part in the comparison.
		TemplateClass other = (TemplateClass) object;
		if (super.equalsObjectInternal(object) && tzj.a(getVisibility(), other.getVisibility()) && 
			isAbstract() == other.isAbstract() && isLeaf() == other.isLeaf() && isRoot() == other.isRoot() && 
			attributeCount() == other.attributeCount() && tzj.a(attributeIterator(), other.attributeIterator()) && 
			operationCount() == other.operationCount() && tzj.a(operationIterator(), other.operationIterator()) && 
			templateParameterCount() == other.templateParameterCount() && tzj.a(templateParameterIterator(), other.templateParameterIterator()) && 
			generalizationCount() == other.generalizationCount() && tzj.a(generalizationIterator(), other.generalizationIterator()) && 
			generalizationFromCount() == other.generalizationFromCount() && tzj.a(generalizationFromIterator(), other.generalizationFromIterator()) && 
			realizationCount() == other.realizationCount() && tzj.a(realizationIterator(), other.realizationIterator()) && 
			realizationFromCount() == other.realizationFromCount() && tzj.a(realizationFromIterator(), other.realizationFromIterator()) && 
			containmentClassCount() == other.containmentClassCount() && tzj.a(containmentClassIterator(), other.containmentClassIterator()) && 
			associationCount() == other.associationCount() && tzj.a(associationIterator(), other.associationIterator()) && 
			associationClassCount() == other.associationClassCount() && tzj.a(associationClassIterator(), other.associationClassIterator()) && 
			dependencyCount() == other.dependencyCount() && tzj.a(dependencyIterator(), other.dependencyIterator())) return true;
		else return false;
	}
	
	/**
	 * Compares two names; returns true if both objects have the same property value except the parent.
	 **/
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
		// Same shape as equalsObjectInternal but compares elements with the name-only helper and
		// skips the visibility and boolean flags.
		TemplateClass other = (TemplateClass) object;
		if (super.equalsObjectNameOnlyInternal(object) && 
			attributeCount() == other.attributeCount() && tzj.b(attributeIterator(), other.attributeIterator()) && 
			operationCount() == other.operationCount() && tzj.b(operationIterator(), other.operationIterator()) && 
			templateParameterCount() == other.templateParameterCount() && tzj.b(templateParameterIterator(), other.templateParameterIterator()) && 
			generalizationCount() == other.generalizationCount() && tzj.b(generalizationIterator(), other.generalizationIterator()) && 
			generalizationFromCount() == other.generalizationFromCount() && tzj.b(generalizationFromIterator(), other.generalizationFromIterator()) && 
			realizationCount() == other.realizationCount() && tzj.b(realizationIterator(), other.realizationIterator()) && 
			realizationFromCount() == other.realizationFromCount() && tzj.b(realizationFromIterator(), other.realizationFromIterator()) && 
			containmentClassCount() == other.containmentClassCount() && tzj.b(containmentClassIterator(), other.containmentClassIterator()) && 
			associationCount() == other.associationCount() && tzj.b(associationIterator(), other.associationIterator()) && 
			associationClassCount() == other.associationClassCount() && tzj.b(associationClassIterator(), other.associationClassIterator()) && 
			dependencyCount() == other.dependencyCount() && tzj.b(dependencyIterator(), other.dependencyIterator())) return true;
		else return false;
	}
	
	/**
	 * Constructs a blank Class object to receive the cloned properties.
	 * @return the blank object
	 **/
	protected ITemplateObject prepareCloneObject(boolean deepClone, Map info) {
		// The blank object is built from a placeholder element of type "Class", so it has no real
		// model behind it.
		return getFactory().construct(new EmptyMetaModelElement("Class"));
	}
	
	/**
	 * Copies this object's properties to the prepared clone.
	 * @param clone a prepared object via prepareCloneObject()
	 **/
	protected void cloneObjectInternal(ITemplateObject clone, boolean deepClone, Map info) {
		TemplateClass other = (TemplateClass) clone;
		// The clone keeps the same id as the original.
		other.setClone(true);
		other.setId(getId());
		other.setName(getName());
		other.setFromLinkedProject(isFromLinkedProject());
		other.setDocumentation(getDocumentation());
		other.setPmIteration(getPmIteration());
		other.setPmPhase(getPmPhase());
		other.setPmDiscipline(getPmDiscipline());
		other.setPmVersion(getPmVersion());
		other.setPmPriority(getPmPriority());
		other.setPmStatus(getPmStatus());
		other.setPmDifficulty(getPmDifficulty());
		other.setPmAuthor(getPmAuthor());
		Date date = null;
		date = getPmCreateDateTime();
		// Dates are copied into new Date objects so later changes to the clone's dates do not
		// alter the original.
		if (date != null) other.setPmCreateDateTime(new Date(date.getTime()));
		date = getPmLastModified();
		if (date != null) other.setPmLastModified(new Date(date.getTime()));
		Iterator iterator = null;
		iterator = taggedValueIterator();
		while (iterator.hasNext()) other.addTaggedValue((TemplateTaggedValue) tzj.a((TemplateTaggedValue) iterator.next(), deepClone, info));
		iterator = stereotypeIterator();
		while (iterator.hasNext()) other.addStereotype((TemplateStereotype) tzj.a((TemplateStereotype) iterator.next(), deepClone, info));
		iterator = commentIterator();
		while (iterator.hasNext()) other.addComment((TemplateComment) tzj.a((TemplateComment) iterator.next(), deepClone, info));
		iterator = constraintIterator();
		while (iterator.hasNext()) other.addConstraint((TemplateConstraint) tzj.a((TemplateConstraint) iterator.next(), deepClone, info));
		iterator = constraintElementIterator();
		while (iterator.hasNext()) other.addConstraintElement((TemplateConstraintElement) tzj.a((TemplateConstraintElement) iterator.next(), deepClone, info));
		// Plain properties are set before the lists, which go through the same add methods so the
		// clone's child links match its lists.
		other.setVisibility(getVisibility());
		other.setAbstract(isAbstract());
		other.setLeaf(isLeaf());
		other.setRoot(isRoot());
		other.setActive(isActive());
		iterator = attributeIterator();
		while (iterator.hasNext()) other.addAttribute((TemplateAttribute) tzj.a((TemplateAttribute) iterator.next(), deepClone, info));
		iterator = operationIterator();
		while (iterator.hasNext()) other.addOperation((TemplateOperation) tzj.a((TemplateOperation) iterator.next(), deepClone, info));
		iterator = templateParameterIterator();
		while (iterator.hasNext()) other.addTemplateParameter((TemplateTemplateParameter) tzj.a((TemplateTemplateParameter) iterator.next(), deepClone, info));
		iterator = generalizationIterator();
		while (iterator.hasNext()) other.addGeneralization((TemplateGeneralization) tzj.a((TemplateGeneralization) iterator.next(), deepClone, info));
		iterator = generalizationFromIterator();
		while (iterator.hasNext()) other.addGeneralizationFrom((TemplateGeneralization) tzj.a((TemplateGeneralization) iterator.next(), deepClone, info));
		iterator = realizationIterator();
		while (iterator.hasNext()) other.addRealization((TemplateRealization) tzj.a((TemplateRealization) iterator.next(), deepClone, info));
		iterator = realizationFromIterator();
		while (iterator.hasNext()) other.addRealizationFrom((TemplateRealization) tzj.a((TemplateRealization) iterator.next(), deepClone, info));
		iterator = containmentClassIterator();
		while (iterator.hasNext()) other.addContainmentClass((TemplateClass) tzj.a((TemplateClass) iterator.next(), deepClone, info));
		iterator = associationIterator();
		while (iterator.hasNext()) other.addAssociation((TemplateAssociation) tzj.a((TemplateAssociation) iterator.next(), deepClone, info));
		iterator = associationClassIterator();
		while (iterator.hasNext()) other.addAssociationClass((TemplateAssociationClass) tzj.a((TemplateAssociationClass) iterator.next(), deepClone, info));
		iterator = dependencyIterator();
		while (iterator.hasNext()) other.addDependency((TemplateDependency) tzj.a((TemplateDependency) iterator.next(), deepClone, info));
	}
}
