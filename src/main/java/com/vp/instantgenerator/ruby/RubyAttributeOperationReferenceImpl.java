package com.vp.instantgenerator.ruby;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;

import java.util.Map;

class RubyAttributeOperationReferenceImpl extends TemplateOperation.Reference {

    final RubyAttribute owner;

    /**
     * @param att the attribute the operation refers to
     * @param string name of the template used for the operation
     */
    public RubyAttributeOperationReferenceImpl( RubyAttribute att,  String string ) {
        super( string );
        owner = att;
    }

    /**
     * Prepares only the owning attribute. The attribute has to be prepared before its names are
     * read through this reference.
     */
    public void prepare( Map property ) {
        owner.t_prepare( property );
    }

    public ITemplateObject getRefObject() {
        return owner;
    }

    /**
     * Both names come from the owning attribute's t_ accessors using its current property map.
     */
    public String getAttributeName() {
        return owner.t_getAttributeName( );
    }

    public String getParameterName() {
        return owner.t_getParameterName( );
    }
}
