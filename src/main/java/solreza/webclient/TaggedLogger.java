/*
 * Prefixes each message with a bracketed label and writes it to the Android log, using the
 * caller's simple class name as the tag. Output is filtered by a numeric level fixed at
 * construction.
 */
package solreza.webclient;

import android.util.Log;

/**
 * Wrapper of {@linkplain Log} that tags messages with the class name and a label.
 */
public class TaggedLogger {
    private final String tag;
    /**
     * A message is written only when its Log priority constant is at most this value. With 3
     * (Log.DEBUG), debug (3) and verbose (2) output appear but errors (6) do not, and 0 silences
     * everything.
     */
    private final int level;
    private final String label;

    public TaggedLogger(final Class clazz, final int level, final String label) {
        this.tag = clazz.getSimpleName();
        this.level = level;
        this.label = label;
    }

    private String buildMessage(final String format, final Object... args) {
        return getBracketedLabel() + " " + String.format(format, args);
    }

    private String buildDumpMessage(final String format, final Object... args) {
        return getBracketedLabel() + " <DUMP> " + String.format(format, args);
    }

    public void logDebug(final String format, final Object... args) {
        // Formatting happens only inside the check, so disabled calls skip String.format and any
        // format exception it would throw.
        if (Log.DEBUG <= level) {
            Log.d(tag, buildMessage(format, args));
        }
    }

    public void logVerbose(final String format, final Object... args) {
        if (Log.VERBOSE <= level) {
            Log.v(tag, buildDumpMessage(format, args));
        }
    }

    public void logError(final Throwable throwable, final String format, final Object... args) {
        if (Log.ERROR <= level) {
            Log.e(tag, buildMessage(format, args), throwable);
        }
    }

    private String getBracketedLabel() {
        return "[" + label + "]";
    }
}
