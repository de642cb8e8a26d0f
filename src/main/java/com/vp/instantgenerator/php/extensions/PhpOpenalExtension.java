/*
 * Holds PHP's audio binding constant names and function names in two static arrays and returns
 * each one, unchanged, from the matching protected override of PhpExtension, with getName giving a
 * fixed label. Both arrays are created once when the class is initialized and are shared by every
 * instance through public, non-final fields. Constant names begin with AL_ or ALC_, and function
 * names with openal_.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpOpenalExtension extends PhpExtension
{
    /**
     * 35 names: three start with ALC_ and 32 with AL_. Every ALC_ name begins with the letters AL
     * but not with AL_, so a test for the AL_ prefix keeps the two groups apart. Entries are
     * grouped rather than sorted, with AL_TRUE and AL_FALSE last.
     */
    public static String[] PREDEFINED_CONSTANTS = new String[]{"ALC_FREQUENCY",
                                                               "ALC_REFRESH",
                                                               "ALC_SYNC",
                                                               "AL_FREQUENCY",
                                                               "AL_BITS",
                                                               "AL_CHANNELS",
                                                               "AL_SIZE",
                                                               "AL_BUFFER",
                                                               "AL_SOURCE_RELATIVE",
                                                               "AL_SOURCE_STATE",
                                                               "AL_PITCH",
                                                               "AL_GAIN",
                                                               "AL_MIN_GAIN",
                                                               "AL_MAX_GAIN",
                                                               "AL_MAX_DISTANCE",
                                                               "AL_ROLLOFF_FACTOR",
                                                               "AL_CONE_OUTER_GAIN",
                                                               "AL_CONE_INNER_ANGLE",
                                                               "AL_CONE_OUTER_ANGLE",
                                                               "AL_REFERENCE_DISTANCE",
                                                               "AL_POSITION",
                                                               "AL_VELOCITY",
                                                               "AL_DIRECTION",
                                                               "AL_ORIENTATION",
                                                               "AL_FORMAT_MONO8",
                                                               "AL_FORMAT_MONO16",
                                                               "AL_FORMAT_STEREO8",
                                                               "AL_FORMAT_STEREO16",
                                                               "AL_INITIAL",
                                                               "AL_PLAYING",
                                                               "AL_PAUSED",
                                                               "AL_STOPPED",
                                                               "AL_LOOPING",
                                                               "AL_TRUE",
                                                               "AL_FALSE"};
    /**
     * 23 names in plain alphabetical order, grouped by the word after the prefix: buffer, context,
     * device, listener and source, with openal_stream last.
     */
    public static String[] FUNCTIONS = new String[]{"openal_buffer_create",
                                                    "openal_buffer_data",
                                                    "openal_buffer_destroy",
                                                    "openal_buffer_get",
                                                    "openal_buffer_loadwav",
                                                    "openal_context_create",
                                                    "openal_context_current",
                                                    "openal_context_destroy",
                                                    "openal_context_process",
                                                    "openal_context_suspend",
                                                    "openal_device_close",
                                                    "openal_device_open",
                                                    "openal_listener_get",
                                                    "openal_listener_set",
                                                    "openal_source_create",
                                                    "openal_source_destroy",
                                                    "openal_source_get",
                                                    "openal_source_pause",
                                                    "openal_source_play",
                                                    "openal_source_rewind",
                                                    "openal_source_set",
                                                    "openal_source_stop",
                                                    "openal_stream"};

    /**
     * Returns a fixed label for this group of names.
     */
    public String getName()
    {
        return "OpenAL Audio Bindings";
    }

    /**
     * Returns the PREDEFINED_CONSTANTS array object itself, so writes into the result change it
     * for every instance.
     */
    @Override
    protected String[] getPredefinedConstants()
    {
        return PREDEFINED_CONSTANTS;
    }

    /**
     * Returns the FUNCTIONS array object itself, holding 23 names unless the public field has been
     * reassigned or altered.
     */
    @Override
    protected String[] getFunctions()
    {
        return FUNCTIONS;
    }
}
