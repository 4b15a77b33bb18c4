/*
 * Builds BleSerialNumberStringData by decoding the whole input with NullTerminatedStringDecoder.
 * The buffer and byte order do not change the result, because array() returns the wrapped input
 * array itself.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleSerialNumberStringData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class SerialNumberDataCodec {

    public static BleSerialNumberStringData parse(byte[] bytes) {
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        BleSerialNumberStringData data = new BleSerialNumberStringData();
        data.setSerialNumber(NullTerminatedStringDecoder.decode(buf.array()));
        return data;
    }
}
