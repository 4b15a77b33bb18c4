/*
 * Sends a fixed operation code with a one-byte payload holding the value given at construction; it
 * differs from ByteSettingCommand only in that code.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteParameterCommand extends PayloadCommand {
    private final byte value;

    public ByteParameterCommand(PtpSession connection, byte value2) {
        super(connection);
        this.value = value2;
    }

    @Override
    public short getOperationCode() {
        return -12204;
    }

    @Override
    public byte[] getPayload() {
        // Byte order has no effect on a single byte, so the array is just the value.
        return ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(this.value).array();
    }
}
