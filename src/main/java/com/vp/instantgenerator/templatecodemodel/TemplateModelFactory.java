package com.vp.instantgenerator.templatecodemodel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v.bage;
import v.bcia;
import v.bckc;
import v.bcyc;
import v.tzj;

/**
 * Builds the template objects of a model: one object per model element, of the class that the
 * element's model type (or an IModelMapping) names, with each template class replaceable by a
 * language's own implementation. It also keeps the run's state (which objects have been performed
 * and generated, cancellation) and hands errors and warnings on to its listeners.
 */
public class TemplateModelFactory
{
	/** Thrown by checkCanceled once the run was canceled. */
	public static class CanceledException extends RuntimeException
	{
		/**
		 * Unchecked, so it can leave perform and generate, which declare no exceptions, from
		 * wherever checkCanceled finds the flag set.
		 */
		public CanceledException()
		{
			super("Canceled");
		}
	}

	/** Receives the errors and warnings of a run. */
	public static interface Listener
	{
		public static final int WARNING = 0;
		public static final int ERROR = 1;
		public static final int SIGNIFICANT_ERROR = 2;

		public void occurred(int level, String message, ITemplateObject object, Throwable cause);
	}

	private final boolean _useModelExt;
	private final Map _implementations = new HashMap();
	private final Map _modelMappings = new HashMap();
	/**
	 * Insertion order is kept, so constructedKeyIterator lists ids in the order their objects were
	 * registered.
	 */
	private final Map _constructed = new LinkedHashMap();
	private final Map _models = new HashMap();
	private final Set _ids = new HashSet();
	/**
	 * Identity sets: two distinct objects are tracked apart even if they compare equal, and one
	 * object is marked once.
	 */
	private final Set _performed = Collections.newSetFromMap(new IdentityHashMap());
	private final Set _generated = Collections.newSetFromMap(new IdentityHashMap());
	private final List _listeners = new ArrayList();
	/**
	 * Volatile, so a cancel from another thread is seen by the next checkCanceled.
	 */
	private volatile boolean _canceled;
	private ITemplateModelConverter _converter;
	private bage _project;

	public TemplateModelFactory()
	{
		this(false);
	}

	/**
	 * @param useModelExt whether the objects read the language details (code details) of the model
	 */
	public TemplateModelFactory(boolean useModelExt)
	{
		// Assigned before the registries are filled, so overrides of setImplementations and
		// setModelMappings can read isUseModelExt; those overrides run before the subclass's own
		// fields are initialized and must not rely on them.
		_useModelExt = useModelExt;
		setImplementations();
		setModelMappings();
	}

	public boolean isUseModelExt()
	{
		return _useModelExt;
	}

	//
	// registries
	//

	protected void setImplementations()
	{
	}

	protected void setModelMappings()
	{
		setModelMapping("Package", TemplatePackage.class);
		setModelMapping("Model", TemplatePackage.class);
		setModelMapping("Subsystem", TemplatePackage.class);
		setModelMapping("Collaboration", TemplatePackage.class);
		setModelMapping("Class", TemplateClass.class);
		setModelMapping("DataType", TemplateDataType.class);
		setModelMapping("Attribute", TemplateAttribute.class);
		setModelMapping("Operation", TemplateOperation.class);
		setModelMapping("Parameter", TemplateParameter.class);
		setModelMapping("Association", TemplateAssociation.class);
		setModelMapping("AssociationEnd", TemplateAssociationEnd.class);
		setModelMapping("AssociationClass", TemplateAssociationClass.class);
		setModelMapping("Generalization", TemplateGeneralization.class);
		setModelMapping("Realization", TemplateRealization.class);
		setModelMapping("Dependency", TemplateDependency.class);
		setModelMapping("Constraint", TemplateConstraint.class);
		setModelMapping("ConstraintElement", TemplateConstraintElement.class);
		setModelMapping("Stereotype", TemplateStereotype.class);
		setModelMapping("TaggedValue", TemplateTaggedValue.class);
		setModelMapping("Comment", TemplateComment.class);
		setModelMapping("TemplateParameter", TemplateTemplateParameter.class);
		setModelMapping("TemplateTypeBindInfo", TemplateTemplateTypeBindInfo.class);
		setModelMapping("TemplateTypeBindDetails", TemplateTemplateTypeBindDetails.class);
	}

	/**
	 * The implementation class needs a constructor that create can match: (factory, element) for
	 * construct(bcia), (factory, id, name) for construct(String, String, Class).
	 */
	protected void setImplementation(Class templateClass, Class implementationClass)
	{
		_implementations.put(templateClass, implementationClass);
	}

	/** The class registered for a template class, or the template class itself. */
	public Class getImplementation(Class templateClass)
	{
		Class implementation = (Class)_implementations.get(templateClass);
		return (implementation != null) ? implementation : templateClass;
	}

	protected void setModelMapping(String modelType, Class implementationClass)
	{
		_modelMappings.put(modelType, implementationClass);
	}

	protected void setModelMapping(String modelType, IModelMapping mapping)
	{
		_modelMappings.put(modelType, mapping);
	}

	//
	// construction
	//

	/**
	 * The template object of a model element, built on the first call for the element's id and
	 * returned again afterwards; null for null or an element of an unmapped type.
	 */
	public ITemplateObject construct(bcia element)
	{
		if (element == null)
			return null;
		String id = getId(element);
		ITemplateObject constructed = tzj.a((Object)id) ? null : getConstructed(id);
		if (constructed != null)
			return constructed;
		// The element's model type picks the mapping; an IModelMapping may choose a class per
		// element or answer null.
		Object mapping = _modelMappings.get(element.getModelType());
		Class implementation = (mapping instanceof IModelMapping) ? ((IModelMapping)mapping).getImplementationClass(element) : (Class)mapping;
		if (implementation == null)
			return null;
		// Recorded before create so that getModel and hasId already answer for this id while the
		// constructor runs, as TemplatePackage needs.
		if (!tzj.a((Object)id))
			setModel(id, element);
		// Nothing is cached here: the constructor must call setConstructed itself, else each call
		// builds a new object.
		return create(getImplementation(implementation), element);
	}

	/**
	 * The object of that id, built from the id and the name when there is none yet.
	 */
	public ITemplateObject construct(String id, String name, Class templateClass)
	{
		ITemplateObject constructed = tzj.a((Object)id) ? null : getConstructed(id);
		if (constructed != null)
			return constructed;
		ITemplateObject object = create(getImplementation(templateClass), id, name);
		// Unlike construct(bcia), this registers the object itself, keyed by the object's id; no
		// setModel or addId happens, so hasId is false for it.
		setConstructed(object.getId(), object);
		return object;
	}

	/**
	 * The object for an element's property whose value is a model element or a text: the
	 * element's object, or an object of textClass named after the text (one per text).
	 */
	public ITemplateObject constructValue(bcia element, String property, Class textClass)
	{
		bckc modelProperty = element.getModelPropertyByName(property);
		if (modelProperty == null)
			return null;
		Object value = modelProperty.getValueAsObject();
		if (modelProperty instanceof bcyc)
		{
			bcia valueElement = ((bcyc)modelProperty).getMetaModelElementValue();
			// A model element value wins over the text value of the same property.
			value = (valueElement != null) ? (Object)valueElement : ((bcyc)modelProperty).getTextValue();
		}
		if (value instanceof bcia)
			return construct((bcia)value);
		// The text is both id and name, so equal texts share one object: two properties with the
		// text "int" read through constructType get the same TemplateTextType named "int".
		return tzj.a(value) ? null : construct(value.toString(), value.toString(), textClass);
	}

	/** The type an element's property names: a class or data type, or a TemplateTextType of the text. */
	public ITemplateClass_TemplateDataType constructType(bcia element, String property)
	{
		ITemplateObject type = constructValue(element, property, TemplateTextType.class);
		// A property naming an element that is neither class nor data type gives null, not the
		// element's object.
		return (type instanceof ITemplateClass_TemplateDataType) ? (ITemplateClass_TemplateDataType)type : null;
	}

	/** The template binding an element's property names, or null. */
	public TemplateTemplateTypeBindInfo constructBindInfo(bcia element, String property)
	{
		ITemplateObject bindInfo = constructValue(element, property, TemplateText.class);
		return (bindInfo instanceof TemplateTemplateTypeBindInfo) ? (TemplateTemplateTypeBindInfo)bindInfo : null;
	}

	/** Calls the class's constructor whose parameters take the factory and the given values. */
	private ITemplateObject create(Class implementation, Object... values)
	{
		// Example: create(impl, element) looks for a constructor (TemplateModelFactory, bcia),
		// create(impl, id, name) for (TemplateModelFactory, String, String). A null value fits any
		// non-primitive parameter; the first fitting constructor in getDeclaredConstructors order
		// is used.
		Object[] arguments = new Object[values.length + 1];
		arguments[0] = this;
		System.arraycopy(values, 0, arguments, 1, values.length);
		for (Constructor constructor : implementation.getDeclaredConstructors())
		{
			Class[] types = constructor.getParameterTypes();
			boolean fits = types.length == arguments.length;
			for (int i = 0; fits && i < types.length; i++)
				fits = (arguments[i] == null) ? !types[i].isPrimitive() : types[i].isInstance(arguments[i]);
			if (!fits)
				continue;
			try
			{
				// Needed because the (factory, id, name) constructors are protected.
				constructor.setAccessible(true);
				return (ITemplateObject)constructor.newInstance(arguments);
			}
			catch (InvocationTargetException e)
			{
				// A RuntimeException from the constructor, such as CanceledException, reaches the
				// caller as itself rather than wrapped.
				if (e.getCause() instanceof RuntimeException)
					throw (RuntimeException)e.getCause();
				throw new IllegalStateException(e.getCause());
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("No constructor of " + implementation.getName() + " takes " + java.util.Arrays.asList(values));
	}

	public void setConstructed(bcia element, ITemplateObject object)
	{
		// Keyed by object.getId(); the element argument is not read.
		setConstructed(object.getId(), object);
	}

	protected boolean setConstructed(String id, ITemplateObject object)
	{
		return _constructed.put(id, object) != object;
	}

	protected ITemplateObject getConstructed(String id)
	{
		return (ITemplateObject)_constructed.get(id);
	}

	protected Iterator constructedKeyIterator()
	{
		return _constructed.keySet().iterator();
	}

	protected boolean setModel(String id, bcia element)
	{
		addId(id);
		// Also records the id for hasId; true when the id was unmapped or mapped to another
		// element.
		return _models.put(id, element) != element;
	}

	public bcia getModel(String id)
	{
		return (bcia)_models.get(id);
	}

	public String getId(bcia element)
	{
		return (element == null) ? null : element.getId();
	}

	/** Whether the object stands for an element of the model (or was added), not a clone or a default. */
	public boolean hasId(ITemplateObject object)
	{
		return object != null && _ids.contains(object.getId());
	}

	protected void addId(String id)
	{
		_ids.add(id);
	}

	//
	// run state
	//

	/** Marks the object performed; false when it was already. */
	public boolean setPerformed(ITemplateObject object)
	{
		return _performed.add(object);
	}

	public boolean hasPerformed(ITemplateObject object)
	{
		return _performed.contains(object);
	}

	/** Marks the object generated; false when it was already. */
	public boolean setGenerated(ITemplateObject object)
	{
		return _generated.add(object);
	}

	public boolean hasGenerated(ITemplateObject object)
	{
		return _generated.contains(object);
	}

	public void cancel()
	{
		_canceled = true;
	}

	public void checkCanceled()
	{
		if (_canceled)
			throw new CanceledException();
	}

	public ITemplateModelConverter getModelConverter()
	{
		if (_converter == null)
			_converter = new TemplateModelConverter();
		return _converter;
	}

	public bage getProject()
	{
		return _project;
	}

	protected void setProject(bage project)
	{
		_project = project;
	}

	/** The languages whose details are read, first the most preferred; null for the model's own. */
	protected String[] getLanguagesOrder()
	{
		return null;
	}

	/**
	 * A code detail of an element: the property "&lt;language&gt;.&lt;name&gt;" of the first language
	 * in getLanguagesOrder that the element sets, else the property "&lt;name&gt;".
	 */
	public String getModelPropertyByLanguagesOrder(bcia element, String name)
	{
		String[] languages = getLanguagesOrder();
		// Example: with the order {"Java", "C#"} and name "x", reads "Java.x", then "C#.x", then
		// "x"; a null order reads "x" only.
		for (int i = 0; languages != null && i < languages.length; i++)
		{
			String value = element.getModelPropertyAsString(languages[i] + "." + name);
			if (!tzj.a((Object)value))
				return value;
		}
		return element.getModelPropertyAsString(name);
	}

	//
	// notification
	//

	public void addListener(Listener listener)
	{
		_listeners.add(listener);
	}

	/** An element could not be converted or generated; the run goes on with the others. */
	public void notifySignificantErrorOccurred(String message, ITemplateObject object, Throwable cause)
	{
		notify(Listener.SIGNIFICANT_ERROR, message, object, cause);
	}

	public void notifyErrorOccurred(String message, ITemplateObject object, Throwable cause)
	{
		notify(Listener.ERROR, message, object, cause);
	}

	public void notifyWarningOccurred(String message, ITemplateObject object, Throwable cause)
	{
		notify(Listener.WARNING, message, object, cause);
	}

	private void notify(int level, String message, ITemplateObject object, Throwable cause)
	{
		// Listeners are called in the order added; one that throws stops the rest, and the
		// exception reaches the notifying caller.
		for (Iterator i = _listeners.iterator(); i.hasNext(); )
			((Listener)i.next()).occurred(level, message, object, cause);
	}
}
