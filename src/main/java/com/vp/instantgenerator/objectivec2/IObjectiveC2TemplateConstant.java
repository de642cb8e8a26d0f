package com.vp.instantgenerator.objectivec2;

/**
 * Marks the classes of the Objective-C 2 template model.
 */
public interface IObjectiveC2TemplateConstant {
}
