/*
 * Association end whose protected setName is redeclared so that DelphiAssociationClass, in the
 * same package, can store generated names on it.
 */
package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.TemplateAssociationEnd;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bcia;

public class DelphiAssociationEnd extends TemplateAssociationEnd {
    public DelphiAssociationEnd(TemplateModelFactory factory, bcia modelElement) {
        super(factory, modelElement);
    }

    protected void setName(String name) {
        super.setName(name);
    }
}
