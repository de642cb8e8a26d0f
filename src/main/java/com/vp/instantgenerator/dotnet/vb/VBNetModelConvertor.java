/*
 * Converts model names and visibilities into VB.NET spellings. Primitive type keywords map to VB
 * type names, class names are made unique case-insensitively within their namespace, and non-type
 * names that are reserved words trigger a warning. The uniqueness tables are shared state, and
 * initialize must clear them before each new run, or names from an earlier run count as
 * duplicates.
 */
package com.vp.instantgenerator.dotnet.vb;

import com.vp.instantgenerator.dotnet.DotNetModelConvertor;
import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VBNetModelConvertor extends DotNetModelConvertor {
	public String convertVisibility(ITemplateObject owner, String visibility, Map configMap) {
		String visibilityTemp;
		
		visibilityTemp = super.convertVisibility(owner, visibility, configMap);
		
		// Null or empty visibilities pass through unchanged. "internal" in any case becomes
		// "Friend", and the first letter is upper-cased, e.g. "protected" gives "Protected".
		if (visibilityTemp != null && visibilityTemp.length() > 0) {
			if ("Internal".equalsIgnoreCase(visibilityTemp)) {
				visibilityTemp = "Friend";
			}
			
			visibilityTemp = Character.toUpperCase(visibilityTemp.charAt(0)) + visibilityTemp.substring(1);
		}
		
		return visibilityTemp;
	}
	
	private List _rootClassNameList = new ArrayList();
	
	private Map _parentNameListMap = new HashMap();
	
	public void initialize() {
		super.initialize();
		
		_rootClassNameList.clear();
		_parentNameListMap.clear();
	}
	
	public String convertName(ITemplateObject owner, String visibility, Map configMap) {
		String newName;
		List classNameList;
		String classNameKey;
		String untestedClassName;
		int untestedClassNameNum = 2;
		
		newName = super.convertName(owner, visibility, configMap);
		
		// Keyword matching ignores case, so "INT" gives "Integer" and "float" gives "Single".
		// These early returns skip both the duplicate check and the reserved-word check.
		if (newName.equalsIgnoreCase("boolean")) {
			return "Boolean";
		}
		else if (newName.equalsIgnoreCase("byte")) {
			return "Byte";
		}
		else if (newName.equalsIgnoreCase("char")) {
			return "Char";
		}
		else if (newName.equalsIgnoreCase("double")) {
			return "Double";
		}
		else if (newName.equalsIgnoreCase("float")) {
			return "Single";
		}
		else if (newName.equalsIgnoreCase("int")) {
			return "Integer";
		}
		else if (newName.equalsIgnoreCase("long")) {
			return "Long";
		}
		else if (newName.equalsIgnoreCase("short")) {
			return "Short";
		}
		else if (newName.equalsIgnoreCase("string")) {
			return "String";
		}
		else if (newName.equalsIgnoreCase("bool")) {
			return "Boolean";
		}
		else if (owner instanceof VBNetClass) {
			// Classes with a parent are tracked per lower-cased namespace, and classes without one
			// are tracked in the root list.
			if (owner.getParent() != null) {
				classNameKey = ((VBNetClass)owner).getNamespace().toLowerCase();
								
				classNameList = (List)_parentNameListMap.get(classNameKey);
				
				if (classNameList == null) {
					classNameList = new ArrayList();
					
					_parentNameListMap.put(classNameKey, classNameList);
				}
			}
			else {
				classNameList = _rootClassNameList;
			}
			
			if (classNameList != null) {
				untestedClassName = newName;
				
				// Stored names are lower-cased, so "order" and "Order" collide. A second "Order"
				// becomes "Order2", and a third tries "Order2" before settling on "Order3".
				while (classNameList.contains(untestedClassName.toLowerCase()) == true) {
					untestedClassName = newName + untestedClassNameNum++;
				}
				
				if (newName.equalsIgnoreCase(untestedClassName) == false) {
					owner.getFactory().notifyWarningOccurred("\"" + 
							newName + "\" is automatically converted to " + 
							untestedClassName + " due to \"" + 
							newName + "\" is a duplicated." 
							, owner, null);
					
					newName = untestedClassName;
				}
					
				// The final name is recorded so that later classes in the same list see it.
				classNameList.add(newName.toLowerCase());
			}
		}
		
		// The warning announces the bracket quoting that the written names get (VBNetCodeFormatter);
		// newName itself stays, and type names are excluded from the check.
		if( !(owner instanceof ITemplateClass_TemplateDataType) && VBNetReversedWordChecker.instance().isReversedWord( newName ) ) {
			owner.getFactory().notifyWarningOccurred( "\"" + 
				newName + "\" is automatically converted to " + 
				"[" + newName + "]" + " due to \"" + newName + "\" is a reserved word." 
				, owner, null
			);
		}
		
		return newName;		
	}
	
	public String convertToCollectionType( String elemType, String collectionType) {
		// The first argument is the outer type: ("List", "Integer") gives "List(Of Integer)".
		return elemType + "(Of " + collectionType + ")";
	}
	
	
	
	public String getArraySymbol() {
		return "()";
	}
}
