/*
 * Gathers a template parameter's types into DotNetTemplateParameterType entries. Each entry holds
 * a type together with the bind info and modifier found at the same index. The array is built on
 * the first call to getParameterTypes or haveType and then cached. getOwnerClass finds the nearest
 * enclosing DotNetClass, which is used to render referenced type names.
 */
package com.vp.instantgenerator.dotnet;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.ITemplateTemplateBindInfo;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateParameter;

import java.util.ArrayList;

import v.ModelElement;

public class DotNetTemplateParameter extends TemplateTemplateParameter
{
	/**
	 * Groups one template type with the bind info and type modifier taken from the same index.
	 */
	public static class DotNetTemplateParameterType
	{
		private ITemplateClass_TemplateDataType _type;
		private ITemplateTemplateBindInfo _bindInfo;
		private String _typeModifier;

		public ITemplateClass_TemplateDataType getType()
		{
			return _type;
		}

		public void setType(ITemplateClass_TemplateDataType type)
		{
			this._type = type;
		}

		public ITemplateTemplateBindInfo getBindInfo()
		{
			return _bindInfo;
		}

		public void setBindInfo(ITemplateTemplateBindInfo bindInfo)
		{
			this._bindInfo = bindInfo;
		}
		
		public String getTypeModifier() {
            return _typeModifier;
        }
        
        public void setTypeModifier(String typeModifier) {
            this._typeModifier = typeModifier;
        }

	}

	/**
	 * Null until getParameterTypes or haveType first builds it.
	 */
	private DotNetTemplateParameterType[] _parameterTypes;

	public DotNetTemplateParameter(TemplateModelFactory factory, ModelElement templateParameter)
	{
		super(factory, templateParameter);
	}

	public DotNetTemplateParameterType[] getParameterTypes()
	{
		if (_parameterTypes == null)
		{
			this._parameterTypes = createParameterTypes();
		}

		return _parameterTypes;
	}

	/**
	 * Walks the indexes from last to first, so the array comes out in reverse order. Types with
	 * blank names are skipped. For example, types "T", " ", "U" give entries U then T. The same
	 * index i is used for the type, bind info and modifier so they stay aligned.
	 */
	protected DotNetTemplateParameterType[] createParameterTypes()
	{
		ArrayList types = new ArrayList();
		for (int i = typeCount() - 1; i >= 0; i--)
		{
			ITemplateClass_TemplateDataType type = this.typeAt(i);

			// Skip types whose name is blank.
			if (!type.getName().trim().equals(""))
			{
				DotNetTemplateParameterType pt = new DotNetTemplateParameterType();
				pt.setType(type);
				pt.setBindInfo(this.templateTypeBindInfoAt(i));
				pt.setTypeModifier(this.typeModifierAt(i));
				types.add(pt);
			}
		}

		return (DotNetTemplateParameterType[]) types.toArray(new DotNetTemplateParameterType[types.size()]);
	}

	public String getReferenceName(ITemplateClass_TemplateDataType element)
	{
		return getOwnerClass().getTypeRepresentation(element);
	}

	/**
	 * Climbs the parent chain to the first DotNetClass and returns null if there is none.
	 */
	public DotNetClass getOwnerClass()
	{
		ITemplateObject parent = getParent();

		while (parent != null && !(parent instanceof DotNetClass))
		{
			parent = parent.getParent();
		}

		return (DotNetClass) parent;
	}

	/**
	 * Builds the same cache as getParameterTypes and is true only when at least one type has a
	 * non-blank name.
	 */
	public boolean haveType()
	{
		if (_parameterTypes == null)
		{
			this._parameterTypes = createParameterTypes();
		}

		return _parameterTypes.length > 0;
	}
}
