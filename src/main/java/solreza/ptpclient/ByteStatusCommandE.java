/*
 * Queries one camera setting as a raw byte. onPayload keeps the first byte of the response and
 * sets success, and getStatus returns 0 until then.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the face detection setting (property -12131) as a little-endian byte.
 */
public class ByteStatusCommandE extends SingleValueQuery {
    private static final String TAG = "ByteStatusCommandE";
    private byte status = 0;

    public ByteStatusCommandE(PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Only the first byte is used, so byte order has no effect, and any further bytes are
            // skipped.
            this.status = buffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) -12131;
    }

    public byte getStatus() {
        return this.status;
    }
}
