/*
 * Turns a byte array into a UTF-8 string that ends at the first zero byte, so {65, 66, 0, 67}
 * gives "AB".
 */
package solreza.ptpclient;

import java.nio.charset.Charset;

public abstract class StringDecoder {
    private static final String logTag = "vd";
    public static String decodeString(byte[] data) {
        // Decode up to the first NUL byte.
        int i = 0;
        while (i < data.length && data[i] != 0) {
            i++;
        }
        // An empty array or a leading zero byte gives an empty string.
        if (i == 0) {
            PtpLogger.info(logTag, "convert data is empty");
            return "";
        }
        return new String(data, 0, i, Charset.forName("UTF-8"));
    }
}
