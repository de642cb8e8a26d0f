/*
 * Association end for Python generation whose only addition is re-declaring setName, letting
 * classes in this package rename an end.
 */
package com.vp.instantgenerator.python;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class PythonAssociationEnd extends TemplateAssociationEnd {

    public PythonAssociationEnd(TemplateModelFactory factory, bcia meta) {
        super(factory, meta);
    }

    protected void setName(String name) {
        super.setName(name);
    }

}
