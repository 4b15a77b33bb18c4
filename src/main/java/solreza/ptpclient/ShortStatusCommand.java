/*
 * Queries one value through SingleValueQuery and keeps the first two reply bytes as a
 * little-endian short; -12176 is 0xD070 unsigned.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the high-ISO noise reduction setting (property -12176) as a little-endian short.
 */
public class ShortStatusCommand extends SingleValueQuery {
    private static final String TAG = "ShortStatusCommand";
    private short status = 0;

    public ShortStatusCommand(PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // A reply under two bytes throws, is logged, and leaves status at 0 without success. A
            // 0 from getStatus therefore means something only if the query succeeded.
            this.status = buffer.getShort();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) -12176;
    }

    public short getStatus() {
        return this.status;
    }
}
