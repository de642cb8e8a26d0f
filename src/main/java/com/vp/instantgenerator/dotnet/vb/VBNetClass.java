/*
 * Gives the .NET class model VB.NET semantics: base classes are split into Inherits and Implements
 * lists, and validation rewrites operations, parameters and inner classes in place. Type names are
 * rendered with each dotted segment quoted. hierarchyLazy builds the two lists once, and every
 * accessor over them calls it first.
 */
package com.vp.instantgenerator.dotnet.vb;

import com.vp.instantgenerator.dotnet.DotNetClass;
import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;
import com.vp.instantgenerator.dotnet.DotNetGeneratorOption;
import com.vp.instantgenerator.dotnet.DotNetGeneratorUtil;
import com.vp.instantgenerator.dotnet.DotNetModelConvertor;
import com.vp.instantgenerator.dotnet.warning.MessageWarning;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import v.bcia;
import v.uca;

/**
 * Class for VB.net
 */
public class VBNetClass extends DotNetClass {
	/**
	 * Both lists are null until hierarchyLazy runs. They hold DotNetClass entries that the
	 * accessors cast to VBNetClass.
	 */
	private List _implementList = null;
	private List _inheritList = null;
	/**
	 * Once this is true, the lists are never rebuilt, so base classes added afterwards are not
	 * reflected.
	 */
	private boolean _hierarchyResolved = false;
	
	public VBNetClass( TemplateModelFactory factory, bcia clazz ) {
		super( factory, clazz );
		
	}
	
	public VBNetClass[] toImplementsArray() {
		hierarchyLazy();
		return (VBNetClass[])_implementList.toArray(
			new VBNetClass[ _implementList.size() ]
		);
	}
	
	protected void hierarchyLazy() {
		if( _hierarchyResolved ) {
			return;	
		}
		
		_implementList = new ArrayList();
		_inheritList = new ArrayList();
		// For an interface, non-interface bases are dropped and the implements list stays empty.
		if( isInterface() ) {
			// Scanning from the last index down leaves both lists in reverse base-class order:
			// with bases A, B, C the list reads C, B, A.
			for( int i = baseClassCount() - 1; i >= 0; --i ) {
				DotNetClass dnc = baseClassAt( i );
				if( dnc.isInterface() ) {
					_inheritList.add( dnc );
				}
			}
		}
		else {
			for( int i = baseClassCount() - 1; i >= 0; --i ) {
				DotNetClass dnc = baseClassAt( i );
				if( dnc.isInterface() ) {
					_implementList.add( dnc );
				}
				else {
					_inheritList.add( dnc );
				}
			}
		}
		_hierarchyResolved = true;
	}
	
	public int implementsCount() {
		hierarchyLazy();
		return _implementList.size();
	}
	
	public VBNetClass implementsAt( int index ) {
		hierarchyLazy();
		return (VBNetClass)_implementList.get( index );
	}
	
	public Iterator implementsIterator() {
		hierarchyLazy();
		return _implementList.iterator();
	}
	
	public VBNetClass[] toInheritsArray() {
		hierarchyLazy();
		return (VBNetClass[])_inheritList.toArray(
			new VBNetClass[ _inheritList.size() ]
		);
	}
	
	public int inheritsCount() {
		hierarchyLazy();
		return _inheritList.size();
	}
	
	public VBNetClass inheritsAt( int index ) {
		hierarchyLazy();
		return (VBNetClass)_inheritList.get( index );
	}
	
	public Iterator inheritsIterator() {
		hierarchyLazy();
		return _inheritList.iterator();
	}
	
	public boolean isNotInheritable() {
		return super.isNotInheritable();
	}
	
	public boolean isInterface() {
		return super.isInterface();
	}

	public boolean isShadow() {
		return super.isShadow();
	}

	public boolean isMustInherit() {
		return isAbstract();
	}
	
	public void validation() {
		// Base checks run first, so the settings below win for the fields they touch.
		super.validation();
		for( int i = operationCount() - 1; i >= 0; --i ) {
			VBNetOperation vbNetOperation = (VBNetOperation)operationAt( i );
			// VB destructors are written as Protected Overrides Finalize, matching
			// createMethodName in VBNetOperation.
			if( vbNetOperation.isDestructor() ) {
				vbNetOperation.setVisibility( "Protected" );
				vbNetOperation.setOverride( true );
			}
			// VB requires operator declarations to be Public Shared.
			if( vbNetOperation.isOperator() ) {
				vbNetOperation.setVisibility( "Public" );
				vbNetOperation.setShared( true );
			}
			
			for( int j = vbNetOperation.parameterCount() - 1; j >= 0; --j ) {
				VBNetParameter vbNetParameter = (VBNetParameter)vbNetOperation.parameterAt( j );
				// A parameter is optional exactly when it has a default value, and the converted
				// text is stored on the parameter for the template.
				vbNetParameter.setOptional( vbNetParameter.getDefaultValue() != null );
				if( vbNetParameter.getDefaultValue() != null ) {
					vbNetParameter.setParameterDefaultValue( 
						convertParameterDefaultValue( vbNetParameter.getDefaultValue() )
					);
				}
			}
		}

		// Public non-interface inner classes of an interface get an empty visibility and a
		// warning; inner interfaces are left untouched.
		if( isInterface() && innerMemberCount() > 0 ) {
			for( int i = innerMemberCount() - 1; i >= 0 ; --i ) {
				DotNetClass innnerClass = innerMemberAt( i );
				if( !innnerClass.isInterface() && innnerClass.getVisibility().equals( "public" ) ) {
					innnerClass.setVisibility( "" );
					addWarning( new MessageWarning( 
						"Interface \"" + getClassName() + "\" not support inner public class \"" + innnerClass.getClassName() + "\"." 
					) );
				}
			}
		}
	}
	
	/**
	 * Renders a parameter default as VB source text, mirroring
	 * VBNetAttribute.createVariableInitialValue but resolving the qualifier from this class.
	 * Unsupported kinds give an empty string.
	 */
	protected String convertParameterDefaultValue( ITemplateObject defaultValue ) {
		if( defaultValue instanceof TemplateText ) {
			return ((TemplateText)defaultValue).getName();
		}
		else if( defaultValue instanceof VBNetOperation ) {
			VBNetOperation defaultOperation = (VBNetOperation)defaultValue;
			DotNetGeneratorOption option = ((DotNetCodeModelFactory)getFactory()).getOption();
			DotNetModelConvertor modelConvertor = (DotNetModelConvertor)getModelConverter();
			final StringBuffer stringBuffer = new StringBuffer(DotNetGeneratorUtil.resolveVariableTypeByMultiplicity(this, defaultOperation.getOwner(), "", "1", modelConvertor, option));
			stringBuffer.append(".").append(defaultOperation.getMethodName());
			return stringBuffer.toString();
		}
		else if( defaultValue instanceof VBNetAttribute ) {
			VBNetAttribute defaultAttribute = (VBNetAttribute) defaultValue;
			DotNetGeneratorOption option = ((DotNetCodeModelFactory)getFactory()).getOption();
			DotNetModelConvertor modelConvertor = (DotNetModelConvertor)getModelConverter();
			final StringBuffer stringBuffer = new StringBuffer(DotNetGeneratorUtil.resolveVariableTypeByMultiplicity(this, defaultAttribute.getOwner(), "", "1", modelConvertor, option));
			stringBuffer.append(".").append(defaultAttribute.getVariableName());
			return stringBuffer.toString();
		}
		else {
			return "";
		}
	}

	public String getTypeRepresentation(ITemplateClass_TemplateDataType templateDataType) {
		
		String retValue = super.getTypeRepresentation(templateDataType); 
		
		// Only class types are rewritten; other data types keep the base representation.
		if (templateDataType instanceof VBNetClass) {
			String[] splitTypes = retValue.split("\\.");
			
			// A representation that is empty or starts with a dot is returned unchanged, because
			// split then yields an empty first segment. Otherwise "Outer.Inner" is rebuilt as
			// quoted "Outer", a dot, and quoted "Inner".
			if (splitTypes.length > 0 && !splitTypes[0].trim().equals("")) {
				StringBuffer bufferRetValue = new StringBuffer();
				
				for (int i = 0; i < splitTypes.length; i++) {
					
					if (i != 0) {
						bufferRetValue.append('.');
					}
					bufferRetValue.append( VBNetCodeFormatter.instance().quoteIdentifier(splitTypes[i]) );
					
				}
				retValue = bufferRetValue.toString();
			}
			
		}

		return retValue;
	}

	public String getNamespacePrefix() {
		uca option = (uca)((DotNetCodeModelFactory)getFactory()).getOption();
		// With the Global option on, the prefix is "Global." alone when f() is blank, or else
		// "Global." followed by f() and a dot. With the option off it is empty.
		if(option.isGenerateGlobalForNamespace() == true) {
			return "Global." + (option.f().trim().equals("")?"":(option.f() + "."));
		}
		
		return "";
	}
}
