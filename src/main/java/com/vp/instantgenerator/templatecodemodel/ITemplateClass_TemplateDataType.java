package com.vp.instantgenerator.templatecodemodel;

/**
 * A type that attributes, parameters and return types refer to: a class, a data type or a type
 * given only by its text.
 */
public interface ITemplateClass_TemplateDataType extends ITemplateObject
{
	/**
	 * These give the type's template parameters by iterator, count, array or index.
	 */
	public java.util.Iterator            templateParameterIterator();
	public int                           templateParameterCount();
	public Object[]                      templateParameterArray();
	public TemplateTemplateParameter     templateParameterAt(int index);
}
