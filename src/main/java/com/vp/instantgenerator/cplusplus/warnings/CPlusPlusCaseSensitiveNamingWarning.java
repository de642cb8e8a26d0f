/*
 * Builds the warning text for an object that was renamed because of case-sensitive naming, keeping
 * the object and the name it had before. The text is two fixed phrases, each passed through awuh's
 * a(...), with the old name in double quotes between them. The object is kept for callers but is
 * not used in the text.
 */
package com.vp.instantgenerator.cplusplus.warnings;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import v.awuh;

public class CPlusPlusCaseSensitiveNamingWarning extends CPlusPlusWarning {
    private ITemplateObject _object;
    private String _originalName;

    public CPlusPlusCaseSensitiveNamingWarning(ITemplateObject object, String originalName) {
        setObject(object);
        setOriginalName(originalName);
    }

    protected void setObject(ITemplateObject object) {
        _object = object;
    }

    public ITemplateObject getObject() {
        return _object;
    }

    protected void setOriginalName(String originalName) {
        _originalName = originalName;
    }

    public String getOriginalName() {
        return _originalName;
    }

    protected String getWarningMessage() {
        String originalName = getOriginalName();
        awuh text = awuh.a();
        String message = text.a("Auto rename") + " \"" + originalName + "\" " + text.a("because of case sensitive naming.");
        return message;
    }
}
