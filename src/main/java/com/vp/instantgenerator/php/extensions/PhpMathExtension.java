/*
 * Describes PHP's math support: the M_ numeric constant names, the math function names and a
 * display name. The getters return the static arrays directly.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpMathExtension extends PhpExtension
{
	/**
	 * Only names are stored, never the constants' numeric values, so nothing here depends on what
	 * M_PI or M_EULER evaluate to.
	 */
	public static String[] PREDEFINED_CONSTANTS = {"M_PI", "M_E", "M_LOG2E", "M_LOG10E", "M_LN2", "M_LN10", "M_PI_2", "M_PI_4", "M_1_PI", "M_2_PI", "M_SQRTPI", "M_2_SQRTPI", "M_SQRT2", "M_SQRT3", "M_SQRT1_2", "M_LNPI", "M_EULER"};
	/**
	 * Covers trigonometric, hyperbolic, rounding, base-conversion and random-number functions
	 * together in one flat list, with no grouping kept.
	 */
	public static String[] FUNCTIONS = {"abs", "acos", "acosh", "asin", "asinh", "atan2", "atan", "atanh", "base_convert", "bindec", "ceil", "cos", "cosh", "decbin", "dechex", "decoct", "deg2rad", "exp", "expm1", "floor", "fmod", "getrandmax", "hexdec", "hypot", "is_finite", "is_infinite", "is_nan", "lcg_value", "log10", "log1p", "log", "max", "min", "mt_getrandmax", "mt_rand", "mt_srand", "octdec", "pi", "pow", "rad2deg", "rand", "round", "sin", "sinh", "sqrt", "srand", "tan", "tanh"};

	public String getName()
	{
		return "Mathematical Functions";
	}

	protected String[] getPredefinedConstants()
	{
		return PREDEFINED_CONSTANTS;
	}
	
	protected String[] getFunctions()
	{
		return FUNCTIONS;
	}
}
