package com.vp.instantgenerator.python;

import com.vp.instantgenerator.templatecodemodel.TemplateAttribute;
import com.vp.instantgenerator.templatecodemodel.TemplateOperation;
import com.vp.instantgenerator.templatecodemodel.TemplateParameter;
import com.vp.instantgenerator.templatecodemodel.code.CodeModelConverter;

/**
 * Gives an existing operation that serves as the attribute's getter or setter the reference to the
 * accessor template, with the setter's own parameter.
 */
class PythonAttribute$1 extends CodeModelConverter.GetterSetterReferenceCreator
{
    private final PythonAttribute _attribute;

    PythonAttribute$1(PythonAttribute attribute)
    {
        _attribute = attribute;
    }

    public TemplateOperation.Reference create(TemplateAttribute attribute, TemplateParameter parameter, String templateName)
    {
        return new PythonAttribute$OperationReferenceImpl2(_attribute, (PythonParameter)parameter, templateName);
    }
}
