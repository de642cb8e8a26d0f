package com.vp.instantgenerator.templatecodemodel;

/**
 * Common root of the template model's constants; the languages keep theirs in their own
 * I&lt;Language&gt;TemplateConstant interfaces.
 */
public interface ITemplateConstant
{
}
