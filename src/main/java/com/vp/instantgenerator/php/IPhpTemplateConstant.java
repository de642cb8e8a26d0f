package com.vp.instantgenerator.php;

/**
 * Constants shared by the PHP template objects.
 */
public interface IPhpTemplateConstant {

	/** The template of a setter's body; the accessors with another template are getters. */
	String SETTER_TEMPLATENAME = "PhpAttribute_Set.vm";
}
