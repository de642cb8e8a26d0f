/*
 * C# parameter that records whether it is out and lets callers add declarative attributes. The out
 * flag is fixed at construction from the model element, and appendDeclarativeAttribute joins
 * attributes with ", ".
 */
package com.vp.instantgenerator.dotnet.csharp;

import com.vp.instantgenerator.dotnet.DotNetParameter;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import v.bbyv;
import v.bcia;
import v.bcoo;

public class CSharpParameter extends DotNetParameter {

    private boolean _out;

    public CSharpParameter(TemplateModelFactory factory, bcia modelElement) {
        super(factory, modelElement);

        if (modelElement instanceof bcoo) {
            bcoo param = (bcoo)modelElement;
            // Either bbyv.d or bbyv.c marks the parameter as out. Any other r() value, or a model
            // element that is not a bcoo, leaves it false.
            if (param.r() == bbyv.d || param.r() == bbyv.c) {
                _out = true;
            }
        }
    }

    public boolean isOut() {
        return _out;
    }

    public boolean isParams() {
        return super.isParams();
    }

    protected void setDeclarativeAttribute(String declarativeAttribute) {
        super.setDeclarativeAttribute(declarativeAttribute);
    }

    public void appendDeclarativeAttribute(String declarativeAttribute) {
        String da = getDeclarativeAttribute();
        // A null or blank value is replaced outright; otherwise the new attribute is appended. For
        // example, "In" plus "Optional" gives "In, Optional".
        if (da == null || "".equals(da.trim())) {
            da = declarativeAttribute;
        }
        else {
            da += ", " + declarativeAttribute;
        }
        setDeclarativeAttribute(da);
    }

}
