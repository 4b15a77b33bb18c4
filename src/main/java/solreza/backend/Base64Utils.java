package solreza.backend;

import android.util.Base64;

/**
 * Decodes with Base64.DEFAULT, the standard alphabet with padding.
 */
public abstract class Base64Utils {
    // Base64 をデコードする
    public static byte[] decodeBase64(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
