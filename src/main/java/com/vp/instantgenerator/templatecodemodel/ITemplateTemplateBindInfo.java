package com.vp.instantgenerator.templatecodemodel;

/**
 * The binding of a template type, as a template parameter's type bind infos give it.
 */
public interface ITemplateTemplateBindInfo extends ITemplateObject
{
}
