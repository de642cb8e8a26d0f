/*
 * Wraps a model method parameter for Ruby code templates, turning its name, type, type modifier
 * and default value into ready-to-print strings. t_prepare must first supply the shared property
 * map, since the name helpers read the "attribute-prefix" and "parameter-prefix" entries from it;
 * clones receive the same map. Equality checks temporarily give the compared parameter this one's
 * type and binding info, run the base comparison with the type modifier, restore the original
 * values and then compare the Ruby type names. A type modifier that RubyUtilities.isArrayModifier
 * accepts makes the parameter's type name "Array".
 */
package com.vp.instantgenerator.ruby;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;
import com.vp.instantgenerator.templatecodemodel.TemplateText;
import com.vp.instantgenerator.templatecodemodel.code.CodeParameter;

import java.util.Map;

import v.ModelElement;
import v.Util;

/**
 *	Ruby メソッドパラメータ.
 */
public class RubyParameter extends CodeParameter implements IRubyTemplateConstant
{
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * コンストラクタ。
	 */
	public RubyParameter(TemplateModelFactory factory, ModelElement source)
	{
		super(factory, source);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		// The other object must be a RubyParameter, or this cast throws.
		RubyParameter parameter = (RubyParameter)object;
		
		Map property = t_getProperty();
		ITemplateClass_TemplateDataType type = null;
		TemplateTemplateTypeBindInfo bindInfo = null;
		
		// While a property map is present, the other parameter gets this one's map, type and
		// binding info, so the base comparison does not see type differences; types are compared
		// afterwards by their Ruby names.
		if (property != null)
		{
			type = parameter.getType();
			bindInfo = parameter.getTemplateTypeBindInfo();
			
			parameter.t_prepare(property);
			parameter.setType(getType());
			parameter.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
		}
		
		boolean ret;
		try
		{
			ret = super.equalsObjectInternal(object) && Util.equal(getTypeModifier(), parameter.getTypeModifier());
		}
		finally
		{
			// Only the type and binding info are put back; the other parameter keeps the property
			// map given to it above.
			if (property != null)
			{
				// 復元
				parameter.setType(type);
				parameter.setTemplateTypeBindInfo(bindInfo);
			}
		}
		
		if (ret)
		{
			// Runs after the restore, so it compares the real types, with any array modifier shown
			// as "Array" on either side.
			ret = Util.equal(t_getTypeName(), parameter.t_getTypeName());
		}
		
		return ret;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		RubyParameter parameter = (RubyParameter)object;
		
		Map property = t_getProperty();
		ITemplateClass_TemplateDataType type = null;
		TemplateTemplateTypeBindInfo bindInfo = null;
		
		// Same swap, restore and type-name check as equalsObjectInternal, but built on the base
		// name-only comparison.
		if (property != null)
		{
			type = parameter.getType();
			bindInfo = parameter.getTemplateTypeBindInfo();
			
			parameter.t_prepare(property);
			parameter.setType(getType());
			parameter.setTemplateTypeBindInfo(getTemplateTypeBindInfo());
		}
		
		boolean ret;
		try
		{
			ret = super.equalsObjectNameOnlyInternal(object) && Util.equal(getTypeModifier(), parameter.getTypeModifier());
		}
		finally
		{
			if (property != null)
			{
				// 復元
				parameter.setType(type);
				parameter.setTemplateTypeBindInfo(bindInfo);
			}
		}
		
		if (ret)
		{
			ret = Util.equal(t_getTypeName(), parameter.t_getTypeName());
		}
		
		return ret;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected ITemplateObject prepareCloneObject(boolean recurse, Map refs)
	{
		ITemplateObject ret = super.prepareCloneObject(recurse, refs);
		((RubyParameter)ret).t_prepare(_property);
		return ret;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected void setName(String name)
	{
		super.setName(name);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected void setType(ITemplateClass_TemplateDataType dataType)
	{
		super.setType(dataType);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected void setTypeModifier(String typeModifier)
	{
		super.setTypeModifier(typeModifier);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * モデルのアクセサー値をこの言語が扱う順序に合わせる。
	 */
	public void setValuesByLanguagesOrder()
	{
		super.setValuesByLanguagesOrder();
		
		// As with operations, const and final end up equal: either flag set makes both set.
		setConst(isConst() || isFinal());
		setFinal(isConst());
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getAttributeName()
	{
		// Strips the attribute prefix through t_getSimpleName and then adds it back; the property
		// map must already be set by t_prepare.
		return RubyUtilities.addPrefix(t_getSimpleName(),
				(String)t_getProperty().get("attribute-prefix"));
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getDefaultValue()
	{
		ITemplateObject expression = getDefaultValue();
		
		// Every non-empty branch returns a suffix beginning with " = ", ready to follow the
		// parameter name; otherwise the result is "".
		if (Util.isEmpty(expression))
		{
			return "";
		}
		else if (expression instanceof TemplateText)
		{
			TemplateText text = (TemplateText)expression;
			if (Util.isEmpty(text.getName()))
			{
				return "";
			}
			else
			{
				return " = " + text.getName();
			}
		}
		else if (expression instanceof RubyAttribute)
		{
			//----------------------------------------
			// Attribute (Getter)
			//----------------------------------------
			
			RubyAttribute attribute = (RubyAttribute)expression;
			Map property = t_getProperty();
			
			attribute.t_prepare(property);
			
			// An attribute not accessible from this parameter gives no default at all.
			if (RubyUtilities.isAccessible(this, attribute))
			{
				// Assumes this parameter belongs to a RubyOperation inside a RubyClass; other
				// parents make these casts throw.
				RubyClass paramParent = (RubyClass)((RubyOperation)getParent()).getParent();
				RubyClass parent = (RubyClass)attribute.getParent();
				
				// 生成されるクラスが同じものか否かを判定
				if (paramParent.equals(parent))
				{
					return " = " + attribute.t_getAttributeName();
				}
				else
				{
					parent.t_prepare(property);
					// For an attribute of another class, the default is qualified by that class's
					// full name, prepared with the same property map first.
					return " = " + parent.t_getFullName() + "." + attribute.t_getAttributeName();
				}
			}
			else
			{
				return "";
			}
		}
		else if (expression instanceof RubyOperation)
		{
			//----------------------------------------
			// Operation (Getter)
			//----------------------------------------

			RubyOperation operation = (RubyOperation)expression;
			Map property = t_getProperty();
			
			operation.t_prepare(property);
			
			if (RubyUtilities.isAccessible(this, operation))
			{
				RubyClass paramParent = (RubyClass)((RubyOperation)getParent()).getParent();
				RubyClass parent = (RubyClass)operation.getParent();
				
				// 生成されるクラスが同じものか否かを判定
				if (paramParent.equals(parent))
				{
					// A default taken from an operation is written as a call with empty
					// parentheses, qualified by the class's full name when that class differs from
					// the parameter's own class.
					return " = " + operation.getName() + "()";
				}
				else
				{
					parent.t_prepare(property);
					return " = " + parent.t_getFullName() + "." + operation.getName() + "()";
				}
			}
			else
			{
				return "";
			}
		}
		else
		{
			// Any other expression contributes its name as the default text.
			return " = " + expression.getName();
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getLowerName()
	{
		// Works on the name without the attribute prefix, so the prefix does not affect which
		// letter is lowered.
		return RubyUtilities.firstLower(t_getSimpleName());
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getParameterName()
	{
		// The attribute prefix is removed first and the "parameter-prefix" entry is added, so one
		// stored name can serve as both an attribute name and a parameter name.
		return RubyUtilities.addPrefix(t_getSimpleName(),
				(String)t_getProperty().get("parameter-prefix"));
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public Map t_getProperty()
	{
		return _property;
	}

	//-----------------------------------------------------------------------------------------------------------------
	public String t_getSimpleName()
	{
		return RubyUtilities.removePrefix(getName(),
				(String)t_getProperty().get("attribute-prefix"));
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getTypeModifier()
	{
		String modifier = getTypeModifier();
		if (Util.isEmpty(modifier) == false)
		{
			return modifier;
		}
		else
		{
			return "";
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getTypeName()
	{
		// When RubyUtilities.isArrayModifier accepts the modifier, "Array" is returned without
		// looking at the model type; otherwise a missing type gives "".
		if (RubyUtilities.isArrayModifier(getTypeModifier()))
		{
			return "Array";
		}
		else
		{
			ITemplateClass_TemplateDataType type = getType();
			return (type != null) ? type.getName() : "";
		}
	}
	
	public String t_getUpperName()
	{
		// Same prefix-free base as t_getLowerName, with the first letter raised instead.
		return RubyUtilities.firstUpper(t_getSimpleName());
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public void t_prepare(Map property)
	{
		// Must run before the name helpers, which call get on this map without a null check.
		_property = property;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	private Map _property;
}
