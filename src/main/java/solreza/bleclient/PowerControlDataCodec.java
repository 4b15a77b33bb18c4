/*
 * Maps the power control setting to and from a single byte. parse looks up
 * BlePowerControlData.Types by the first byte and returns null after logging on empty input or a
 * failed lookup. serialize writes the type's own byte into a one-byte array.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BlePowerControlData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class PowerControlDataCodec {
    private static final String logTag = "d0";

    public static BlePowerControlData parse(byte[] bytes) {
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        BlePowerControlData data = new BlePowerControlData();
        try {
            data.setPowerControl(BlePowerControlData.Types.valueOf(buf.get()));
            return data;
        } catch (Throwable t) {
            BleDebugLog.logError(logTag, "byte array parse error", t);
            return null;
        }
    }

    public static byte[] serialize(BlePowerControlData data) {
        // One byte holds the whole value, so byte order has no effect here.
        ByteBuffer buf = ByteBuffer.allocate(1);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(data.getPowerControl().getByte());
        return buf.array();
    }
}
