/*
 * Association end whose setName is overridden with the same access, so that JavaAssociationClass
 * in this package can rename unnamed ends.
 */
package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class JavaAssociationEnd extends TemplateAssociationEnd
{
    public JavaAssociationEnd(TemplateModelFactory templatemodelfactory, bcia uml)
    {
        super(templatemodelfactory, uml);
    }

    protected void setName(String s)
    {
        super.setName(s);
    }
}
