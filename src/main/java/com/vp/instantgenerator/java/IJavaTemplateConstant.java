package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.ITemplateConstant;

/**
 * Marks the template objects of the Java generator.
 */
public interface IJavaTemplateConstant extends ITemplateConstant
{
}
