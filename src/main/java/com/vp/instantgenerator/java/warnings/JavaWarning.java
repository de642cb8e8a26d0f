/*
 * Base for these warnings; extending Throwable lets them be thrown, and getMessage takes its text
 * from getWarningMessage.
 */
package com.vp.instantgenerator.java.warnings;

import v.tzj;

public abstract class JavaWarning
  extends Throwable
{
  public String getMessage()
  {
    String warningMessage = getWarningMessage();
    
    // When tzj.a accepts the text, Throwable's own message is returned instead, which is null
    // because no message is passed up.
    if (tzj.a((Object) warningMessage))
    {
      return super.getMessage();
    }
    else
    {
      return warningMessage;
    }
  }
  
  protected abstract String getWarningMessage();
}
