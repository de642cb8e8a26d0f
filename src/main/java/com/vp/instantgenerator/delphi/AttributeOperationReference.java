/*
 * Links a generated getter or setter operation back to the DelphiAttribute it came from and to the
 * template path it is rendered with. Template code can then reach the attribute's names through
 * this reference.
 */
package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

class AttributeOperationReference extends TemplateOperation.Reference {

    private DelphiAttribute _attribute;

    public AttributeOperationReference(DelphiAttribute attribute, String path) {
        super(path);
        _attribute = attribute;
    }

    /**
     * Puts the attribute in interface mode with this map, which its name getters below read.
     */
    public void prepare(Map property) {
        _attribute.t_prepare(DelphiAttribute.CLASS_MODE_INTERFACE, property);
    }

    public ITemplateObject getRefObject() {
        return _attribute;
    }

    public String getAttributeName() {
        return _attribute.t_getAttributeName();
    }

    public String getParameterName() {
        return _attribute.t_getParameterName();
    }
}
