/*
 * Packs a client device name into a fixed 32-byte field, leaving zeros after the name bytes.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleClientDeviceNameData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class DeviceNameEncoder {
    private static final String tag = "g";

    public static byte[] encode(BleClientDeviceNameData deviceNameData) {
        ByteBuffer buffer = ByteBuffer.allocate(32);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        try {
            // getBytes uses the platform default charset. A name longer than 32 bytes overflows
            // the buffer, and a null name throws; either way the catch returns null.
            buffer.put(deviceNameData.getClientName().getBytes());
            return buffer.array();
        } catch (Throwable t) {
            BleDebugLog.logError(tag, "BleClientDeviceNameData parse error", t);
            return null;
        }
    }
}
