/*
 * Query whose reply payload begins with a little-endian 16-bit value. onPayload stores that value
 * and marks success, and getValue returns it, which is 0 until then.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PtpGetSecondShortTransaction extends SingleValueQuery {
    private final static String logTag = "s4";
    private short value = 0;

    @Override
    public void onPayload(PtpPacket data) {
        // Reads just the first two bytes, so {0x01, 0x00} gives 1. Fewer than two bytes throw
        // BufferUnderflowException, which is logged, and value and success stay as they were.
        ByteBuffer buffer = ByteBuffer.wrap(data.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            value = buffer.getShort();
            this.setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(logTag, "command response deserialize error", e);
        }
    }

    public short getValue() {
        return value;
    }

    @Override
    public short getOpCode() {
        return (short) -11863;
    }

    public PtpGetSecondShortTransaction(PtpSession connection) {
        super(connection);
    }
}
