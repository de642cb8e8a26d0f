/*
 * Declares the hooks for rewriting the properties of template objects. convertModelsStructure
 * builds an array of ITemplateObject from a TemplateModelFactory and a bckj parent. Each other
 * method takes the object, the property's current value as orig and a raw option Map, and returns
 * a value of the same type as orig. The method names follow the getters of ITemplateObject:
 * convertPmStatus pairs with getPmStatus and convertName with getName.
 * ITemplateObject.getModelConverter returns an instance of this interface.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Map;

import v.bckj;

public interface ITemplateModelConverter extends ITemplateConstant
{
	/**
	 * This is the only method without an orig value. A factory and the bckj parent are its input,
	 * and an array of template objects is its output.
	 */
	public ITemplateObject[] convertModelsStructure(TemplateModelFactory factory, bckj parent);
	public String           convertName(ITemplateObject obj, String orig, Map option);
	public String           convertDocumentation(ITemplateObject obj, String orig, Map option);
	public String           convertPmIteration(ITemplateObject obj, String orig, Map option);
	public String           convertPmPhase(ITemplateObject obj, String orig, Map option);
	public String           convertPmDiscipline(ITemplateObject obj, String orig, Map option);
	public String           convertPmVersion(ITemplateObject obj, String orig, Map option);
	public String           convertPmPriority(ITemplateObject obj, String orig, Map option);
	public String           convertPmStatus(ITemplateObject obj, String orig, Map option);
	public String           convertPmDifficulty(ITemplateObject obj, String orig, Map option);
	public String           convertPmAuthor(ITemplateObject obj, String orig, Map option);
	/**
	 * The two PM date converters pass and return java.util.Date, matching getPmCreateDateTime and
	 * getPmLastModified.
	 */
	public Date             convertPmCreateDateTime(ITemplateObject obj, Date orig, Map option);
	public Date             convertPmLastModified(ITemplateObject obj, Date orig, Map option);
	
	public boolean          convertAbstract(ITemplateObject obj, boolean orig, Map option);
	public boolean          convertActive(ITemplateObject obj, boolean orig, Map option);
	public boolean          convertDerived(ITemplateObject obj, boolean orig, Map option);
	public boolean          convertLeaf(ITemplateObject obj, boolean orig, Map option);
	public boolean          convertReadonly(ITemplateObject obj, boolean orig, Map option);
	public boolean          convertRoot(ITemplateObject obj, boolean orig, Map option);
	public boolean          convertOrdered(ITemplateObject obj, boolean orig, Map option);
	public boolean          convertQuery(ITemplateObject obj, boolean orig, Map option);
	/**
	 * convertType is one of three int-valued converters, together with convertNavigable and
	 * convertWildcard; their orig and result are plain int codes.
	 */
	public int              convertType(ITemplateObject obj, int orig, Map option);
	public String           convertTypeModifier(ITemplateObject obj, String orig, Map option);
	public String           convertReturnTypeDocumentation(ITemplateObject obj, String orig, Map option);
	public String           convertReturnTypeModifier(ITemplateObject obj, String orig, Map option);
	public String           convertMultiplicity(ITemplateObject obj, String orig, Map option);
	public String           convertMapping(ITemplateObject obj, String orig, Map option);
	public boolean          convertProvideGetterMethod(ITemplateObject obj, boolean orig, Map option);
	public boolean          convertProvideSetterMethod(ITemplateObject obj, boolean orig, Map option);
	public boolean          convertUnique(ITemplateObject obj, boolean orig, Map option);
	public String           convertVisibility(ITemplateObject obj, String orig, Map option);
	public String           convertScope(ITemplateObject obj, String orig, Map option);
	public String           convertDirection(ITemplateObject obj, String orig, Map option);
	public String           convertAggregation(ITemplateObject obj, String orig, Map option);
	public String           convertAggregationKind(ITemplateObject obj, String orig, Map option);
	public int              convertNavigable(ITemplateObject obj, int orig, Map option);
	/**
	 * Unlike the rest, convertHasGetter and convertHasSetter take a TemplateAttribute, so a caller
	 * holding only an ITemplateObject needs a cast before calling them.
	 */
	public boolean          convertHasGetter(TemplateAttribute obj, boolean orig, Map option); 
	public boolean          convertHasSetter(TemplateAttribute obj, boolean orig, Map option); 
	public boolean          convertVisible(ITemplateObject obj, boolean orig, Map option);
	public boolean          convertSubstitutable(ITemplateObject obj, boolean orig, Map option);
	public int              convertWildcard(ITemplateObject obj, int orig, Map option);
	/**
	 * Initial, plain and default values are ITemplateObject instances, so their converters return
	 * an object, not a string.
	 */
	public ITemplateObject  convertInitialValue(ITemplateObject obj, ITemplateObject orig, Map option);
	
	public ITemplateObject  convertValue(ITemplateObject obj, ITemplateObject orig, Map option);
	public ITemplateObject  convertDefaultValue(ITemplateObject obj, ITemplateObject orig, Map option);
	/**
	 * This String overload sits beside the ITemplateObject overload above it. Java chooses between
	 * them by the static type of orig, and a bare null passed as orig fits both equally well, so
	 * such a call does not compile without a cast.
	 */
	public String           convertDefaultValue(ITemplateObject obj, String orig, Map option);
	
	/**
	 * convertDateTime and convertAuthor take a String orig, unlike the Date-typed PM date
	 * converters.
	 */
	public String           convertDateTime(ITemplateObject obj, String orig, Map option);
	public String           convertAuthor(ITemplateObject obj, String orig, Map option);

}
