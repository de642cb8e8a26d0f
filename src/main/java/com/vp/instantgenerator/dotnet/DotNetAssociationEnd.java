package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociation;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;

import v.bcia;

/**
 * An association end, as the member of the class at the other end: named after its role (or its
 * class, when it has no role) and typed by its class and multiplicity.
 */
public class DotNetAssociationEnd extends TemplateAssociationEnd
{
	private String _variableName;

	public DotNetAssociationEnd(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
	}

	private boolean isFromEnd()
	{
		return ((TemplateAssociation)getParent()).getFromEnd() == this;
	}

	/** The class at this end. */
	public DotNetClass getEndClass()
	{
		TemplateAssociation association = (TemplateAssociation)getParent();
		return (DotNetClass)(isFromEnd() ? association.getFromElement() : association.getToElement());
	}

	/** The class at the other end, which holds this end. */
	public DotNetClass getOwner()
	{
		TemplateAssociation association = (TemplateAssociation)getParent();
		return (DotNetClass)(isFromEnd() ? association.getToElement() : association.getFromElement());
	}

	private String getRoleName()
	{
		return (getName() == null || getName().length() == 0) ? getEndClass().getClassName() : getName();
	}

	public String getVariableName()
	{
		if (_variableName == null)
			_variableName = createVariableName();
		return _variableName;
	}

	protected String createVariableName()
	{
		DotNetGeneratorOption option = ((DotNetCodeModelFactory)getFactory()).getOption();
		return DotNetGeneratorUtil.createAttributeName(getRoleName(), getVisibility(), option, (DotNetModelConvertor)getModelConverter());
	}

	/** The name of the accessor: the role with a capital first letter. */
	public String getMethodName()
	{
		return DotNetGeneratorUtil.toFirstLetterUpper(getRoleName());
	}

	public String getVariableType()
	{
		DotNetGeneratorOption option = ((DotNetCodeModelFactory)getFactory()).getOption();
		String multiplicity = (getMultiplicity() == null) ? "Unspecified" : getMultiplicity();
		return DotNetGeneratorUtil.resolveVariableTypeByMultiplicity(getOwner(), getEndClass(), "", multiplicity, (DotNetModelConvertor)getModelConverter(), option);
	}
}
