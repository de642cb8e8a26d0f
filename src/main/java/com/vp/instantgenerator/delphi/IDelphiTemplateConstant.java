package com.vp.instantgenerator.delphi;

/** Marks the classes of the Delphi template model. */
public interface IDelphiTemplateConstant {
}
