/*
 * Prepares and generates one Python package node of the template model. perform stores the nested
 * "property" map, rewrites the name, documentation and project-management fields through the model
 * converter, and then recurses into child elements. generate creates one directory per segment of
 * the dotted package path under the "result" directory, each with an __init__.py, and then
 * recurses into subpackages, classes and template parameters using the updated map. The naming
 * helpers consult a "duplicatedName" map, so a renamed duplicate is used in file names and in the
 * package path.
 */
package com.vp.instantgenerator.python;

import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateComment;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraint;
import com.vp.instantgenerator.templatecodemodel.TemplateConstraintElement;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateStereotype;
import com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import v.awuh;
import v.bcia;
import v.tzj;
import v.ufw;
import v.ufx;
import v.ufy;
import v.ufz;
import v.uga;

public class PythonPackage extends TemplatePackage implements IPythonTemplateConstant
{
	/**
	 * Set by t_prepare; the naming helpers read its "duplicatedName" entry, so perform must have
	 * run before they are called.
	 */
	private Map _property;

	public PythonPackage(TemplateModelFactory factory, bcia dm)
	{
		super(factory, dm);
	}

	public Map generate(Map property)
	{
		getFactory().checkCanceled();

		// When setGenerated returns false, the package is not generated a second time and the
		// incoming map is returned unchanged.
		if (!getFactory().setGenerated(this))
			return property;

		ufw directory = (ufw) property.get("result");

		// A package the factory has no id for is skipped entirely, children included.
		if (!getFactory().hasId(this))
			return property;

		// Tagged values, stereotypes, comments and constraints are generated with the incoming
		// map, before the map is replaced below.
		for (Iterator iter = taggedValueIterator(); iter.hasNext();)
		{
			((TemplateTaggedValue) iter.next()).generate(property);
		}

		for (Iterator iter = stereotypeIterator(); iter.hasNext();)
		{
			((TemplateStereotype) iter.next()).generate(property);
		}

		for (Iterator iter = commentIterator(); iter.hasNext();)
		{
			((TemplateComment) iter.next()).generate(property);
		}

		for (Iterator iter = constraintIterator(); iter.hasNext();)
		{
			((TemplateConstraint) iter.next()).generate(property);
		}

		for (Iterator iter = constraintElementIterator(); iter.hasNext();)
		{
			((TemplateConstraintElement) iter.next()).generate(property);
		}

		try
		{
			uga parentDir = null;
			List parentDirectories = tzj.d();

			// From here on, including in the child loops after the try, the map built here is
			// used; if an exception is thrown before this assignment, the children receive the
			// incoming map.
			property = tzj.a(property, this, parentDirectories).b();

			// Walks the path one segment at a time: "app.util" looks up or creates app under the
			// result directory, then util inside app.
			String packageNames[] = t_getFullPackage().split("\\.");
			for(int i = 0; i < packageNames.length; i++)
			{
				ufz file;
				if (parentDir != null)
					file = parentDir.b(packageNames[i]);
				else
					file = directory.b(packageNames[i]);

				// create the package directory with its __init__.py when missing
				if (file == null || !(file instanceof ufy))
				{
					// An existing entry that is not a ufy is not reused; a new ufy is created and
					// added instead.
					file = new ufy(packageNames[i]);

					if (parentDir != null)
						parentDir.b(file);
					else
						directory.b(file);

					((ufy) file).b(new ufx("__init__.py", new StringBuffer()));
				}

				// The found or created directory becomes the parent for the next segment and is
				// appended to parentDirectories.
				parentDir = (uga) file;
				parentDirectories = tzj.b(parentDirectories, parentDir).b();
			}
		}
		catch (Throwable e)
		{
			// Failures are reported to the factory instead of being rethrown, so the child
			// generation below still runs.
			getFactory().notifySignificantErrorOccurred(awuh.a().a("Error occurred while generating {0}: {1}",
				new String[]
			{
				getName(), tzj.a(e.getMessage())
			}), this, e);
		}

		// Children are generated only after this package's directories have been built.
		for (Iterator iter = packageIterator(); iter.hasNext();)
		{
			((TemplatePackage) iter.next()).generate(property);
		}

		for (Iterator iter = classIterator(); iter.hasNext();)
		{
			((TemplateClass) iter.next()).generate(property);
		}

		for (Iterator iter = templateParameterIterator(); iter.hasNext();)
		{
			((TemplateTemplateParameter) iter.next()).generate(property);
		}

		return property;
	}

	public Map perform(Map property)
	{
		getFactory().checkCanceled();

		// When setPerformed returns false, the package is not performed a second time.
		if (!getFactory().setPerformed(this))
			return property;

		// This package stores the nested "property" entry, but the children below still receive
		// the outer map.
		Map propertyMap = (Map) property.get("property");
		t_prepare(propertyMap);

		// Each field is revised in its own try block, so a converter failure on one field is
		// reported and the remaining fields are still revised.
		try
		{
			String name = getName();

			setName(getModelConverter().convertName(this, name, propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising name of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}
		try
		{
			String documentation = getDocumentation();

			setDocumentation(getModelConverter().convertDocumentation(this, documentation, propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising documentation of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}

		try
		{
			setPmIteration(getModelConverter().convertPmIteration(this, getPmIteration(), propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising pm iteration of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}
		try
		{
			setPmPhase(getModelConverter().convertPmPhase(this, getPmPhase(), propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising pm phase of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}
		try
		{
			setPmDiscipline(getModelConverter().convertPmDiscipline(this, getPmDiscipline(), propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising pm discipline of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}
		try
		{
			setPmVersion(getModelConverter().convertPmVersion(this, getPmVersion(), propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising pm version of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}
		try
		{
			setPmPriority(getModelConverter().convertPmPriority(this, getPmPriority(), propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising pm priority of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}
		try
		{
			setPmStatus(getModelConverter().convertPmStatus(this, getPmStatus(), propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising pm status of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}
		try
		{
			setPmDifficulty(getModelConverter().convertPmDifficulty(this, getPmDifficulty(), propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising pm difficulty of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}
		try
		{
			setPmAuthor(getModelConverter().convertPmAuthor(this, getPmAuthor(), propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising pm author of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}
		try
		{
			setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(this, getPmCreateDateTime(), propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising pm create date time of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}
		try
		{
			setPmLastModified(getModelConverter().convertPmLastModified(this, getPmLastModified(), propertyMap));
		}
		catch (Throwable e)
		{
			getFactory().notifySignificantErrorOccurred((new StringBuilder()).append(awuh.a().a("Error occurred while revising pm last modified of")).append(" \"").append(getName()).append("\"").toString(), this, e);
		}

		// Child elements are performed only after this package's own fields have been revised, all
		// with the outer map.
		for (Iterator iter = taggedValueIterator(); iter.hasNext();)
		{
			((TemplateTaggedValue) iter.next()).perform(property);
		}

		for (Iterator iter = stereotypeIterator(); iter.hasNext();)
		{
			((TemplateStereotype) iter.next()).perform(property);
		}

		for (Iterator iter = commentIterator(); iter.hasNext();)
		{
			((TemplateComment) iter.next()).perform(property);
		}

		for (Iterator iter = constraintIterator(); iter.hasNext();)
		{
			((TemplateConstraint) iter.next()).perform(property);
		}

		for (Iterator iter = constraintElementIterator(); iter.hasNext();)
		{
			((TemplateConstraintElement) iter.next()).perform(property);
		}

		for (Iterator iter = packageIterator(); iter.hasNext();)
		{
			((TemplatePackage) iter.next()).perform(property);
		}

		for (Iterator iter = classIterator(); iter.hasNext();)
		{
			((TemplateClass) iter.next()).perform(property);
		}

		for (Iterator iter = templateParameterIterator(); iter.hasNext();)
		{
			((TemplateTemplateParameter) iter.next()).perform(property);
		}

		return property;
	}

	public String t_getFileName()
	{
		// A mapped duplicate name is returned whole here, while t_getName trims it; when there is
		// no entry for this id, the result falls back to t_getName.
		Map map = (Map) tzj.c(t_getProperty(), "duplicatedName");

		if (tzj.b(map, getId()))
		{
			return (String) tzj.c(map, getId());
		}
		else
			return t_getName();
	}

	public String t_getFilePath()
	{
		return t_getFullPackage();
	}

	public String t_getFilePathForCheckDuplicate(int index)
	{
		// Dots become underscores before the index is appended, so "app.util" with index 2 gives
		// "app_util__2".
		String path = t_getFullPackage().replaceAll("\\.", "_") + "__" + index;
		return path;
	}

	public String t_getFilePathForSetDuplicate(int index)
	{
		// Uses the raw model name, not the full path, so "util" with index 2 gives "util__2".
		String path = getName() + "__" + index;
		return path;
	}

	public String t_getFullPackage()
	{
		Stack packageStack = tzj.f();

		// Ancestors are pushed nearest first and popped outermost first, so parents app then util
		// above package core give "app.util.core". A parent that is not a PythonPackage makes the
		// cast throw ClassCastException.
		for (PythonPackage pp = (PythonPackage) getParent(); pp != null; pp = (PythonPackage) pp.getParent())
		{
			packageStack = tzj.b(packageStack, pp).b();
		}

		String packageName = "";
		while (!packageStack.isEmpty())
		{
			PythonPackage pp = (PythonPackage) packageStack.pop();

			if (packageName.length() != 0)
				packageName += ".";
			// Each ancestor's t_getName reads that ancestor's own stored map, so ancestors must
			// have been prepared too.
			packageName += pp.t_getName();
		}

		if (packageName.length() != 0)
			packageName += ".";
		packageName += t_getName();

		return packageName;
	}

	public String t_getName()
	{
		String name = getName();
		Map map = t_getProperty();
		Map dupMap = (Map) tzj.c(map, "duplicatedName");

		if(tzj.b(dupMap,getId()))
		{
			name = (String) tzj.c(dupMap, getId());

			if(!tzj.a((Object) name))
			{
				// Keeps the part of the mapped name from the last occurrence of the original name
				// onward. If the original name does not occur (index -1), or is empty (index
				// equals the length), the mapped name is used whole.
				int index = name.lastIndexOf(PythonUtilities.getOriginalName(this, map));
				if(index>=0 && index<name.length())
					name = name.substring(index);
			}
		}
		return name;
	}

	public Map t_getProperty()
	{
		return _property;
	}

	public void t_prepare(Map property)
	{
		_property = property;
	}
}
