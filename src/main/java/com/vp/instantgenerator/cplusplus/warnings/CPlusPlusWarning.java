/*
 * Warnings carried as Throwable. getMessage returns the subclass text unless tzj.a flags it, and
 * then falls back to Throwable's own message.
 */
package com.vp.instantgenerator.cplusplus.warnings;

import v.tzj;

public abstract class CPlusPlusWarning extends Throwable {
    public String getMessage() {
        String msg = getWarningMessage();
        if (tzj.a((Object) msg)) {
            return super.getMessage();
        } else {
            return msg;
        }
    }

    protected abstract String getWarningMessage();

}
