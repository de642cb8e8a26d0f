package com.vp.instantgenerator.ruby;

/**
 * Marks the Ruby template objects.
 */
public interface IRubyTemplateConstant
{
}
