/*
 * Wraps a model operation so Ruby code templates can read its code body, documentation,
 * visibility, return type and name postfix as strings that are never null. A generation pass first
 * calls perform, which runs the base processing and then rewrites the parameters' type modifiers
 * so that only the last parameter can carry the '*' marker. Before rendering, t_prepare must be
 * called so the shared property map reaches this operation and each of its parameters. Clones are
 * always non-abstract, and equality also compares the return type modifier.
 */
package com.vp.instantgenerator.ruby;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeImplModel;
import com.vp.instantgenerator.templatecodemodel.code.CodeOperation;

import java.util.Iterator;
import java.util.Map;

import v.ModelElement;
import v.Util;

/**
 *	Ruby 操作.
 */
public class RubyOperation extends CodeOperation implements IRubyTemplateConstant
{
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * コンストラクタ。
	 */
	public RubyOperation(TemplateModelFactory factory, ModelElement source)
	{
		super(factory, source);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getCode()
	{
		// Returns "" both when no implementation model is attached and when its code is empty, so
		// templates can print the result without null checks.
		CodeImplModel impl = getImplModel();
		if (impl != null)
		{
			String ret = impl.getCode();
			if (Util.isEmpty(ret))
			{
				ret = "";
			}
			return ret;
		}
		else
		{
			return "";
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * 需要時、各行の先頭に指定した文字列を挿入する。
	 */
	public String t_getCode(String indent)
	{
		// Builds on t_getCode, so an operation without an implementation model also yields "".
		String code = t_getCode();
		if (Util.isEmpty(code))
		{
			return "";
		}
		else
		{
			String lines[] = Util.split(code);
			for (int i = 0; i < lines.length; i++)
			{
				// The first pass replaces the original text with the first indented piece; each
				// later pass appends a line separator and the next indented piece to what has been
				// built so far. With indent "  " and pieces "a" and "b", the result becomes "  a",
				// then "  a" + separator + "  b", and a final separator is added on return.
				String head = (i == 0) ? "" : (code + Util.lineSeparator());
				code = head + indent + lines[i];
			}
			return code + Util.lineSeparator();
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public boolean t_hasCode()
	{
		// Uses the same empty test as t_getCode(String), so this is true exactly when that method
		// produces indented output.
		return (Util.isEmpty(t_getCode()) == false);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected boolean addParameter(TemplateParameter parameter)
	{
		return super.addParameter(parameter);
	}

	//-----------------------------------------------------------------------------------------------------------------
	protected void cloneObjectInternal(ITemplateObject templateObject, boolean recurse, Map refs)
	{
		super.cloneObjectInternal(templateObject, recurse, refs);
		
		// The target is cast to RubyOperation, so it must be one; whatever abstract flag was
		// copied, the clone is made non-abstract.
		RubyOperation object = (RubyOperation)templateObject;
		object.setAbstract(false);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		CodeOperation operation = (CodeOperation)object;
		// Two operations that match in the base comparison still differ here when their return
		// type modifiers differ.
		return (super.equalsObjectInternal(object) && Util.equal(getReturnTypeModifier(), operation.getReturnTypeModifier()));
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		CodeOperation operation = (CodeOperation)object;
		return (super.equalsObjectNameOnlyInternal(object) && Util.equal(getReturnTypeModifier(), operation.getReturnTypeModifier()));
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String getNamePostfix()
	{
		return _namePostfix;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public Map perform(Map mapData)
	{
		// Checking cancellation first lets a cancelled run stop before any work on this operation.
		getFactory().checkCanceled();
		
		// Returns early, with the map unchanged, when the factory reports this operation as
		// already performed.
		if (getFactory().hasPerformed(this))
		{
			return mapData;
		}
		
		super.perform(mapData);
		
		// Runs after the base processing so the merge sees the parameters as that processing left
		// them.
		p_mergeParametersExtraModifier();
		
		return mapData;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * パラメータの修飾属性をマージします。
	 */
	public void p_mergeParametersExtraModifier()
	{
		// Becomes true once any parameter's modifier has been rewritten, which forces the last
		// parameter to receive the '*' marker.
		boolean bModified = false;
		int iIndex = 0;
		// The count is taken once before the loop and lets the loop tell the last parameter by its
		// position.
		int iParamCount = parameterCount();
		
		for (Iterator it = parameterIterator(); it.hasNext();)
		{
			// Every parameter must be a RubyParameter, or this cast throws. Parameters with an
			// empty modifier are skipped but still counted by iIndex.
			RubyParameter parameter = (RubyParameter)it.next();
			
			String sTypeModifier = parameter.getTypeModifier();
			if (Util.isEmpty(sTypeModifier) == false)
			{
				// 配列のパラメータを調査
				String sArrayModifier = sTypeModifier.replaceAll("\\*", "");
				boolean bTypeModifierChanged = false;
				
				// Example with modifiers "*", "" and "&": the first is not last and loses its '*',
				// setting bModified; the second is skipped; the last becomes "&*" even without a
				// '*' of its own. A last modifier "**" becomes "*".
				if (iIndex == (iParamCount - 1) )
				{
					// 最後のパラメータ
					if (sTypeModifier.length() > sArrayModifier.length() || bModified)
					{
						// 配列を見つけた場合は、*型になるようする。
						parameter.setTypeModifier(sArrayModifier + "*");
						bTypeModifierChanged = true;
					}
				}
				else
				{
					// 最後以外のパラメータ
					if (sTypeModifier.length() > sArrayModifier.length())
					{
						// Parameters before the last keep their other modifier characters but lose
						// every '*'.
						parameter.setTypeModifier(sArrayModifier);
						bTypeModifierChanged = true;
					}
				}
				
				if (bTypeModifierChanged)
				{
					// すでに修飾属性の変更をしたことがある場合
					bModified = true; // 後ろのパラメータも変更する。
				}
			}
			
			iIndex++;
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected boolean removeParameter(TemplateParameter parameter)
	{
		return super.removeParameter(parameter);
	}

	//-----------------------------------------------------------------------------------------------------------------
	protected void setDocumentation(String documentation)
	{
		super.setDocumentation(documentation);
	}

	//-----------------------------------------------------------------------------------------------------------------
	protected void setName(String name)
	{
		super.setName(name);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected void setNamePostfix(String namePostfix)
	{
		_namePostfix = namePostfix;
	}

	//-----------------------------------------------------------------------------------------------------------------
	protected void setReturnType(ITemplateClass_TemplateDataType returnType)
	{
		super.setReturnType(returnType);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	protected void setReturnTypeModifier(String returnTypeModifier)
	{
		super.setReturnTypeModifier(returnTypeModifier);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * モデルのアクセサー値をこの言語が扱う順序に合わせる。
	 */
	public void setValuesByLanguagesOrder()
	{
		super.setValuesByLanguagesOrder();
		
		// After these two steps const and final are always equal: if either was set, both are set,
		// otherwise both are cleared.
		setConst(isConst() || isFinal());
		setFinal(isConst());
	}

	//-----------------------------------------------------------------------------------------------------------------
	protected void setVisibility(String visibility)
	{
		super.setVisibility(visibility);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getDocumentation()
	{
		String doc = getDocumentation();
		if (Util.isEmpty(doc))
		{
			return "";
		}
		else
		{
			// A trailing separator is added only to non-empty documentation, so an operation
			// without documentation leaves no blank line.
			return doc + Util.lineSeparator();
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * 需要時、各行の先頭に指定した文字列を挿入する。
	 */
	public String t_getDocumentation(String indent)
	{
		String ret = t_getDocumentation();
		if (Util.isEmpty(ret))
		{
			return "";
		}
		else
		{
			String lines[] = Util.split(ret);
			for (int i = 0; i < lines.length; i++)
			{
				// Same accumulation as t_getCode(String): the first pass replaces the whole text,
				// each later pass appends a separator and the next indented piece.
				String head = (i == 0) ? "" : ret + Util.lineSeparator();
				ret = head + indent + lines[i];
			}
			return ret + Util.lineSeparator();
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getNamePostfix()
	{
		String namePostfix = getNamePostfix();
		if (Util.isEmpty(namePostfix) == false)
		{
			return namePostfix;
		}
		else
		{
			return ""; 
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public Map t_getProperty()
	{
		return _property;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public String t_getReturnTypeModifier()
	{
		String modifier = getReturnTypeModifier();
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
	public String t_getReturnTypeName()
	{
		ITemplateClass_TemplateDataType type = getReturnType();
		return (type != null) ? type.getName() : "";
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * 
	 * 可視化修飾属性
	 * 
	 * @param indent 自動的に各行先頭に挿入する文字列
	 * @return 可視化修飾属性
	 */
	public String t_getVisibility(String indent)
	{
		String visibility = getVisibility();
		if (Util.isEmpty(visibility))
		{
			return "";
		}
		else
		{
			// With visibility "private" the result is "private", a line separator, then the
			// indent, so the text that follows starts on its own indented line; empty visibility
			// adds nothing.
			return visibility + Util.lineSeparator() + indent;
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * 
	 * 親が、<code>インタフェース</code>かどうかを返す。 
	 * 
	 * @return <code>true</code>インターフェースの場合、 <code>false</code>それ以外
	 */
	public boolean t_isParentInterface()
	{
		// A missing parent or one that is not a RubyClass yields false, because instanceof is
		// false for null.
		ITemplateObject parent = getParent();
		if (parent instanceof RubyClass)
		{
			return ((RubyClass)parent).isInterface();
		}
		else
		{
			return false;
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	public void t_prepare(Map mapProperty)
	{
		// The map is stored before the parameters are prepared; every element of parameterArray
		// must be a RubyParameter for the cast below.
		_property = mapProperty;
		
		Object aParams[] = parameterArray();
		if (aParams != null)
		{
			for (Object l_param : aParams)
			{
				((RubyParameter)l_param).t_prepare(mapProperty);
			}
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	private Map _property;
	/**
	 * Set only through setNamePostfix and may stay null; t_getNamePostfix turns an empty value
	 * into "".
	 */
	private String _namePostfix;
}
