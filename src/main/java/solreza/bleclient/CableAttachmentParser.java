/*
 * Decodes a cable attachment value: the first four bytes are read as a little-endian int and bit 0
 * becomes the attached flag.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssCableAttachmentData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Cable attachment parser.
 */
public abstract class CableAttachmentParser {
    private static final String TAG = "z";

    public static BleLssCableAttachmentData parse(byte[] data) {
        final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        BleLssCableAttachmentData value = new BleLssCableAttachmentData();
        try {
            // Needs at least four bytes; shorter input underflows and the catch returns null.
            // Example: 01 00 00 00 gives flags 1, so attached is true.
            final int flags = byteBuffer.getInt();
            // --- flag ---
            value.setCableAttachment((flags & 0x0001) > 0);

            return value;
        } catch (Throwable e) {
            BleDebugLog.logError(TAG, "byte array parse error", e);
            return null;
        }
    }
}
