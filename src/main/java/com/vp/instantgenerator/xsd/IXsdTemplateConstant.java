package com.vp.instantgenerator.xsd;

import com.vp.instantgenerator.templatecodemodel.ITemplateConstant;

/**
 * Constants of the XML Schema generator.
 */
public interface IXsdTemplateConstant extends ITemplateConstant {
	/** The languages whose code details the XML Schema generator reads, first the preferred. */
	public static final String[] LANGUAGES_ORDER = {"XSD"};
}
