/*
 * Queries one camera setting and keeps its raw byte. onPayload takes the first byte of the
 * response and marks success, and getStatus returns 0 until then.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the low-light AF setting (property -11910) as a little-endian byte.
 */
public class ByteStatusCommandB extends SingleValueQuery {
    private static final String TAG = "ByteStatusCommandB";
    private byte status = 0;

    public ByteStatusCommandB(PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Only the first byte is read, so byte order does not matter; extra bytes are ignored.
            this.status = buffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) -11910;
    }

    public byte getStatus() {
        return this.status;
    }
}
