/*
 * Links a generated operation back to an attribute and an optional parameter for its template.
 * prepare gives the property map to both, the attribute name comes from the attribute, and the
 * parameter name comes from the parameter.
 */
package com.vp.instantgenerator.ruby;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

class RubyAttributeOperationReferenceImpl2 extends TemplateOperation.Reference {

    private RubyAttribute _attribute;
    private RubyParameter _parameter;

    public RubyAttributeOperationReferenceImpl2(
            RubyAttribute attribute,
            RubyParameter parameter,
            String template) {

        super( template );

        _attribute = attribute;
        _parameter = parameter;
    }

    public void prepare(Map property) {
        _attribute.t_prepare(property);
        // The parameter may be null, and then only the attribute is prepared.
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
