/*
 * Passes the whole received array to NullTerminatedStringDecoder.decode and stores the returned
 * string as the serial number.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssSerialNumberStringData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class LssSerialNumberParser {

    public static BleLssSerialNumberStringData parseSerialNumber(byte[] bytes) {

        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleLssSerialNumberStringData state = new BleLssSerialNumberStringData();

        // With no try here, anything decode throws reaches the caller.
        String modelName = NullTerminatedStringDecoder.decode(buffer.array());

        state.setSerialNumber(modelName);

        return state;
    }
}
