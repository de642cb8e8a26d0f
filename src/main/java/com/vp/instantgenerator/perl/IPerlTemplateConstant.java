package com.vp.instantgenerator.perl;

/**
 * Marks the classes of the Perl template model.
 */
public interface IPerlTemplateConstant {
}
