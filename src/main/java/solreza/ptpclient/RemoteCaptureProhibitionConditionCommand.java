/*
 * Queries one value through SingleValueQuery and keeps the first four reply bytes as a
 * little-endian int. Success is set only after that read works, and bytes past the fourth are
 * ignored.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RemoteCaptureProhibitionConditionCommand extends SingleValueQuery {

    private static final String TAG = "i6";
    /**
     * -1 marks "not yet read", so isZero stays false until a payload with value 0 arrives.
     */
    private int value = -1;

    public boolean isZero() {
        return this.value == 0;
    }

    public RemoteCaptureProhibitionConditionCommand(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Needs at least four bytes, read little-endian; fewer bytes are logged and leave the
            // value at -1.
            this.value = buffer.getInt();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        // As an unsigned 16-bit value, -12099 is 0xD0BD.
        return (short) -12099;
    }

    public int getValue() {
        return this.value;
    }
}
