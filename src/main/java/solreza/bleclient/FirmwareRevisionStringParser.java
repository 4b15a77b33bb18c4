/*
 * Builds the firmware revision data from the bytes before the first zero byte, decoded as UTF-8.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleFirmwareRevisionStringData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Firmware revision string parser.
 */
public abstract class FirmwareRevisionStringParser {
    public static BleFirmwareRevisionStringData parse(byte[] data) {
        final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        BleFirmwareRevisionStringData value = new BleFirmwareRevisionStringData();
        // array() returns the very array that was wrapped, so the whole input is scanned; an empty
        // value gives "".
        value.setFirmwareRevision(NullTerminatedStringDecoder.decode(byteBuffer.array()));
        return value;
    }
}
