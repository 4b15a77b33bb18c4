/*
 * Queries opcode -12059, which is 0xD0E5 as an unsigned 16-bit code. From the reply data it keeps
 * the first 16 bits, read little-endian, as the value and marks success.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortValueOperation extends SingleValueQuery {
    private static final String TAG = "t3";
    private short value = 0;

    public ShortValueOperation(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData())
                .order(ByteOrder.LITTLE_ENDIAN);

        try {
            // Data shorter than two bytes throws BufferUnderflowException, which is logged; value
            // stays 0 and success stays unset. Bytes after the first two are ignored.
            value = buffer.getShort();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return -12059;
    }

    public short getValue() {
        return value;
    }
}
