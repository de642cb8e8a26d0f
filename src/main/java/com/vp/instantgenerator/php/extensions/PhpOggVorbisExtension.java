/*
 * Holds six OGGVORBIS_PCM_ constant names in a static array and returns it from the
 * getPredefinedConstants override, with getName giving the lower-case label oggvorbis. There is no
 * getFunctions override, so the function list is whatever PhpExtension's own getFunctions returns.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpOggVorbisExtension extends PhpExtension
{
    public static String[] PREDEFINED_CONSTANTS = new String[]{"OGGVORBIS_PCM_U8",
                                                               "OGGVORBIS_PCM_S8",
                                                               "OGGVORBIS_PCM_U16_LE",
                                                               "OGGVORBIS_PCM_U16_BE",
                                                               "OGGVORBIS_PCM_S16_LE",
                                                               "OGGVORBIS_PCM_S16_BE"};

    public String getName()
    {
        return "oggvorbis";
    }

    @Override
    protected String[] getPredefinedConstants()
    {
        return PREDEFINED_CONSTANTS;
    }
}
