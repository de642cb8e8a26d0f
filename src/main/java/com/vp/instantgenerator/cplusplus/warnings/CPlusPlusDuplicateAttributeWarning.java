/*
 * Pairs a class with one of its attributes that was ignored as a duplicate, and builds the warning
 * text that names both. Both values are set once in the constructor through protected setters.
 * getWarningMessage reads their names without null checks, so neither value may be null when the
 * message is requested.
 */
package com.vp.instantgenerator.cplusplus.warnings;

import com.vp.instantgenerator.cplusplus.CPlusPlusAttribute;
import com.vp.instantgenerator.cplusplus.CPlusPlusClass;

import v.awuh;

public class CPlusPlusDuplicateAttributeWarning extends CPlusPlusWarning {
    private CPlusPlusClass _parentClass;
    private CPlusPlusAttribute _attribute;

    public CPlusPlusDuplicateAttributeWarning(CPlusPlusClass parentClass, CPlusPlusAttribute attribute) {
        setParentClass(parentClass);
        setAttribute(attribute);
    }

    protected void setParentClass(CPlusPlusClass parentClass) {
        _parentClass = parentClass;
    }

    public CPlusPlusClass getParentClass() {
        return _parentClass;
    }

    protected void setAttribute(CPlusPlusAttribute attribute) {
        _attribute = attribute;
    }

    public CPlusPlusAttribute getAttribute() {
        return _attribute;
    }

    public String getWarningMessage() {
        String parentClassName = getParentClass().getName();
        String attributeName = getAttribute().getName();
        // Each fixed phrase goes through awuh's a(...) on its own, while the two names are
        // inserted unchanged inside double quotes.
        String message = awuh.a().a("Class") + " \"" + parentClassName + "\" "
                + awuh.a().a("ignore duplicate attribute") + " \"" + attributeName + "\"";
        return message;
    }
}
