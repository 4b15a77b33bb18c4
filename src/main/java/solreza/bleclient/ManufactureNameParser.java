/*
 * Passes the whole received array to NullTerminatedStringDecoder.decode and stores the returned
 * string as the manufacturer name.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleManufactureNameStringData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ManufactureNameParser {
    public static BleManufactureNameStringData parseManufactureName(byte[] bytes) {
        // A null array makes wrap throw NullPointerException, since nothing here catches it.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleManufactureNameStringData data = new BleManufactureNameStringData();

        String name = NullTerminatedStringDecoder.decode(buffer.array());

        data.setManufactureNameString(name);

        return data;
    }
}
