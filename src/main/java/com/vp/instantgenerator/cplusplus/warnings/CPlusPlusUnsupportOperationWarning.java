/*
 * Pairs a class with one of its operations that the generator does not support, and builds the
 * warning text that names both. Both values are set once in the constructor through protected
 * setters. getWarningMessage reads their names without null checks, so neither value may be null
 * when the message is requested.
 */
package com.vp.instantgenerator.cplusplus.warnings;

import com.vp.instantgenerator.cplusplus.CPlusPlusClass;
import com.vp.instantgenerator.cplusplus.CPlusPlusOperation;

import v.awuh;

public class CPlusPlusUnsupportOperationWarning extends CPlusPlusWarning {
    private CPlusPlusClass _parentClass;
    private CPlusPlusOperation _operation;

    public CPlusPlusUnsupportOperationWarning(CPlusPlusClass parentClass, CPlusPlusOperation operation) {
        setParentClass(parentClass);
        setOperation(operation);
    }

    protected void setParentClass(CPlusPlusClass parentClass) {
        _parentClass = parentClass;
    }

    public CPlusPlusClass getParentClass() {
        return _parentClass;
    }

    protected void setOperation(CPlusPlusOperation operation) {
        _operation = operation;
    }

    public CPlusPlusOperation getOperation() {
        return _operation;
    }

    public String getWarningMessage() {
        String parentClassName = getParentClass().getName();
        String operationName = getOperation().getName();
        // Each fixed phrase goes through awuh's a(...) on its own, while the two names are
        // inserted unchanged inside double quotes.
        String message = awuh.a().a("Class") + " \"" + parentClassName + "\" "
                + awuh.a().a("not supported operation") + " \"" + operationName + "\"";
        return message;
    }
}
