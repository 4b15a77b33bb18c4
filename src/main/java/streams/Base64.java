package streams;

/**
 * Base64 alphabets.
 */
public final class Base64 {

    /** The standard Base64 alphabet as bytes. */
    public static final byte[] standardAlphabet = ByteString.Companion.encodeUtf8(
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
            + "abcdefghijklmnopqrstuvwxyz"
            + "0123456789+/").data;

    static {
        // The URL-safe alphabet is encoded, but the result is not kept.
        ByteString.Companion.encodeUtf8(
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                + "abcdefghijklmnopqrstuvwxyz"
                + "0123456789-_");
    }
}
