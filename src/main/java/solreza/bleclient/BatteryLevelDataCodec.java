/*
 * Decodes a battery level from the first byte of the array, read as a signed Java byte; later
 * bytes are ignored. An empty array is logged and yields null.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleBatteryLevelData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BatteryLevelDataCodec {
    private static final String logTag = "d";

    public static BleBatteryLevelData parse(byte[] bytes) {
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        BleBatteryLevelData data = new BleBatteryLevelData();
        try {
            data.setLevel(buf.get());
            return data;
        } catch (Throwable t) {
            BleDebugLog.logError(logTag, "BleBatteryLevelData parse error", t);
            return null;
        }
    }
}
