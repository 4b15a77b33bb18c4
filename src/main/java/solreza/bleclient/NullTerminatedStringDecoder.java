/*
 * Scans for the first zero byte and decodes only the bytes before it as UTF-8. Example:
 * 'A','B',0,'C' gives "AB"; with no zero byte the whole array is used.
 */
package solreza.bleclient;

import java.nio.charset.Charset;

/**
 * Decodes the bytes before the first NUL byte as UTF-8.
 */
public abstract class NullTerminatedStringDecoder {
    private static final String TAG = "r0";

    public static String decode(byte[] data) {
        int i = 0;
        while (i < data.length && data[i] != 0) {
            i++;
        }
        // An empty array or a leading zero byte both end here.
        if (i == 0) {
            BleDebugLog.logWarning(TAG, "convert data is empty");
            return "";
        }
        return new String(data, 0, i, Charset.forName("UTF-8"));
    }
}
