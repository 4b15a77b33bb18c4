/*
 * Static logging entry points for debug, info, error, exception and warning messages. Every body
 * is empty, so calls have no effect.
 */
package solreza.image;

/**
 * ログ出力を行わない。
 */
public abstract class StampLogger {
    public static void logDebug(String logTag, String message){
    }

    public static void logInfo(String logTag, String message){
    }

    public static void logError(String logTag, String message){
    }

    public static void logException(String logTag, String message, Throwable throwable){
    }

    public static void logWarning(String logTag, String message){
    }
}
