package com.vp.instantgenerator.objectivec2;

import com.vp.instantgenerator.objectivec.ObjectiveCUtilities;

/**
 * The helpers of the Objective-C 2 templates: those of Objective-C.
 */
public class ObjectiveC2Utilities extends ObjectiveCUtilities {
}
