/*
 * Builds the hardware revision data from the bytes before the first zero byte, decoded as UTF-8.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleHardwareRevisionStringData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Hardware revision string parser.
 */
public abstract class HardwareRevisionStringParser {
    public static BleHardwareRevisionStringData parse(byte[] data) {
        final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        BleHardwareRevisionStringData value = new BleHardwareRevisionStringData();
        // array() returns the very array that was wrapped, so the whole input is scanned; an empty
        // value gives "".
        value.setHardwareRevision(NullTerminatedStringDecoder.decode(byteBuffer.array()));
        return value;
    }
}
