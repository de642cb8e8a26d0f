/*
 * Holds an object whose name is a reserved word and builds the warning text from it. The name goes
 * in double quotes between two fixed phrases, each passed through awuh's a(...). The object must
 * not be null when the text is requested.
 */
package com.vp.instantgenerator.cplusplus.warnings;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import v.awuh;

public class CPlusPlusReservedWordNameWarning extends CPlusPlusWarning {

    private ITemplateObject _object;

    public CPlusPlusReservedWordNameWarning(ITemplateObject object) {
        setObject(object);
    }

    protected void setObject(ITemplateObject object) {
        _object = object;
    }

    public ITemplateObject getObject() {
        return _object;
    }

    public String getWarningMessage() {
        ITemplateObject object = getObject();
        awuh text = awuh.a();
        String message = text.a("Cannot use reserved word") + " \"" + object.getName() + "\" " + text.a("for name.");
        return message;
    }
}
