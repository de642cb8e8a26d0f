package com.vp.instantgenerator.ruby;

import com.vp.instantgenerator.php.PhpUtilities;

/**
 * Name, documentation and visibility helpers of the Ruby generator; the templates get an instance
 * as "utilities". Ruby follows the same rules as PHP for all of them (prefixes, accessibility,
 * array modifiers), so they are PHP's.
 */
public class RubyUtilities extends PhpUtilities
{
}
