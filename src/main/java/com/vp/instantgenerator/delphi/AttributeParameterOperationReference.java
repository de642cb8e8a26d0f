/*
 * Ties an operation to an attribute, one of its parameters and a template path. prepare readies
 * both objects. The attribute name is read from the attribute, while the parameter name is read
 * from the parameter rather than from the attribute.
 */
package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

class AttributeParameterOperationReference extends TemplateOperation.Reference {

    private DelphiAttribute _attribute;
    private DelphiParameter _parameter;

    public AttributeParameterOperationReference(DelphiAttribute attribute, DelphiParameter parameter, String path) {
        super(path);
        _attribute = attribute;
        _parameter = parameter;
    }

    public void prepare(Map property) {
        _attribute.t_prepare(DelphiAttribute.CLASS_MODE_INTERFACE, property);
        // The parameter is optional here, so it is prepared only when one was given.
        if (_parameter != null) {
            _parameter.t_prepare(property);
        }
    }

    public ITemplateObject getRefObject() {
        return _attribute;
    }

    public String getAttributeName() {
        return _attribute.t_getAttributeName();
    }

    public String getParameterName() {
        return _parameter.t_getParameterName();
    }
}
