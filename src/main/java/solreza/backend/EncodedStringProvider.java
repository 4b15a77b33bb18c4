/*
 * Builds a fixed string from an embedded byte table on every toString call.
 */
package solreza.backend;

public final class EncodedStringProvider {
    @Override
    public final String toString() {
        // Each int literal is cast to byte, which keeps only its low eight bits. The String
        // constructor then decodes the bytes with the platform default charset.
        byte[] bs = {(byte) 233992501, (byte) 12901, (byte) 6964, (byte) 172158264, (byte) 1894, (byte) 1072,
                (byte) 72034, (byte) 272481, (byte) 27074099, (byte) 191097137, (byte) 36964, (byte) 103986,
                (byte) 70454, (byte) 50, (byte) 435764, (byte) 10507831, (byte) 17958711, (byte) 39014, (byte) 4126005,
                (byte) 2401, (byte) 1262392, (byte) 19436599, (byte) 509063737, (byte) 63581491, (byte) 1075,
                (byte) 19513, (byte) 1947014753, (byte) 566, (byte) 865, (byte) 56, (byte) 1125, (byte) 106340};
        return new String(bs);
    }
}
