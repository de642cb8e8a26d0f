/*
 * Wraps an association end for PHP generation; declaring setName here lets code in the same
 * package, such as PhpAssociationClass.t_getSimpleName, rename an end.
 */
package com.vp.instantgenerator.php;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class PhpAssociationEnd extends TemplateAssociationEnd {
	public PhpAssociationEnd(TemplateModelFactory factory, bcia model) {
		super(factory, model);
	}
	
	protected void setName(String name) {
		super.setName(name);
	}
}
