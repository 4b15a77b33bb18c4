/*
 * Query under a fixed operation code that keeps the first byte of its response data as the state
 * value.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteStateResponse extends SingleValueQuery {
    private static final String TAG = "n3";
    private byte value = 0;

    public ByteStateResponse(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket responsePacket) {
        ByteBuffer buffer = ByteBuffer.wrap(responsePacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // With no data the read throws, the error is logged, and value and success stay at
            // their defaults.
            value = buffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return -12204;
    }

    public byte getValue() {
        return value;
    }
}
