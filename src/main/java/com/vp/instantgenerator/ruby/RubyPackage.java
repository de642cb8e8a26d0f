/*
 * Turns a model package into Ruby template data in two passes driven by the model factory. perform
 * renames the package segment by segment through the model converter, converts its documentation
 * and project-management fields, stores the shared property map and then recurses into tagged
 * values, stereotypes, comments, constraints, subpackages, classes and template parameters.
 * generate later adds one NamedNode per segment of the dotted full package name under the result
 * root and then generates the same kinds of children. Names used in paths come from t_getName,
 * which can replace the model name with an entry of the "duplicatedName" map keyed by the package
 * id.
 */
package com.vp.instantgenerator.ruby;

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

import v.MessageBundle;
import v.ModelElement;
import v.RootNode;
import v.NamedNode;
import v.NodeContainer;
import v.TreeNode;
import v.Util;

//---------------------------------------------------------------------------------------------------------------------
/**
 * 
 * Ruby パッケージ。
 *
 */
public class RubyPackage extends TemplatePackage implements IRubyTemplateConstant
{
	//-----------------------------------------------------------------------------------------------------------------
	protected boolean addClass(TemplateClass classifier)
	{
		return super.addClass(classifier);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public RubyPackage(TemplateModelFactory factory, ModelElement source)
	{
		super(factory, source);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public Map generate(Map mapData)
	{
		getFactory().checkCanceled();
		
		// setGenerated returning false means the factory already holds this package as generated,
		// so a second call returns at once and nothing is produced twice.
		if (! getFactory().setGenerated(this))
		{
			return mapData;
		}
		
		// The "result" entry must be a RootNode; it is the root under which the package segments
		// are placed.
		RootNode result = (RootNode)mapData.get("result");
		// A package without an id (a clone or a default, not a model element) produces nothing:
		// no tagged values and the like, no tree nodes and no children.
		if (! getFactory().hasId(this))
		{
			return mapData;
		}
		
		// Tagged values, stereotypes, comments, constraints and constraint elements are generated
		// before the package tree nodes are made.
		for (Iterator it = this.taggedValueIterator(); it.hasNext();)
		{
			TemplateTaggedValue l_taggedValue = (TemplateTaggedValue)it.next();
			l_taggedValue.generate(mapData);
		}
		
		for (Iterator it = this.stereotypeIterator(); it.hasNext();)
		{
			TemplateStereotype l_stereotype = (TemplateStereotype)it.next();
			l_stereotype.generate(mapData);
		}
		
		for (Iterator it = this.commentIterator(); it.hasNext();)
		{
			TemplateComment l_comment = (TemplateComment)it.next();
			l_comment.generate(mapData);
		}
		
		for (Iterator it = this.constraintIterator(); it.hasNext();)
		{
			TemplateConstraint l_constraint = (TemplateConstraint)it.next();
			l_constraint.generate(mapData);
		}
		
		for (Iterator it = this.constraintElementIterator(); it.hasNext();)
		{
			TemplateConstraintElement l_constraintElement = (TemplateConstraintElement)it.next();
			l_constraintElement.generate(mapData);
		}
		
		try
		{
			NodeContainer parent = null;
			List ancestors = Util.newList();
			
			// mapData is replaced by the map that Util.prepare builds, and that replacement is
			// what the subpackages, classes and template parameters below receive.
			mapData = Util.prepare(mapData, this, ancestors).build();
			
			// Example: full package "a.b" finds or creates "a" under the root, then "b" under "a",
			// so sibling packages that share a prefix reuse the same upper nodes.
			String sPackages[] = t_getFullPackage().split("\\.");
			for (int i = 0; i < sPackages.length; i++)
			{
				TreeNode treeNode = null;
				if (parent != null)
				{
					treeNode = parent.getChild(sPackages[i]);
				}
				else
				{
					treeNode = result.getChild(sPackages[i]);
				}
				
				// A child that exists under the name but is not a NamedNode does not stop the
				// walk: a new NamedNode is added and used instead.
				if ((treeNode == null) || (treeNode instanceof NamedNode == false))
				{
					// need to generate the tree Node
					treeNode = new NamedNode(sPackages[i]);
					if (parent != null)
					{
						parent.addChild(treeNode);
					}
					else
					{
						result.addChild(treeNode);
					}
				}
				
				// The cast holds because treeNode is always a NamedNode at this point; the next
				// segment is looked up beneath it.
				parent = (NodeContainer)treeNode;
				ancestors = Util.with(ancestors, parent).build();
			}
		}
		catch (Throwable ex)
		{
			// A failure while building the tree is reported but not rethrown, so subpackages,
			// classes and template parameters are still generated.
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while generating {0}: {1}", new String[] {getName(), Util.toText(ex.getMessage())}), this, ex);
		}
		
		for (Iterator it = this.packageIterator(); it.hasNext();)
		{
			TemplatePackage l_package = (TemplatePackage)it.next();
			l_package.generate(mapData);
		}
		
		for (Iterator it = this.classIterator(); it.hasNext();)
		{
			TemplateClass l_class = (TemplateClass)it.next();
			l_class.generate(mapData);
		}
		
		for (Iterator it = this.templateParameterIterator(); it.hasNext();)
		{
			TemplateTemplateParameter l_templateParameter = (TemplateTemplateParameter)it.next();
			l_templateParameter.generate(mapData);
		}
		
		return mapData;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * モデル要素を解析し、プロパティを設定します。
	 */
	public Map perform(Map mapData)
	{
		getFactory().checkCanceled();
		
		// setPerformed returning false means the package was already performed, so repeated visits
		// return the map unchanged.
		if (! getFactory().setPerformed(this))
		{
			return mapData;
		}
		
		Map property = (Map)mapData.get("property");
		// The property map is stored before any conversion so that t_getName and related methods
		// can read it during this pass.
		t_prepare(property);
		
		try
		{
			String name = getName();
			if (Util.isEmpty(name))
			{
				// An empty name is converted as a whole, which lets the converter supply a name.
				name = getModelConverter().convertName(this, name, property);
				setName(name);
			}
			else
			{
				// A dotted name is converted one segment at a time and rejoined: "a.b" becomes
				// convert("a") + "." + convert("b"). An empty segment, as in "a..b", is still
				// passed to the converter.
				String sNames[] = name.split("\\.");
				name = "";
				for (int i = 0; i < sNames.length; i++)
				{
					if (i > 0)
					{
						name = name + ".";
					}
					name = name + getModelConverter().convertName(this, sNames[i], property);
				}
				setName(name);
			}
		}
		catch (Throwable ex)
		{
			// Each conversion has its own try block, so one failing field is reported and the
			// remaining fields are still converted; messages use the name as it stands after
			// renaming.
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising name of") + " \"" + getName() + "\"", this, ex);
		}
		
		try
		{
			setDocumentation(getModelConverter().convertDocumentation(this, getDocumentation(), property));
		}
		catch (Throwable ex)
		{
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising documentation of") + " \"" + getName() + "\"", this, ex);
		}
		
		try
		{
			setPmIteration(getModelConverter().convertPmIteration(this, getPmIteration(), property));
		}
		catch (Throwable ex)
		{
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising pm iteration of") + " \"" + getName() + "\"", this, ex);
		}
		
		try
		{
			setPmPhase(getModelConverter().convertPmPhase(this, getPmPhase(), property));
		}
		catch (Throwable ex)
		{
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising pm phase of") + " \"" + getName() + "\"", this, ex);
		}
		
		try
		{
			setPmDiscipline(getModelConverter().convertPmDiscipline(this, getPmDiscipline(), property));
		}
		catch (Throwable ex)
		{
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising pm discipline of") + " \"" + getName() + "\"", this, ex);
		}
		
		try
		{
			setPmVersion(getModelConverter().convertPmVersion(this, getPmVersion(), property));
		}
		catch (Throwable ex)
		{
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising pm version of") + " \"" + getName() + "\"", this, ex);
		}
		
		try
		{
			setPmPriority(getModelConverter().convertPmPriority(this, getPmPriority(), property));
		}
		catch (Throwable ex)
		{
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising pm priority of") + " \"" + getName() + "\"", this, ex);
		}
		
		try
		{
			setPmStatus(getModelConverter().convertPmStatus(this, getPmStatus(), property));
		}
		catch (Throwable ex)
		{
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising pm status of") + " \"" + getName() + "\"", this, ex);
		}
		
		try	{
			setPmDifficulty(getModelConverter().convertPmDifficulty(this, getPmDifficulty(), property));
		}
		catch (Throwable ex)
		{
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising pm difficulty of") + " \"" + getName() + "\"", this, ex);
		}
		
		try
		{
			setPmAuthor(getModelConverter().convertPmAuthor(this, getPmAuthor(), property));
		}
		catch (Throwable ex)
		{
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising pm author of") + " \"" + getName() + "\"", this, ex);
		}
		
		try
		{
			setPmCreateDateTime(getModelConverter().convertPmCreateDateTime(this, getPmCreateDateTime(), property));
		}
		catch (Throwable ex)
		{
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising pm create date time of") + " \"" + getName() + "\"", this, ex);
		}
		
		try
		{
			setPmLastModified(getModelConverter().convertPmLastModified(this, getPmLastModified(), property));
		}
		catch (Throwable ex)
		{
			getFactory().notifySignificantErrorOccurred(MessageBundle.getDefault().getMessage("Error occurred while revising pm last modified of") + " \"" + getName() + "\"", this, ex);
		}
		
		// Children are performed in the same order in which generate later visits them.
		for (Iterator it = this.taggedValueIterator(); it.hasNext();)
		{
			TemplateTaggedValue taggedValue = (TemplateTaggedValue)it.next();
			taggedValue.perform(mapData);
		}
		
		for (Iterator it = this.stereotypeIterator(); it.hasNext();)
		{
			TemplateStereotype stereotype = (TemplateStereotype)it.next();
			stereotype.perform(mapData);
		}
		
		for (Iterator it = this.commentIterator(); it.hasNext();)
		{
			TemplateComment comment = (TemplateComment)it.next();
			comment.perform(mapData);
		}
		
		for (Iterator it = this.constraintIterator(); it.hasNext();)
		{
			TemplateConstraint constraint = (TemplateConstraint)it.next();
			constraint.perform(mapData);
		}
		
		for (Iterator it = this.constraintElementIterator(); it.hasNext();)
		{
			TemplateConstraintElement constraintElement = (TemplateConstraintElement)it.next();
			constraintElement.perform(mapData);
		}
			
		for (Iterator it = this.packageIterator(); it.hasNext();)
		{
			TemplatePackage l_package = (TemplatePackage)it.next();
			l_package.perform(mapData);
		}
		
		for (Iterator it = this.classIterator(); it.hasNext();)
		{
			TemplateClass l_class = (TemplateClass)it.next();
			l_class.perform(mapData);
		}
		
		for (Iterator it = this.templateParameterIterator(); it.hasNext();)
		{
			TemplateTemplateParameter l_templateParameter = (TemplateTemplateParameter)it.next();
			l_templateParameter.perform(mapData);
		}
		return mapData;
	}
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getFileName()
	{
		// Unlike t_getName, a matching entry in the duplicate map is returned whole, without being
		// cut back to the original name.
		Map duplicatedPackageNameMap = (Map)Util.get(t_getProperty(), "duplicatedName");
		String name;
		
		if (Util.containsKey(duplicatedPackageNameMap, getId()) == true)
		{
			name = (String)Util.get(duplicatedPackageNameMap, getId());
		}
		else
		{
			name = t_getName();
		}
		
		return name;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getFilePath()
	{
		return  t_getFullPackage();
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * This method is used to check duplicate name.
	 */
	public String t_getFilePathForCheckDuplicate(int nCallCount)
	{
		// Dots become underscores and the call count is appended: full package "a.b" with count 2
		// gives "a_b__2".
		return  t_getFullPackage().replaceAll("\\.", "_") + "__" + nCallCount;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * This method is used to set duplicate name.
	 */
	public String t_getFilePathForSetDuplicate(int nCallCount)
	{
		// Uses the raw model name rather than t_getName or the full package: name "b" with count 2
		// gives "b__2".
		return  getName() + "__" + nCallCount;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getFullPackage()
	{
		String	result = null;
		
		Stack packageNames = Util.newStack();
		
		// Every ancestor must be a RubyPackage or the cast throws; the walk ends at the first null
		// parent.
		for(RubyPackage pkg = (RubyPackage)getParent(); pkg != null; pkg = (RubyPackage)pkg.getParent())
		{
			packageNames = Util.with(packageNames, pkg).build();
		}
		
		result = "";
		// Popped ancestor names are joined with dots and this package's own name is appended last,
		// so a package "c" with one parent "a" gives "a.c" and a top-level "c" gives "c". Each
		// segment comes from t_getName, so duplicate renames apply to every level.
		while (packageNames.isEmpty() == false)
		{
			RubyPackage pkg = (RubyPackage)packageNames.pop();
			if (result.length() != 0)
			{
				result += ".";
			}
			result = result + pkg.t_getName();
		}
		if (result.length() != 0)
		{
			result += ".";
		}
		result = result + t_getName();
		
		return result;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * 修正された識別名を提供します。
	 */
	public String t_getName()
	{
		String name = getName();
		Map property = t_getProperty();
		Map duplicatedPackageNameMap = (Map)Util.get(property, "duplicatedName");
		// Only packages whose id appears in the "duplicatedName" property map are renamed; all
		// others keep their model name.
		if (Util.containsKey(duplicatedPackageNameMap, getId()) == true)
		{
			name = (String)Util.get(duplicatedPackageNameMap, getId());

			if (Util.isEmpty(name) == false)
			{
				// this is the case when package is duplicated, so we will get only the package alone.
				int startIndex = name.lastIndexOf(RubyUtilities.getOriginalName(this, property));
				
				if (startIndex >= 0 && startIndex < name.length())
				{
					name = name.substring(startIndex);
				}
			}
		}
		
		return name;
	}

	//-----------------------------------------------------------------------------------------------------------------
	public Map t_getProperty()
	{
		return _property;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public void t_prepare(Map property)
	{
		// Called by perform with the map taken from the "property" entry; until then the map is
		// null.
		_property = property;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	private Map _property;
}
