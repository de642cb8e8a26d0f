/*
 * Mirrors a Package, Model, Subsystem or Collaboration element. The constructor registers the
 * object, links it into its owning package and, when the factory recorded its id, reads the
 * visibility and builds the nested packages and classes, the template parameters and the
 * Dependency relationships at either end of the element. perform converts the visibility and
 * cascades into packages, classes, template parameters and dependencies in that order; generate
 * follows the same order. Both stop at once for a canceled run or a package already handled.
 * Cloning always starts from a plain Package element, whatever the original's type.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.bcic;
import v.bcry;
import v.tzj;
import v.tzl;

/**
 * Template package for Package, Model, Subsystem and Collaboration: it holds the classes, the
 * nested packages, the template parameters and the dependencies of the package.
 */
public class TemplatePackage extends TemplateObject
{
	/**
	 * Each list stays null until the first add and is replaced with what tzj returns on each add
	 * or remove; the iterator, count and array methods take the field as it is, null included.
	 */
	private String _visibility;
	private List _classList;
	private List _packageList;
	private List _templateParameterList;
	private List _dependencyList;

	public TemplatePackage(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		// Registering first matters when an inner package is built before its owner. P2 registers
		// and constructs owner P1; P1's child loop reaches P2, construct returns the cached P2,
		// and P2 then adds itself to P1, giving one object per package.
		factory.setConstructed(model, this);
		
		// Like a class, a package registers itself with the package that owns it, so the package
		// tree is the same whichever element is built first.
		bcia parentModel = model.getParent();
		// Only a package-like owner is linked here; the isPackage test decides which owners count.
		if (parentModel != null && isPackage(parentModel))
		{
			// The result may be null, hence the check before addPackage.
			TemplatePackage parent = (TemplatePackage)factory.construct(parentModel);
			if (parent != null)
				parent.addPackage(this);
		}
		// hasId holds only for ids that construct(bcia) recorded through setModel. An object built
		// any other way keeps its owner link but gets no visibility and no contents.
		if (!factory.hasId(this))
			return;
		setVisibility(model.getModelPropertyAsStringSelection("visibility"));
		// Nested packages and classes add themselves to this package while they are built.
		for (Iterator i = model.childIterator(); i.hasNext(); )
		{
			bcia child = (bcia)i.next();
			// Among the direct children, only packages and classes are constructed here; every
			// other kind is left out.
			if (isPackage(child) || "Class".equals(child.getModelType()))
				factory.construct(child);
		}
		// This is null when the element has no templateParameters property. Each entry is cast to
		// TemplateTemplateParameter, so that mapping must yield one.
		bcic templateParameters = model.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
		if (templateParameters != null)
		{
			for (Iterator i = templateParameters.metaModelElementIterator(); i.hasNext(); )
				addTemplateParameter((TemplateTemplateParameter)factory.construct((bcia)i.next()));
		}
		// Relationships are read only from elements of type bcex. Both the from and the to side
		// are scanned, so a dependency is picked up whichever end this package is.
		if (model instanceof v.bcex)
		{
			v.bcex relationships = (v.bcex)model;
			addDependencies(factory, relationships.fromRelationshipIterator());
			addDependencies(factory, relationships.toRelationshipIterator());
		}
	}

	/**
	 * Reached by reflection when the factory builds an object from an id and a name; all lists
	 * stay null and the visibility stays unset.
	 */
	protected TemplatePackage(TemplateModelFactory factory, String id, String name)
	{
		super(factory, id, name);
	}

	private void addDependencies(TemplateModelFactory factory, Iterator relationships)
	{
		// Either iterator may be null. Only relationships of type "Dependency" are taken, and the
		// cast requires their mapping to yield a TemplateDependency.
		while (relationships != null && relationships.hasNext())
		{
			bcry relationship = (bcry)relationships.next();
			if ("Dependency".equals(relationship.getModelType()))
				addDependency((TemplateDependency)factory.construct(relationship));
		}
	}

	/** Whether the element is a Package, Model, Subsystem or Collaboration. */
	protected static boolean isPackage(bcia element)
	{
		// String.equals makes the test exact and case-sensitive; the four names match the package
		// mappings in TemplateModelFactory.setModelMappings.
		String type = element.getModelType();
		return "Package".equals(type) || "Model".equals(type) || "Subsystem".equals(type) || "Collaboration".equals(type);
	}

	protected void setVisibility(String visibility)
	{
		_visibility = visibility;
	}

	public String getVisibility()
	{
		return _visibility;
	}

	//
	// classes
	//

	protected boolean addClass(TemplateClass templateClass)
	{
		tzl result = tzj.b(_classList, templateClass);
		_classList = result.b();
		// The class becomes a child only when result.a() holds, and removeClass undoes the link
		// the same way, so the list and the children stay in step.
		if (result.a())
			addChild(templateClass);
		return result.a();
	}

	protected boolean removeClass(TemplateClass templateClass)
	{
		tzl result = tzj.d(_classList, templateClass);
		_classList = result.b();
		if (result.a())
			removeChild(templateClass);
		return result.a();
	}

	public Iterator classIterator()
	{
		return tzj.a(_classList);
	}

	public int classCount()
	{
		return tzj.b(_classList);
	}

	public Object[] classArray()
	{
		// perform takes its snapshot of the classes from this array.
		return tzj.a(_classList, getFactory().getImplementation(TemplateClass.class));
	}

	public TemplateClass classAt(int index)
	{
		return (TemplateClass)tzj.a(_classList, index);
	}

	//
	// packages
	//

	protected boolean addPackage(TemplatePackage templatePackage)
	{
		tzl result = tzj.b(_packageList, templatePackage);
		_packageList = result.b();
		if (result.a())
			addChild(templatePackage);
		return result.a();
	}

	protected boolean removePackage(TemplatePackage templatePackage)
	{
		tzl result = tzj.d(_packageList, templatePackage);
		_packageList = result.b();
		if (result.a())
			removeChild(templatePackage);
		return result.a();
	}

	public Iterator packageIterator()
	{
		return tzj.a(_packageList);
	}

	public int packageCount()
	{
		return tzj.b(_packageList);
	}

	public Object[] packageArray()
	{
		return tzj.a(_packageList, getFactory().getImplementation(TemplatePackage.class));
	}

	public TemplatePackage packageAt(int index)
	{
		return (TemplatePackage)tzj.a(_packageList, index);
	}

	//
	// template parameters
	//

	protected boolean addTemplateParameter(TemplateTemplateParameter templateParameter)
	{
		tzl result = tzj.b(_templateParameterList, templateParameter);
		_templateParameterList = result.b();
		if (result.a())
			addChild(templateParameter);
		return result.a();
	}

	protected boolean removeTemplateParameter(TemplateTemplateParameter templateParameter)
	{
		tzl result = tzj.d(_templateParameterList, templateParameter);
		_templateParameterList = result.b();
		if (result.a())
			removeChild(templateParameter);
		return result.a();
	}

	public Iterator templateParameterIterator()
	{
		return tzj.a(_templateParameterList);
	}

	public int templateParameterCount()
	{
		return tzj.b(_templateParameterList);
	}

	public Object[] templateParameterArray()
	{
		return tzj.a(_templateParameterList, getFactory().getImplementation(TemplateTemplateParameter.class));
	}

	public TemplateTemplateParameter templateParameterAt(int index)
	{
		return (TemplateTemplateParameter)tzj.a(_templateParameterList, index);
	}

	//
	// dependencies
	//

	protected boolean addDependency(TemplateDependency dependency)
	{
		tzl result = tzj.b(_dependencyList, dependency);
		_dependencyList = result.b();
		// Dependencies become children here just as the other lists' entries do.
		if (result.a())
			addChild(dependency);
		return result.a();
	}

	public Iterator dependencyIterator()
	{
		return tzj.a(_dependencyList);
	}

	public int dependencyCount()
	{
		return tzj.b(_dependencyList);
	}

	public Object[] dependencyArray()
	{
		return tzj.a(_dependencyList, getFactory().getImplementation(TemplateDependency.class));
	}

	public TemplateDependency dependencyAt(int index)
	{
		return (TemplateDependency)tzj.a(_dependencyList, index);
	}

	/**
	 * Performs this package, then its packages, classes, template parameters and dependencies.
	 */
	public Map perform(Map info)
	{
		// A canceled run throws here, before any conversion; a package already performed returns
		// the map unchanged.
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return info;
		super.perform(info);
		try
		{
			setVisibility(getModelConverter().convertVisibility(this, getVisibility(), (Map)info.get("property")));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("visibility", t);
		}
		// Nested packages are walked through the live iterator, while classes are walked over the
		// snapshot taken below.
		for (Iterator i = packageIterator(); i.hasNext(); )
			((TemplatePackage)i.next()).perform(info);
		// Classes are walked over an array taken up front: performing one may move a nested class here.
		Object[] classes = classArray();
		for (int i = 0; i < classes.length; i++)
			((TemplateClass)classes[i]).perform(info);
		for (Iterator i = templateParameterIterator(); i.hasNext(); )
			((TemplateTemplateParameter)i.next()).perform(info);
		// Dependencies are performed last, after every class and template parameter of this
		// package.
		for (Iterator i = dependencyIterator(); i.hasNext(); )
			((TemplateDependency)i.next()).perform(info);
		return info;
	}

	public Map generate(Map info)
	{
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this))
			return info;
		super.generate(info);
		for (Iterator i = packageIterator(); i.hasNext(); )
			((TemplatePackage)i.next()).generate(info);
		// generate walks the live class list, not a snapshot as perform does.
		for (Iterator i = classIterator(); i.hasNext(); )
			((TemplateClass)i.next()).generate(info);
		for (Iterator i = templateParameterIterator(); i.hasNext(); )
			((TemplateTemplateParameter)i.next()).generate(info);
		for (Iterator i = dependencyIterator(); i.hasNext(); )
			((TemplateDependency)i.next()).generate(info);
		return info;
	}

	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		// The cast requires the caller to pass a TemplatePackage. Dependencies are not compared.
		// Each count is checked before its iterators, so the element-wise comparison only runs on
		// equal lengths.
		TemplatePackage other = (TemplatePackage)object;
		return super.equalsObjectInternal(object)
			&& tzj.a(getVisibility(), other.getVisibility())
			&& classCount() == other.classCount() && tzj.a(classIterator(), other.classIterator())
			&& packageCount() == other.packageCount() && tzj.a(packageIterator(), other.packageIterator())
			&& templateParameterCount() == other.templateParameterCount() && tzj.a(templateParameterIterator(), other.templateParameterIterator());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplatePackage other = (TemplatePackage)object;
		// The name-only variant drops visibility and compares classes, packages and template
		// parameters through tzj.b.
		return super.equalsObjectNameOnlyInternal(object)
			&& classCount() == other.classCount() && tzj.b(classIterator(), other.classIterator())
			&& packageCount() == other.packageCount() && tzj.b(packageIterator(), other.packageIterator())
			&& templateParameterCount() == other.templateParameterCount() && tzj.b(templateParameterIterator(), other.templateParameterIterator());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		// A Model, Subsystem or Collaboration is also cloned through the "Package" mapping, so the
		// clone's class follows that mapping.
		return getFactory().construct(new EmptyMetaModelElement("Package"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		TemplatePackage clone = (TemplatePackage)object;
		// Base fields are copied first; then each listed object passes through tzj.a with recurse
		// and map and is added through the add methods, so it also becomes a child of the clone.
		cloneObjectBase(clone, recurse, map);
		clone.setVisibility(getVisibility());
		for (Iterator i = classIterator(); i.hasNext(); )
			clone.addClass((TemplateClass)tzj.a(i.next(), recurse, map));
		for (Iterator i = packageIterator(); i.hasNext(); )
			clone.addPackage((TemplatePackage)tzj.a(i.next(), recurse, map));
		for (Iterator i = templateParameterIterator(); i.hasNext(); )
			clone.addTemplateParameter((TemplateTemplateParameter)tzj.a(i.next(), recurse, map));
		for (Iterator i = dependencyIterator(); i.hasNext(); )
			clone.addDependency((TemplateDependency)tzj.a(i.next(), recurse, map));
	}
}
