/*
 * Decodes a 7-byte PnP ID value: a vendor ID source byte followed by vendor ID, product ID and
 * product version as little-endian 16-bit values. It returns null after logging if the array is
 * too short or Source.valueOf throws.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BlePnpIdData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class PnpIdDataCodec {
    private static final String logTag = "b0";

    public static BlePnpIdData parse(byte[] bytes) {
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        BlePnpIdData data = new BlePnpIdData();
        try {
            data.setVendorIdSource(BlePnpIdData.Source.valueOf(buf.get()));
            // Little-endian order matters from here on. Example: bytes 0x34 0x12 after the source
            // byte give a vendorId of 0x1234.
            data.setVendorId(buf.getShort());
            data.setProductId(buf.getShort());
            data.setProductVersion(buf.getShort());
            return data;
        } catch (Throwable t) {
            BleDebugLog.logError(logTag, "byte array parse error", t);
            return null;
        }
    }
}
