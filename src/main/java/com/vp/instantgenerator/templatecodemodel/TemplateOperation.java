/*
 * Mirrors one Operation model element. The constructor registers the object with the factory,
 * copies the return type, its modifier and documentation, visibility, scope, the abstract flag and
 * the return-type binding, and constructs one object per Parameter child and per raised exception.
 * perform runs the factory's converter over the string and flag properties, then performs the
 * return type, binding and parameters. generate walks the binding and parameters only. Both stop
 * at once for a canceled run or an object already handled. Cloning starts from an empty Operation
 * element and copies the fields across.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;

import v.bcia;
import v.bcic;
import v.tzj;
import v.tzl;

/**
 * Template operation for Operation: return type, visibility, scope, abstract flag, parameters,
 * raised exceptions, and the reference that gives a generated accessor its body.
 */
public class TemplateOperation extends TemplateObject
{
	/**
	 * What a generated operation's body is made from: a template (.vm file) and the attribute or
	 * association it reads. The class template prepares it, then parses the operation template.
	 */
	public static abstract class Reference extends CodeModelConverter.GetterSetterReferenceCreator
	{
		/**
		 * The body template's name is fixed when the reference is created; it is final.
		 */
		private final String _operationTemplate;

		public Reference(String operationTemplate)
		{
			_operationTemplate = operationTemplate;
		}

		/** The name of the template file of the body. */
		public String getOperationTemplate()
		{
			return _operationTemplate;
		}

		/**
		 * Subclasses must supply prepare, getRefObject, getAttributeName and getParameterName;
		 * getRefMode alone has a default.
		 */
		public abstract void prepare(Map property);

		public abstract ITemplateObject getRefObject();

		public abstract String getAttributeName();

		public abstract String getParameterName();

		/** For an association's accessor, which end it goes to; null otherwise. */
		public String getRefMode()
		{
			return null;
		}
	}

	/**
	 * Null when the model names no type, or when the named value is neither a class nor a data
	 * type.
	 */
	private ITemplateClass_TemplateDataType _returnType;
	private String _returnTypeModifier;
	private String _returnTypeDocumentation;
	private String _visibility;
	private String _scope;
	private boolean _abstract;
	/**
	 * Both lists stay null until the first add and are replaced with whatever tzj returns on each
	 * add or remove; the accessor methods pass the field to tzj as it is, null included.
	 */
	private List _parameterList;
	private List _raisedExceptionList;
	/**
	 * The model constructor never sets this; it is assigned only through setReference and by
	 * cloning.
	 */
	private Reference _reference;
	private TemplateTemplateTypeBindInfo _templateTypeBindInfo;

	public TemplateOperation(TemplateModelFactory factory, bcia model)
	{
		super(factory, model);
		// Registering before the return type and parameters are built means a construct call that
		// reaches this operation's id again gets this object back rather than building a second
		// one.
		factory.setConstructed(model, this);
		// A type given as plain text becomes a TemplateTextType named after the text. Example: two
		// operations returning the text "int" share one object, because construct(id, name, class)
		// caches it under the text.
		setReturnType(factory.constructType(model, "returnType"));
		setReturnTypeModifier(model.getModelPropertyAsStringSelection("returnTypeModifier"));
		setReturnTypeDocumentation(model.getModelPropertyAsString("returnTypeDocumentation"));
		setVisibility(model.getModelPropertyAsStringSelection("visibility"));
		setScope(model.getModelPropertyAsStringSelection("scope"));
		setAbstract(model.getModelPropertyAsBoolean("abstract"));
		setTemplateTypeBindInfo(factory.constructBindInfo(model, "returnTypeTemplateTypeBindInfo"));
		// childIterator may give null, hence the check. The cast requires the Parameter mapping to
		// yield a TemplateParameter or one of its subclasses.
		for (Iterator i = model.childIterator("Parameter"); i != null && i.hasNext(); )
			addParameter((TemplateParameter)factory.construct((bcia)i.next()));
		// This is null when the element has no raisedExceptions property; the iterator obtained
		// from it is not checked.
		bcic raisedExceptions = model.getModelPropertyAsCompositeMetaModelElementCollection("raisedExceptions");
		if (raisedExceptions != null)
		{
			for (Iterator i = raisedExceptions.metaModelElementIterator(); i.hasNext(); )
				addRaisedException((ITemplateClass_TemplateDataType)factory.construct((bcia)i.next()));
		}
	}

	/**
	 * Used when the factory builds an object from an id and a name: create matches this (factory,
	 * String, String) signature by reflection. Every other field keeps its default, null or false.
	 */
	protected TemplateOperation(TemplateModelFactory factory, String id, String name)
	{
		super(factory, id, name);
	}

	protected void setReturnType(ITemplateClass_TemplateDataType returnType)
	{
		_returnType = returnType;
	}

	public ITemplateClass_TemplateDataType getReturnType()
	{
		return _returnType;
	}

	protected void setReturnTypeModifier(String returnTypeModifier)
	{
		_returnTypeModifier = returnTypeModifier;
	}

	public String getReturnTypeModifier()
	{
		return _returnTypeModifier;
	}

	protected void setReturnTypeDocumentation(String returnTypeDocumentation)
	{
		_returnTypeDocumentation = returnTypeDocumentation;
	}

	public String getReturnTypeDocumentation()
	{
		return _returnTypeDocumentation;
	}

	protected void setVisibility(String visibility)
	{
		_visibility = visibility;
	}

	public String getVisibility()
	{
		return _visibility;
	}

	protected void setScope(String scope)
	{
		_scope = scope;
	}

	public String getScope()
	{
		return _scope;
	}

	protected void setAbstract(boolean value)
	{
		_abstract = value;
	}

	public boolean isAbstract()
	{
		return _abstract;
	}

	public void setReference(Reference reference)
	{
		_reference = reference;
	}

	/** The reference of a generated accessor's body, or null. */
	public Reference getReference()
	{
		return _reference;
	}

	protected void setTemplateTypeBindInfo(TemplateTemplateTypeBindInfo templateTypeBindInfo)
	{
		_templateTypeBindInfo = templateTypeBindInfo;
	}

	/** The template binding of the return type. */
	public TemplateTemplateTypeBindInfo getTemplateTypeBindInfo()
	{
		return _templateTypeBindInfo;
	}

	//
	// parameters
	//

	protected boolean addParameter(TemplateParameter parameter)
	{
		// The parameter becomes a child of this object only when result.a() holds, and
		// removeParameter undoes the child link the same way, keeping the list and the children in
		// step.
		tzl result = tzj.b(_parameterList, parameter);
		_parameterList = result.b();
		if (result.a())
			addChild(parameter);
		return result.a();
	}

	/** Inserts the parameter at the index (or moves it there). */
	protected boolean insertParameter(TemplateParameter parameter, int index)
	{
		// The list is edited directly after addParameter, so index counts positions among the
		// other parameters. Example: [a, b, c] with c moved to 0 gives [c, a, b]. An index beyond
		// their count makes List.add throw IndexOutOfBoundsException.
		removeParameter(parameter);
		boolean added = addParameter(parameter);
		_parameterList.remove(parameter);
		_parameterList.add(index, parameter);
		return added;
	}

	protected boolean removeParameter(TemplateParameter parameter)
	{
		tzl result = tzj.d(_parameterList, parameter);
		_parameterList = result.b();
		if (result.a())
			removeChild(parameter);
		return result.a();
	}

	public Iterator parameterIterator()
	{
		return tzj.a(_parameterList);
	}

	public int parameterCount()
	{
		return tzj.b(_parameterList);
	}

	public Object[] parameterArray()
	{
		// The element class passed follows setImplementation, so it changes when a language
		// registers its own parameter class.
		return tzj.a(_parameterList, getFactory().getImplementation(TemplateParameter.class));
	}

	public TemplateParameter parameterAt(int index)
	{
		return (TemplateParameter)tzj.a(_parameterList, index);
	}

	//
	// raised exceptions
	//

	protected boolean addRaisedException(ITemplateClass_TemplateDataType raisedException)
	{
		// Unlike parameters, raised exceptions are not added as children; they are types the
		// operation refers to.
		tzl result = tzj.b(_raisedExceptionList, raisedException);
		_raisedExceptionList = result.b();
		return result.a();
	}

	protected boolean removeRaisedException(ITemplateClass_TemplateDataType raisedException)
	{
		tzl result = tzj.d(_raisedExceptionList, raisedException);
		_raisedExceptionList = result.b();
		return result.a();
	}

	public Iterator raisedExceptionIterator()
	{
		return tzj.a(_raisedExceptionList);
	}

	public int raisedExceptionCount()
	{
		return tzj.b(_raisedExceptionList);
	}

	public ITemplateClass_TemplateDataType raisedExceptionAt(int index)
	{
		return (ITemplateClass_TemplateDataType)tzj.a(_raisedExceptionList, index);
	}

	/**
	 * Converts the operation's properties, then performs its return type, binding and
	 * parameters.
	 */
	public Map perform(Map info)
	{
		// The cancellation check comes first, so a canceled run stops with CanceledException
		// before any work. The hasPerformed guard makes a second call return the map untouched.
		getFactory().checkCanceled();
		if (getFactory().hasPerformed(this))
			return info;
		super.perform(info);
		Map props = (Map)info.get("property");
		ITemplateModelConverter converter = getModelConverter();
		// Each conversion sits in its own try, so a converter that throws costs only that
		// property. The setter is not reached, the model's value stays, and notifyRevisingFailed
		// reports the failure.
		try
		{
			setReturnTypeModifier(converter.convertReturnTypeModifier(this, getReturnTypeModifier(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("return type modifier", t);
		}
		try
		{
			setReturnTypeDocumentation(converter.convertReturnTypeDocumentation(this, getReturnTypeDocumentation(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("return type documentation", t);
		}
		try
		{
			setVisibility(converter.convertVisibility(this, getVisibility(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("visibility", t);
		}
		try
		{
			setScope(converter.convertScope(this, getScope(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("scope", t);
		}
		try
		{
			setAbstract(converter.convertAbstract(this, isAbstract(), props));
		}
		catch (Throwable t)
		{
			notifyRevisingFailed("abstract", t);
		}
		// Raised exceptions are not performed here, only the return type, the binding and the
		// parameters.
		if (getReturnType() != null)
			getReturnType().perform(info);
		if (getTemplateTypeBindInfo() != null)
			getTemplateTypeBindInfo().perform(info);
		for (Iterator i = parameterIterator(); i.hasNext(); )
			((TemplateParameter)i.next()).perform(info);
		return info;
	}

	/**
	 * generate does not visit the return type or the raised exceptions, unlike perform, which does
	 * visit the return type.
	 */
	public Map generate(Map info)
	{
		getFactory().checkCanceled();
		if (getFactory().hasGenerated(this))
			return info;
		super.generate(info);
		if (getTemplateTypeBindInfo() != null)
			getTemplateTypeBindInfo().generate(info);
		for (Iterator i = parameterIterator(); i.hasNext(); )
			((TemplateParameter)i.next()).generate(info);
		return info;
	}

	protected boolean equalsObjectInternal(ITemplateObject object)
	{
		// The cast requires the caller to pass a TemplateOperation. Documentation, reference and
		// raised exceptions are left out of the comparison. The counts are compared before the
		// iterators, so the element-wise check only runs on lists of equal length.
		TemplateOperation other = (TemplateOperation)object;
		return super.equalsObjectInternal(object)
			&& tzj.a(getReturnType(), other.getReturnType())
			&& tzj.a(getReturnTypeModifier(), other.getReturnTypeModifier())
			&& tzj.a(getVisibility(), other.getVisibility())
			&& tzj.a(getScope(), other.getScope())
			&& isAbstract() == other.isAbstract()
			&& tzj.a(getTemplateTypeBindInfo(), other.getTemplateTypeBindInfo())
			&& parameterCount() == other.parameterCount() && tzj.a(parameterIterator(), other.parameterIterator());
	}

	protected boolean equalsObjectNameOnlyInternal(ITemplateObject object)
	{
		TemplateOperation other = (TemplateOperation)object;
		// The name-only comparison looks at the return type and the parameters through tzj.b, and
		// ignores modifier, visibility, scope, abstract flag and binding.
		return super.equalsObjectNameOnlyInternal(object)
			&& tzj.b(getReturnType(), other.getReturnType())
			&& parameterCount() == other.parameterCount() && tzj.b(parameterIterator(), other.parameterIterator());
	}

	protected ITemplateObject prepareCloneObject(boolean recurse, Map map)
	{
		// The clone starts from an empty element typed "Operation", so the factory's current
		// mapping and implementation registry decide which class is built.
		return getFactory().construct(new EmptyMetaModelElement("Operation"));
	}

	protected void cloneObjectInternal(ITemplateObject object, boolean recurse, Map map)
	{
		TemplateOperation clone = (TemplateOperation)object;
		// Base fields are copied first, then this class's fields.
		cloneObjectBase(clone, recurse, map);
		clone.setReturnType(getReturnType());
		clone.setReturnTypeModifier(getReturnTypeModifier());
		clone.setReturnTypeDocumentation(getReturnTypeDocumentation());
		clone.setVisibility(getVisibility());
		clone.setScope(getScope());
		clone.setAbstract(isAbstract());
		clone.setReference(getReference());
		// The binding and each parameter go through tzj.a with recurse and map. The return type,
		// raised exceptions and reference are handed over as the same objects.
		clone.setTemplateTypeBindInfo(tzj.a(getTemplateTypeBindInfo(), recurse, map));
		for (Iterator i = parameterIterator(); i.hasNext(); )
			clone.addParameter((TemplateParameter)tzj.a(i.next(), recurse, map));
		for (Iterator i = raisedExceptionIterator(); i.hasNext(); )
			clone.addRaisedException((ITemplateClass_TemplateDataType)i.next());
	}
}
