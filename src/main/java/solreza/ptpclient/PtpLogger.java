/*
 * Static logging entry points taking a tag and a message, and optionally an exception or raw
 * bytes, with every body empty. Callers still build their message arguments, such as String.format
 * results, before each call, and those values are then dropped.
 */
package solreza.ptpclient;

// ログ出力は無効化されている
public abstract class PtpLogger
{
    /**
     * Every method is a no-op, so nothing passed in is ever written out.
     */
    public static void info(final String tag, final String message)
    {
    }

    public static void error(final String tag, 
                          final String message,
                          final Throwable exception)
    {
    }

    public static void error(final String tag, final String message)
    {
    }

    public static void dump(final String tag, final String message, final byte[] bytes)
    {
    }

    public static void debug(final String tag, final String message)
    {
    }

    public static void warn(final String tag, final String message)
    {
    }
}
