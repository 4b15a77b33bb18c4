package streams;

import okio.ByteString;

/**
 * Base64 alphabets.
 */
public final class Base64 {

    /** The standard Base64 alphabet as bytes. */
    public static final byte[] standardAlphabet = ByteString.encodeUtf8(
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
            + "abcdefghijklmnopqrstuvwxyz"
            + "0123456789+/").toByteArray();

    static {
        // The URL-safe alphabet is encoded, but the result is not kept.
        ByteString.encodeUtf8(
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                + "abcdefghijklmnopqrstuvwxyz"
                + "0123456789-_");
    }
}
