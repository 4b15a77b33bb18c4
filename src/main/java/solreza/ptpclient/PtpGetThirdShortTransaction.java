/*
 * Query whose reply starts with a little-endian 16-bit value. onPayload stores it and marks
 * success, and getValue returns it; the field has no initializer, so it holds Java's default of 0
 * until then.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PtpGetThirdShortTransaction extends SingleValueQuery {
    private final static String logTag = "s6";
    private short value;

    @Override
    public void onPayload(PtpPacket data) {
        // Only the first two bytes count, so {0xFF, 0xFF} gives -1. A shorter payload throws
        // BufferUnderflowException, which is logged, and the value and success flag are untouched.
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
        return (short) -12042;
    }

    public PtpGetThirdShortTransaction(PtpSession connection) {
        super(connection);
    }
}
