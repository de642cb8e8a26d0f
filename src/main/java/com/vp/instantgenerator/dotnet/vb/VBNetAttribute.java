/*
 * Adapts a model attribute to VB.NET field rules: final fields count as Const, Const fields are
 * never reported as Shared, and the field name and initializer text are shaped for VB. The
 * initializer is rendered from a template text, an operation or another attribute. For the latter
 * two, the text is qualified by a type name resolved against this attribute's owner.
 */
package com.vp.instantgenerator.dotnet.vb;

import com.vp.instantgenerator.dotnet.DotNetAttribute;
import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;
import com.vp.instantgenerator.dotnet.DotNetGeneratorOption;
import com.vp.instantgenerator.dotnet.DotNetGeneratorUtil;
import com.vp.instantgenerator.dotnet.DotNetModelConvertor;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateText;

import v.bcia;

/**
 * Attribute for VB.net
 */
public class VBNetAttribute	 extends DotNetAttribute {
	public VBNetAttribute(TemplateModelFactory factory, bcia attribute) {
		super(factory, attribute);
	}
	
	public boolean isConst() {
		// A final attribute is treated as Const, which in turn makes isShared return false.
		return super.isConst() || isFinal();
	}
	
	public boolean isReadonly() {
		return super.isReadonly();
	}
	
	public boolean isWithEvent() {
		return super.isWithEvent();
	}

	public boolean isNew() {
		return super.isNew();
	}

	public boolean isShadow() {
		return super.isShadow();
	}

	public boolean isOverridable() {
		return super.isVirtual();
	}

	public boolean isOverride() {
		return super.isOverride();
	}
	
	public boolean isShared() {
		// Const members are implicitly shared in VB and cannot carry the Shared modifier, so a
		// classifier-scope Const still reports false here.
		return !isConst() && "classifier".equals(getScope());
	}

	public void setShared(boolean shared) {
		setScope( shared ? "classifier" : "instance" );
	}
	
	/**
	 * Get variable name used in code. ex: _pession, session, etc.
	 * 
	 * @return String
	 */
	protected String createVariableName() {
	
		// Only attributes backed by a property get the underscore form under the Microsoft naming
		// option, e.g. "count" becomes "_count". All other names go through quoteIdentifier.
		if (getProperty() != null && ((DotNetCodeModelFactory)getFactory()).getOption().isFollowingMSNamingConvention()) {
			return "_" + super.createVariableName();

		}
		return VBNetCodeFormatter.instance().quoteIdentifier(super.createVariableName());

	}
	
	protected String createVariableInitialValue() {
	
		ITemplateObject initValue = getInitialValue();
		if (initValue instanceof TemplateText) {
			return ((TemplateText)initValue).getName();
		}
		else if (initValue instanceof VBNetOperation) {
			VBNetOperation initialOperation = (VBNetOperation) initValue;
			DotNetGeneratorOption option = ((DotNetCodeModelFactory)getFactory()).getOption();
			DotNetModelConvertor modelConvertor = (DotNetModelConvertor)getModelConverter();
			// The qualifier is the type that owns the referenced operation, resolved from this
			// attribute's owner with multiplicity "1". A qualifier "Config" and method "Load" give
			// "Config.Load".
			final StringBuffer stringBuffer = new StringBuffer(DotNetGeneratorUtil.resolveVariableTypeByMultiplicity(this.getOwner(), initialOperation.getOwner(), "", "1", modelConvertor, option));
			stringBuffer.append(".").append(initialOperation.getMethodName());
			return stringBuffer.toString();

		}
		else if (initValue instanceof VBNetAttribute) {
			VBNetAttribute initialAttribute = (VBNetAttribute) initValue;
			DotNetGeneratorOption option = ((DotNetCodeModelFactory)getFactory()).getOption();
			DotNetModelConvertor modelConvertor = (DotNetModelConvertor)getModelConverter();
			final StringBuffer stringBuffer = new StringBuffer(DotNetGeneratorUtil.resolveVariableTypeByMultiplicity(this.getOwner(), initialAttribute.getOwner(), "", "1", modelConvertor, option));
			stringBuffer.append(".").append(initialAttribute.getVariableName());
			return stringBuffer.toString();
		}
		else {
			// Any other initializer kind, including null, yields an empty string.
			return "";
		}
	}
	
}
