/*
 * Sends value as two little-endian bytes under operation code -11776, which is 0xD200 as an
 * unsigned 16-bit value.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SetActivePicCtrlItemCommand extends PayloadCommand {
    private final short value;

    public SetActivePicCtrlItemCommand(PtpSession session, short value) {
        super(session);
        this.value = value;
    }

    @Override
    public short getOperationCode() {
        // Sent as a signed short; the payload is the value as 2 little-endian bytes.
        return (short) -11776;
    }

    @Override
    public byte[] getPayload() {
        // A negative value goes out in two's complement: -1 becomes FF FF.
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(this.value).array();
    }
}
