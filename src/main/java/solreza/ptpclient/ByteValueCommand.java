/*
 * Reads one byte from a response payload for a query with a fixed operation code, and marks the
 * command succeeded only after that byte has been read.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteValueCommand extends SingleValueQuery {

    private static final String TAG17 = "d5";

    private byte value = 0;

    public ByteValueCommand(PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        // The payload is read little-endian, but order has no effect on a single byte. An empty
        // payload makes get() throw, which is logged and leaves the value at 0 and the command
        // unsucceeded.
        ByteBuffer order = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            this.value = order.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG17, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return -12191;
    }

    public byte getValue() {
        return this.value;
    }
}
