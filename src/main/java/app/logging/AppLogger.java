/*
 * A static logging facade that formats a message only when arguments are given. It writes the
 * result to the Android log under one shared tag, or under a tag the caller picks through a Tagged
 * instance from tag().
 */
package app.logging;

import android.util.Log;

/**
 * The app's log: messages with optional String.format arguments, written to the Android log.
 */
public final class AppLogger {
    private static final String TAG = "App";

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private AppLogger() {
    }

    public static void log(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void error(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    /**
     * Each call returns a new Tagged whose debug output uses the given tag in place of TAG.
     */
    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    static String format(String message, Object... args) {
        // With no arguments the message is logged as is, so info("50% done") needs no escaping.
        // With arguments, String.format applies, so info("%d%%", 50) logs "50%" and a malformed
        // pattern throws.
        return args.length == 0 ? message : String.format(message, args);
    }

    /** The same log under a caller's own tag. */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void debug(String message, Object... args) {
            Log.d(tag, format(message, args));
        }
    }
}
