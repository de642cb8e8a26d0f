package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.dotnet.warning.DotNetCodeGenerationWarning;
import com.vp.instantgenerator.dotnet.warning.DuplicateAssociationWarning;
import com.vp.instantgenerator.dotnet.warning.DuplicateAttributeWarning;
import com.vp.instantgenerator.dotnet.warning.DuplicateOperationWarning;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateGeneralization;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.code.CodeClass;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v.bcia;

/**
 * A class of the .NET model: its name in its namespace, its base classes and inner classes, the
 * way it writes the types it uses, and the checks made before its code is written.
 */
public abstract class DotNetClass extends CodeClass
{
	private List _innerMembers;

	public DotNetClass(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
	}

	public void setVisibility(String visibility)
	{
		super.setVisibility(visibility);
	}

	public String getClassName()
	{
		return getName();
	}

	/** The dotted name of the enclosing package, "" outside any package. */
	public String getNamespace()
	{
		for (ITemplateObject parent = getParent(); parent != null; parent = parent.getParent())
		{
			if (parent instanceof DotNetPackage)
				return ((DotNetPackage)parent).getFullQualifieredName();
		}
		return "";
	}

	/** Namespace, enclosing classes and name: "Shop.Order.Line". */
	public String getQualifiedFullName()
	{
		String qualifier = getQualifier();
		return (qualifier.length() == 0) ? getClassName() : qualifier + "." + getClassName();
	}

	private String getQualifier()
	{
		return (getParent() instanceof DotNetClass) ? ((DotNetClass)getParent()).getQualifiedFullName() : getNamespace();
	}

	/** What this class writes before the name of another class: nothing in the same namespace. */
	public String getRelativeNamespace(DotNetClass to)
	{
		String qualifier = to.getQualifier();
		if (qualifier.length() == 0 || qualifier.equals(getNamespace()))
			return "";
		return getNamespacePrefix() + qualifier + ".";
	}

	/** The prefix that makes a namespace global, when the option asks for it. */
	public abstract String getNamespacePrefix();

	public String getTypeRepresentation(ITemplateClass_TemplateDataType type)
	{
		return DotNetGeneratorUtil.getTypeDisplay(this, type);
	}

	/**
	 * The types that a subclass binds to this class's template parameters through its
	 * generalization; null when it binds none.
	 */
	public TypeSubstition getSubstition(DotNetClass subclass)
	{
		for (int i = 0; i < subclass.generalizationCount(); i++)
		{
			TemplateGeneralization generalization = subclass.generalizationAt(i);
			TemplateTemplateTypeBindInfo bindInfo = generalization.getTemplateTypeBindInfo();
			if (generalization.getFromElement() != this || bindInfo == null)
				continue;
			TypeSubstition substition = new TypeSubstition();
			for (int k = 0; k < templateParameterCount() && k < bindInfo.detailsCount(); k++)
			{
				ITemplateClass_TemplateDataType bound = bindInfo.detailsAt(k).getArguments().getBindedType();
				substition.put(templateParameterAt(k).getName(), getTypeRepresentation(bound));
			}
			return substition;
		}
		return null;
	}

	/** The classes this class inherits or implements. */
	private List baseClasses()
	{
		List bases = new ArrayList();
		for (int i = 0; i < generalizationClassCount(); i++)
		{
			if (generalizationClassAt(i) instanceof DotNetClass)
				bases.add(generalizationClassAt(i));
		}
		for (int i = 0; i < realizationClassCount(); i++)
		{
			if (realizationClassAt(i) instanceof DotNetClass)
				bases.add(realizationClassAt(i));
		}
		return bases;
	}

	public int baseClassCount()
	{
		return baseClasses().size();
	}

	public DotNetClass baseClassAt(int index)
	{
		return (DotNetClass)baseClasses().get(index);
	}

	/** The classes declared inside this one. */
	private List innerMembers()
	{
		if (_innerMembers == null)
		{
			_innerMembers = new ArrayList();
			for (int i = 0; i < containmentClassCount(); i++)
			{
				if (containmentClassAt(i) instanceof DotNetClass)
					_innerMembers.add(containmentClassAt(i));
			}
		}
		return _innerMembers;
	}

	public int innerMemberCount()
	{
		return innerMembers().size();
	}

	public DotNetClass innerMemberAt(int index)
	{
		return (DotNetClass)innerMembers().get(index);
	}

	public void clearInnerMembers()
	{
		innerMembers().clear();
	}

	/**
	 * The association ends this class holds as members: the other end of each of its
	 * associations, unless that end is not navigable.
	 */
	public List getAssociationEnds()
	{
		List ends = new ArrayList();
		for (int i = 0; i < associationCount(); i++)
		{
			TemplateAssociation association = associationAt(i);
			if (association.getFromElement() == this)
				addNavigable(ends, association.getToEnd());
			if (association.getToElement() == this)
				addNavigable(ends, association.getFromEnd());
		}
		return ends;
	}

	private static void addNavigable(List ends, TemplateAssociationEnd end)
	{
		if (end instanceof DotNetAssociationEnd && end.getNavigable() != TemplateAssociationEnd.NAVIGABLE_FALSE)
			ends.add(end);
	}

	/** Reports a problem of this class as a warning of the run. */
	public void addWarning(DotNetCodeGenerationWarning warning)
	{
		getFactory().notifyWarningOccurred(getQualifiedFullName() + ": " + warning.toWarningMessage(), this, null);
	}

	/**
	 * Checks the members before the code is written: attributes and association ends whose
	 * variable names clash, and operations of the same signature, ignoring case when the language
	 * does.
	 */
	public void validation()
	{
		boolean caseSensitive = ((DotNetCodeModelFactory)getFactory()).isCaseSensitive();
		Set variables = new HashSet();
		for (int i = 0; i < attributeCount(); i++)
		{
			DotNetAttribute attribute = (DotNetAttribute)attributeAt(i);
			if (!variables.add(key(attribute.getVariableName(), caseSensitive)))
				addWarning(new DuplicateAttributeWarning(attribute));
		}
		List ends = getAssociationEnds();
		for (int i = 0; i < ends.size(); i++)
		{
			DotNetAssociationEnd end = (DotNetAssociationEnd)ends.get(i);
			String name = ((DotNetAssociation)end.getParent()).isAbstract() ? end.getMethodName() : end.getVariableName();
			if (!variables.add(key(name, caseSensitive)))
				addWarning(new DuplicateAssociationWarning((DotNetAssociation)end.getParent(), end));
		}
		Set signatures = new HashSet();
		for (int i = 0; i < operationCount(); i++)
		{
			DotNetOperation operation = (DotNetOperation)operationAt(i);
			if (!signatures.add(key(operation.getSignature(), caseSensitive)))
				addWarning(new DuplicateOperationWarning(operation));
		}
	}

	private static String key(String name, boolean caseSensitive)
	{
		return caseSensitive ? name : name.toLowerCase();
	}

	/** Validates the class once, before its code is generated. */
	public Map generate(Map info)
	{
		if (!getFactory().hasGenerated(this))
			validation();
		return super.generate(info);
	}

	/** The text of a parameter's default value, as written in the language. */
	protected abstract String convertParameterDefaultValue(ITemplateObject defaultValue);
}
