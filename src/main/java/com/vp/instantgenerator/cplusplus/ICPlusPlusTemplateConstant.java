package com.vp.instantgenerator.cplusplus;

/** Marks the classes of the C++ template model. */
public interface ICPlusPlusTemplateConstant {
}
