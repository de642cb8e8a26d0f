/*
 * Supplies the conversions that the template objects apply to model values during perform. Each
 * hook gets the object, the value read from the model and the run's property map, and hands back
 * the value to store. Of the convertXxx hooks, only convertVisibility changes anything.
 * convertModelsStructure is the entry that fills the factory: it records the project, then
 * constructs each top-level package-like element or class. The constructors of those objects build
 * what lies beneath them. Callers such as TemplateOperation.perform wrap each hook call in its own
 * try/catch, so an override that throws leaves just that one value as it was.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.bcia;
import v.bckj;
import v.tzj;

/**
 * The converter that keeps the model as it is: every convertXxx hook returns orig. Languages
 * extend it (through CodeModelConverter) to change the values they need.
 */
public class TemplateModelConverter implements ITemplateModelConverter
{
	/**
	 * Builds the template objects of the whole model: every package and class at the top of the
	 * repository (the objects build what lies below them), and returns them.
	 */
	public ITemplateObject[] convertModelsStructure(TemplateModelFactory factory, bckj parent)
	{
		// The project is recorded before any element is constructed below, so it is already in
		// place while the constructors run.
		factory.setProject(parent.m());
		List roots = tzj.d();
		// Only the direct children of parent are examined; deeper elements are reached through the
		// constructors of the packages that own them.
		for (Iterator i = parent.childIterator(); i.hasNext(); )
		{
			bcia element = (bcia)i.next();
			String type = element.getModelType();
			// These are the four types TemplatePackage.isPackage accepts, plus Class; the names
			// must match exactly, and any other top-level element is not built here.
			if ("Package".equals(type) || "Model".equals(type) || "Subsystem".equals(type) || "Collaboration".equals(type) || "Class".equals(type))
			{
				// construct hands back the cached object when this id was built before and null
				// when the type has no mapping, which is why the result is checked before it is
				// collected.
				ITemplateObject object = factory.construct(element);
				if (object != null)
					roots = tzj.b(roots, object).b();
			}
		}
		// The cast gives callers a typed ITemplateObject[] of the objects collected in the loop.
		return (ITemplateObject[])tzj.a(roots, ITemplateObject.class);
	}

	/**
	 * Returning orig unchanged means the model's name reaches the template as it is, unless a
	 * subclass overrides this hook.
	 */
	public String convertName(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertDocumentation(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	/**
	 * The Pm hooks below pass the project-management values through unchanged.
	 */
	public String convertPmIteration(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertPmPhase(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertPmDiscipline(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertPmVersion(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertPmPriority(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertPmStatus(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertPmDifficulty(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertPmAuthor(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public Date convertPmCreateDateTime(ITemplateObject obj, Date orig, Map option)
	{
		return orig;
	}

	public Date convertPmLastModified(ITemplateObject obj, Date orig, Map option)
	{
		return orig;
	}

	public boolean convertAbstract(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertActive(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertDerived(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertLeaf(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertReadonly(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertRoot(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertOrdered(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertQuery(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	/**
	 * The int hooks (type, navigable, wildcard) hand the number back as it is.
	 */
	public int convertType(ITemplateObject obj, int orig, Map option)
	{
		return orig;
	}

	public String convertTypeModifier(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertReturnTypeDocumentation(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertReturnTypeModifier(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertMultiplicity(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertMapping(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public boolean convertProvideGetterMethod(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertProvideSetterMethod(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertUnique(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	/** A visibility the model leaves "Unspecified" is written as none, the language's default. */
	public String convertVisibility(ITemplateObject obj, String orig, Map option)
	{
		// Worked example: "Unspecified" becomes "", "public" stays "public", and null stays null,
		// because equals is called on the literal rather than on orig.
		return "Unspecified".equals(orig) ? "" : orig;
	}

	public String convertScope(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertDirection(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertAggregation(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertAggregationKind(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public int convertNavigable(ITemplateObject obj, int orig, Map option)
	{
		return orig;
	}

	/**
	 * These two hooks take a TemplateAttribute rather than any ITemplateObject, so only attributes
	 * can be passed in.
	 */
	public boolean convertHasGetter(TemplateAttribute obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertHasSetter(TemplateAttribute obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertVisible(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	public boolean convertSubstitutable(ITemplateObject obj, boolean orig, Map option)
	{
		return orig;
	}

	public int convertWildcard(ITemplateObject obj, int orig, Map option)
	{
		return orig;
	}

	/**
	 * Object-valued hooks hand back the same instance they were given.
	 */
	public ITemplateObject convertInitialValue(ITemplateObject obj, ITemplateObject orig, Map option)
	{
		return orig;
	}

	public ITemplateObject convertValue(ITemplateObject obj, ITemplateObject orig, Map option)
	{
		return orig;
	}

	public ITemplateObject convertDefaultValue(ITemplateObject obj, ITemplateObject orig, Map option)
	{
		return orig;
	}

	/**
	 * This overload is picked when orig is statically a String. A call whose value is a bare null
	 * literal matches both convertDefaultValue overloads and does not compile without a cast.
	 */
	public String convertDefaultValue(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertDateTime(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}

	public String convertAuthor(ITemplateObject obj, String orig, Map option)
	{
		return orig;
	}
}
