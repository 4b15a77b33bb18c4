/*
 * Passes the whole received array to NullTerminatedStringDecoder.decode and stores the returned
 * string as the model number.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleModelNumberStringData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ModelNumberParser {
    public static BleModelNumberStringData parseModelNumber(byte[] bytes) {
        // A null array makes wrap throw NullPointerException, since nothing here catches it.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleModelNumberStringData data = new BleModelNumberStringData();

        String modelName = NullTerminatedStringDecoder.decode(buffer.array());

        data.setModelNumber(modelName);

        return data;
    }
}
