/*
 * Query under a fixed operation code that keeps the first two bytes of its response data as a
 * little-endian short.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortStateResponse extends SingleValueQuery {
    private static final String TAG = "n4";
    private short value = 0;

    public ShortStateResponse(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket responsePacket) {
        ByteBuffer buffer = ByteBuffer.wrap(responsePacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Fewer than two bytes throws, and the error is logged with success unset; extra bytes
            // are ignored.
            value = buffer.getShort();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return -11721;
    }

    public short getValue() {
        return value;
    }
}
