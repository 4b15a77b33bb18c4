package solreza.backend;

import android.util.Base64;

/**
 * Decodes with flag 0, the default Base64 alphabet with padding.
 */
public abstract class Base64Utils {
    // Base64 をデコードする
    public static byte[] decodeBase64(String base64) {
        return Base64.decode(base64, 0);
    }
}
