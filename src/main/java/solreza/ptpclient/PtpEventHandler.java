/*
 * Static event and result hooks with empty bodies, so calling them has no effect.
 */
package solreza.ptpclient;

public abstract class PtpEventHandler extends PtpLogger {
    public static void onEvent(String connectionId, String deviceModelString, PtpMessage2 message) {}

    public static void onResult(String connectionId, String uuid, PtpAction action) {}

}
