package com.vp.instantgenerator.objectivec;

/**
 * Marks the classes of the Objective-C template model.
 */
public interface IObjectiveCTemplateConstant {
}
