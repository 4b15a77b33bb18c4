/*
 * Sends a fixed operation code with the int value as four little-endian bytes.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntParameterCommand extends PayloadCommand {
    private final int value;

    public IntParameterCommand(PtpSession connection, int value2) {
        super(connection);
        this.value = value2;
    }

    @Override
    public short getOperationCode() {
        return -11901;
    }

    @Override
    public byte[] getPayload() {
        // Example: 258 becomes the bytes 02 01 00 00.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(this.value).array();
    }
}
