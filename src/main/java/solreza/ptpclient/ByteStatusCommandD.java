/*
 * Queries one camera setting as a raw byte. The first byte of the response is stored and success
 * is set, and getStatus gives 0 until a payload is parsed.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the automatic white balance type (property -11967) as a little-endian byte.
 */
public class ByteStatusCommandD extends SingleValueQuery {
    private static final String TAG = "ByteStatusCommandD";
    private byte status = 0;

    public ByteStatusCommandD(PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Only one byte is read, so the little-endian order changes nothing, and bytes after
            // it are ignored.
            this.status = buffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) -11967;
    }

    public byte getStatus() {
        return this.status;
    }
}
