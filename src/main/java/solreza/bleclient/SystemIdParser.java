/*
 * Reads an eight-byte little-endian system ID into a BleSystemIdData, and yields null when the
 * input is too short.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleSystemIdData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class SystemIdParser {
    private static final String tag = "m0";

    public static BleSystemIdData parseSystemId(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleSystemIdData systemIdData = new BleSystemIdData();
        try {
            // For example, bytes 01 00 00 00 00 00 00 00 give 1. Fewer than eight bytes throws and
            // yields null, and bytes past the eighth are ignored.
            long systemId = buffer.getLong();
            systemIdData.setSystemId(systemId);
            return systemIdData;
        } catch (Throwable t) {
            BleDebugLog.logError(tag, "byte array parse error", t);
            return null;
        }
    }
}
