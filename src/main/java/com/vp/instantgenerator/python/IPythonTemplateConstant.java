package com.vp.instantgenerator.python;

/**
 * Marks the classes of the Python template model.
 */
public interface IPythonTemplateConstant
{
}
