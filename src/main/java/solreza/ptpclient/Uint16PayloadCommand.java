/*
 * Sends one 16-bit value as a two-byte little-endian payload under a fixed operation code; for
 * example, 0x1234 goes out as bytes 34 12.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Uint16PayloadCommand extends PayloadCommand {
    private final short value;

    public Uint16PayloadCommand(PtpSession connection, short val) {
        super(connection);
        this.value = val;
    }

    @Override
    public byte[] getPayload() {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(this.value).array();
    }

    @Override
    public short getOperationCode() {
        return (short) -11861;
    }
}
