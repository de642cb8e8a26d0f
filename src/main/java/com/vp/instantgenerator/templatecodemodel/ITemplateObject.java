/*
 * Declares the view of one model element in the template code model. It covers plain properties,
 * then tagged values, stereotypes, comments, constraints and constraint elements; each group
 * offers an iterator, a count, an array and indexed access. It also has parent and child
 * navigation, equality checks and cloning. getFactory links an object to its TemplateModelFactory,
 * and getModelConverter returns the ITemplateModelConverter whose convert methods pair with these
 * getters.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public interface ITemplateObject extends ITemplateConstant
{
	// **************************** Template specific
	public TemplateModelFactory           getFactory();
	
	// **************************** Proxy: properties of metamodel
	public String     getId();
	public String     getName();
	public boolean    isFromLinkedProject();
	public String     getDocumentation();
	public String     getPmIteration();
	public String     getPmPhase();
	public String     getPmDiscipline();
	public String     getPmVersion();
	public String     getPmPriority();
	public String     getPmStatus();
	public String     getPmDifficulty();
	public String     getPmAuthor();
	public Date       getPmCreateDateTime();
	public Date       getPmLastModified();
	
	// **************************** Proxy: Tagged Value operations
	public Iterator            taggedValueIterator();
	public int                 taggedValueCount();
	public TemplateTaggedValue[]          taggedValueArray();
	public TemplateTaggedValue            taggedValueAt(int index);
	/**
	 * Each lookup by name comes as a pair, one plain and one IgnoreCase, and the has* checks
	 * mirror the get* lookups the same way.
	 */
	public TemplateTaggedValue            getTaggedValue(String name);
	public TemplateTaggedValue            getTaggedValueIgnoreCase(String name);
	public boolean             hasTaggedValue(String name);
	public boolean             hasTaggedValueIgnoreCase(String name);
	
	// **************************** Proxy: Stereotype operations
	public Iterator            stereotypeIterator();
	public int                 stereotypeCount();
	public TemplateStereotype[]           stereotypeArray();
	public TemplateStereotype             stereotypeAt(int index);
	public TemplateStereotype             getStereotype(String name);
	public TemplateStereotype             getStereotypeIgnoreCase(String name);
	public boolean             hasStereotype(String name);
	public boolean             hasStereotypeIgnoreCase(String name);
	
	// **************************** Proxy: Comment operations
	public Iterator            commentIterator();
	public int                 commentCount();
	public TemplateComment[]              commentArray();
	public TemplateComment                commentAt(int index);
	
	// **************************** Proxy: Constraint operations
	public Iterator            constraintIterator();
	public int                 constraintCount();
	/**
	 * constraintArray, fromConstraintArray and toConstraintArray return Object[], while the
	 * matching At methods return TemplateConstraint. Array elements therefore have static type
	 * Object and need a cast before use as constraints.
	 */
	public Object[] constraintArray();
	public TemplateConstraint             constraintAt(int index);
	/**
	 * Constraints come in three sets (plain, from and to), each with the same iterator, count,
	 * array and indexed accessors.
	 */
	public Iterator            fromConstraintIterator();
	public int                 fromConstraintCount();
	public Object[] fromConstraintArray();
	public TemplateConstraint             fromConstraintAt(int index);
	public Iterator            toConstraintIterator();
	public int                 toConstraintCount();
	public Object[] toConstraintArray();
	public TemplateConstraint             toConstraintAt(int index);
	
	// **************************** Proxy: Constraint Element operations
	public Iterator            constraintElementIterator();
	public int                 constraintElementCount();
	public TemplateConstraintElement[]    constraintElementArray();
	public TemplateConstraintElement      constraintElementAt(int index);
	// **************************** Proxy: Misc
	public boolean             isClone();
	/**
	 * Parents are plural here, with four accessors, next to a single getParent; children use the
	 * same four-accessor pattern without a single-child getter.
	 */
	public Iterator            parentIterator();
	public int                 parentCount();
	public ITemplateObject[]              parentArray();
	public ITemplateObject                parentAt(int index);
	public ITemplateObject                getParent();
	public Iterator            childIterator();
	public int                 childCount();
	public ITemplateObject[]              childArray();
	public ITemplateObject                childAt(int index);
	/**
	 * perform and generate both take an option Map and return a Map; the same raw Map type is the
	 * option argument of every ITemplateModelConverter method.
	 */
	public Map                 perform(Map option);
	public Map                 generate(Map option);
	public ITemplateModelConverter        getModelConverter();
	// **************************** Equality
	public boolean             equalsObject(ITemplateObject obj);
	public boolean             equalsObjectNameOnly(ITemplateObject obj);     // Target both to ITemplateObject
	/**
	 * cloneObject takes an isRef flag and an option Map and returns an ITemplateObject.
	 */
	public ITemplateObject                cloneObject(boolean isRef, Map option);
	
}
