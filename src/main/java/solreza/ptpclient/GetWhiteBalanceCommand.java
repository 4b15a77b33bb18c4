/*
 * Queries one 16-bit value with operation code 20485 (0x5005); onPayload decodes it from the reply
 * data and marks the query succeeded.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a little-endian short from the response data; fewer than two bytes is logged, not
 * succeeded.
 */
public class GetWhiteBalanceCommand extends SingleValueQuery {

    private static final String TAG = "i7";
    private short value = (short) 0;

    public GetWhiteBalanceCommand(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Data bytes {0x34, 0x12} give 0x1234 (4660), and bytes past the first two are
            // ignored; on a short reply value keeps its earlier content, 0 for a new instance.
            this.value = buffer.getShort();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) 20485;
    }

    public short getValue() {
        return this.value;
    }
}
