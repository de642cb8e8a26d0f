/*
 * Pairs a class with one of its attributes that the generator does not support, and builds the
 * warning text that names both. The wording depends on the kind of class: an enumeration gets its
 * own text about constants. Both values come from the constructor and are read without null checks
 * when the message is built.
 */
package com.vp.instantgenerator.cplusplus.warnings;

import com.vp.instantgenerator.cplusplus.CPlusPlusAttribute;
import com.vp.instantgenerator.cplusplus.CPlusPlusClass;
import com.vp.instantgenerator.cplusplus.CPlusPlusEnum;

import v.awuh;

public class CPlusPlusUnsupportAttributeWarning extends CPlusPlusWarning {

    private CPlusPlusClass _parentClass;
    private CPlusPlusAttribute _attribute;

    public CPlusPlusUnsupportAttributeWarning(CPlusPlusClass parentClass, CPlusPlusAttribute attribute) {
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
        String message;

        // For a CPlusPlusEnum the text points to the <<Constant>> stereotype; any other class gets
        // the general text. Both patterns carry {0} and {1}, and the class name and the attribute
        // name go with them in that order.
        if (getParentClass() instanceof CPlusPlusEnum) {
            message = awuh.a().a(
                    "Enumeration class \"{0}\" does not support non-constant attribute \"{1}\". Specify a constant with <<Constant>> stereotype.",
                    new String[]{getParentClass().getName(), getAttribute().getName()});
        } else {
            message = awuh.a().a(
                    "Class \"{0}\" not supported attribute \"{1}\"",
                    new String[]{getParentClass().getName(), getAttribute().getName()});
        }
        return message;
    }
}
