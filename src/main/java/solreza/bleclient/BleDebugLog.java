/*
 * Static logging entry points taking a tag with a message, a throwable or raw bytes; all six
 * bodies are empty, so a call has no effect beyond evaluating its arguments.
 */
package solreza.bleclient;

/**
 * Debug logging hooks; every method is a no-op.
 */
public abstract class BleDebugLog {
    public static void logError(String tag, String message, Throwable e) {
    }

    public static void logError(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logBytes(String tag, String message, byte[] bytes) {
    }
}
