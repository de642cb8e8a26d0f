package com.vp.instantgenerator.actionscript;

import com.vp.instantgenerator.templatecodemodel.ITemplateConstant;

/**
 * Marks the template objects of the ActionScript generator.
 */
public interface IActionScriptTemplateConstant extends ITemplateConstant {
}
