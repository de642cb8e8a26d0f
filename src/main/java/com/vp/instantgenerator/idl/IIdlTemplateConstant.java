package com.vp.instantgenerator.idl;

/** Marks the classes of the IDL template model. */
public interface IIdlTemplateConstant {
}
