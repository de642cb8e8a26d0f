/*
 * Supplies the converter for the code model and helpers that link a class's existing operations to
 * an attribute as its getter and setter. The convert methods hand back oldValue unchanged, so a
 * subclass overrides only the properties it needs to change. setGetterSetterReference walks the
 * source class's operations and compares each one's name, return type, parameters, bind info and
 * type modifiers against the accessor shape it was given, using stringEquals and typeEquals. It
 * then sets on each matching operation the reference that a GetterSetterReferenceCreator builds.
 * The creator keeps the operation last passed to getOperationName, so that call must come before
 * create for the same operation.
 */
package com.vp.instantgenerator.templatecodemodel.code;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.TemplateTemplateTypeBindInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * CodeModelFactory.getModelConverter creates instances of this class.
 */
public class CodeModelConverter extends TemplateModelConverter implements ICodeModelConverter {
	/**
	 * What setGetterSetterReference found: whether an existing operation was linked as the
	 * attribute's setter, and as its getter.
	 */
	public static class GetterSetterReferenceResult {
		/**
		 * True when at least one operation was linked as the setter; several matching operations
		 * all get linked, but this stays a single flag.
		 */
		public final boolean changedSetter;
		public final boolean changedGetter;

		public GetterSetterReferenceResult(boolean setterFound, boolean getterFound) {
			changedSetter = setterFound;
			changedGetter = getterFound;
		}
	}

	/**
	 * Gives setGetterSetterReference the name of each operation and the reference that a matching
	 * one gets. The languages pass it in several forms (a provider of references, an
	 * IGetterSetter, a reference itself...); by default a matched operation keeps its reference.
	 */
	public static abstract class GetterSetterReferenceCreator {
		/**
		 * Operation most recently passed to getOperationName, read back by getOperation; null
		 * until the first call, so the default createReference answers for whichever operation was
		 * named last.
		 */
		private TemplateOperation _operation;

		/** The operation's name; the operation is the one the next create call is for. */
		public String getOperationName(TemplateOperation operation) {
			_operation = operation;
			return operation.getName();
		}

		/** An operation with code of its own is not taken for an accessor. */
		public boolean hasOperationImplementation(TemplateOperation operation) {
			// Code made only of whitespace counts as none, since it is trimmed first; an operation
			// that is not a CodeOperation, or that has no impl model or null code, is never
			// treated as implemented.
			return operation instanceof CodeOperation && ((CodeOperation) operation).getImplModel() != null
				&& ((CodeOperation) operation).getImplModel().getCode() != null
				&& ((CodeOperation) operation).getImplModel().getCode().trim().length() > 0;
		}

		/** The reference of a matched operation; parameter is null for a getter. */
		public TemplateOperation.Reference create(TemplateAttribute attribute, TemplateParameter parameter, String templateName) {
			// The attribute argument goes no further; only the parameter and template name reach
			// createReference, which subclasses can override.
			return createReference(parameter, templateName);
		}

		public TemplateOperation.Reference createReference(ITemplateObject parameter, String templateName) {
			// Both arguments are ignored; the answer rests on the operation stored by the last
			// getOperationName call.
			return getOperation().getReference();
		}

		protected TemplateOperation getOperation() {
			return _operation;
		}
	}

	/** Makes the references of the matched operations. */
	public static abstract class GetterSetterReferenceProvider extends GetterSetterReferenceCreator {
		/**
		 * Redeclared abstract, so a provider cannot fall back to the operation's own reference and
		 * must build one from the parameter and template name.
		 */
		public abstract TemplateOperation.Reference createReference(ITemplateObject parameter, String templateName);
	}

	/** Gives the attribute's simple name; matched operations keep their references. */
	public static abstract class NameProvider extends GetterSetterReferenceCreator {
		public abstract String getSimpleName();
	}

	/**
	 * For example, convertDotNetFriend(op, true, map) returns true whatever op and map hold; val
	 * and infoMap are not read.
	 */
	public boolean convertDotNetFriend(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertDotNetProcedureName(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public int convertDotNetOperatorType(ITemplateObject val, int oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetConst(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetStatic(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetOptional(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetWithEvent(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public int convertDotNetManageType(ITemplateObject val, int oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertDotNetDllName(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertDotNetTypeModifier(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public int convertDotNetCharset(ITemplateObject val, int oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetNew(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public int convertDotNetStorage(ITemplateObject val, int oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertDotNetDeclarativeAttribute(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetUnsafe(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetVolatile(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetExtern(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetReturnTypeConst(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetInline(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetIndexer(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetParams(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetVirtual(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public int convertDotNetMethodKind(ITemplateObject val, int oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetShadow(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetOverride(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetDefault(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetDelegate(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetInterface(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetSealed(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetOverload(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDotNetReadonly(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	// start of Java
	public boolean convertJavaFinal(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertJavaVolatile(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertJavaStatic(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertJavaTransient(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertJavaSynchronized(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertJavaNative(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertJavaInterface(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	// end of Java
	// start of Action Script
	public boolean convertActionScriptFinal(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertActionScriptConst(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	// end of Action Script
	public boolean convertFinal(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDefault(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertFriend(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertLanguage(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public int convertManageType(ITemplateObject val, int oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertDllName(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public int convertCharset(ITemplateObject val, int oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertNew(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertDeclarativeAttribute(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public int convertStorage(ITemplateObject val, int oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertUnsafe(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertVolatile(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertExtern(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertReturnTypeConst(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertUse(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertInline(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertIndexer(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertTypedef(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertInterface(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertVirtual(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertNillable(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public int convertMethodKind(ITemplateObject val, int oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertShadow(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertOverride(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertDelegate(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertSealed(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertOverload(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	@Override
	public boolean convertReadonly(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertConst(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertStatic(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertTransient(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertSynchronized(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertNative(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertWithEvent(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertOptional(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertFixed(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertValue(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertBlock(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertForm(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertCode(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertProcedureName(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public int convertOperatorType(ITemplateObject val, int oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertMetadataTag(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public String convertActionScriptMetadataTag(ITemplateObject val, String oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertParams(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertStereotypeInterface(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	public boolean convertStereotypeTypedef(ITemplateObject val, boolean oldValue, Map infoMap) {
		return oldValue;
	}

	/**
	 * Treats null and the empty string as the same value: stringEquals(null, "") is true and
	 * stringEquals("", "a") is false, while two non-empty strings compare with equals, so case
	 * matters.
	 */
	public static boolean stringEquals(String s1, String s2) {
		if (s1 == null || s1.length() == 0) {
			return s2 == null || s2.length() == 0;
		} else {
			if (s2 == null || s2.length() == 0) {
				return false;
			} else {
				return s1.equals(s2);
			}
		}
	}

	/**
	 * Two types match when both are null, or when their names agree by stringEquals, their
	 * template parameter counts agree and each template parameter equals its counterpart at the
	 * same index; a type named List with parameters [a] matches another List with [a], but not one
	 * with [b].
	 */
	public static boolean typeEquals(ITemplateClass_TemplateDataType type1, ITemplateClass_TemplateDataType type2) {
		if (type1 == null) {
			return type2 == null;
		} else {
			if (type2 == null) {
				return type1 == null;
			} else {
				if (!stringEquals(type1.getName(), type2.getName())) {
					return false;
				}
				if (type1.templateParameterCount() != type2.templateParameterCount()) {
					return false;
				}
				Object[] templateParam1 = type1.templateParameterArray();
				Object[] templateParam2 = type2.templateParameterArray();
				for (int i = 0; i < templateParam1.length; i++) {
					if (!templateParam1[i].equals(templateParam2[i])) {
						return false;
					}
				}
				return true;
			}
		}
	}

	/**
	 * type and typeModifier describe the value the accessor handles: the setter's single parameter
	 * and the getter's return type must match them, while type2 is what the setter must return.
	 * setters and getters hold the accepted operation names, and setterName and getterName are
	 * passed to the creator as the template name.
	 */
	public static GetterSetterReferenceResult setGetterSetterReference(TemplateClass srcClass,
		TemplateAttribute attr, GetterSetterReferenceCreator creator, ITemplateClass_TemplateDataType type,
		String typeModifier, TemplateTemplateTypeBindInfo bindInfo, Collection setters, ITemplateClass_TemplateDataType type2,
		String setterName, Collection getters, String getterName) {
		boolean getterFound = false;
		boolean setterFound = false;
		// link matching getter/setter operations to the attribute
		for (Iterator opIter = srcClass.operationIterator(); opIter.hasNext();) {
			TemplateOperation op = (TemplateOperation) opIter.next();
			// Called before anything else on op: it records op inside the creator, and the default
			// create below relies on that.
			String opName = creator.getOperationName(op);
			// Operations with non-blank code are skipped before either test, so they are never
			// linked.
			if (creator.hasOperationImplementation(op)) {
				continue;
			}
			// Setter test: the name is listed in setters and the return type equals type2 (two
			// null types match). There is exactly one parameter; its type equals type, its bind
			// info is the same object as bindInfo rather than an equal one, and its type modifier
			// matches, with null and empty counting as equal.
			if (setters.contains(opName) && typeEquals(type2, op.getReturnType())
					&& op.parameterCount() == 1 && typeEquals(type, op.parameterAt(0).getType())
					&& bindInfo == op.parameterAt(0).getTemplateTypeBindInfo()
					&& stringEquals(typeModifier, op.parameterAt(0).getTypeModifier())) {
				op.setReference(creator.create(attr, op.parameterAt(0), setterName));
				setterFound = true;
				// Skipping the getter test means an operation linked as a setter is never also
				// linked as a getter, even if its name is in both collections.
				continue;
			}
			// Getter test: the name is listed in getters, the return type equals type, the return
			// type modifier equals typeModifier and there are no parameters; any mismatch just
			// moves on to the next operation.
			if (getters.contains(opName)) {
				if (typeEquals(type, op.getReturnType())) {
					if (!stringEquals(typeModifier, op.getReturnTypeModifier())) {
						continue;
					}
					if (op.parameterCount() != 0) {
						continue;
					}
					// A getter has no parameter, so null is passed where the setter passes its
					// single parameter.
					op.setReference(creator.create(attr, null, getterName));
					getterFound = true;
				}
			}
		}
		// Flags only go from false to true, so a class with two matching setters reports true
		// once, and both operations keep the new reference.
		return new GetterSetterReferenceResult(setterFound, getterFound);
	}
}
