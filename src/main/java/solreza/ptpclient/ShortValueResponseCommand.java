/*
 * Query with a fixed op code that reads the response payload as one signed little-endian short.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortValueResponseCommand extends SingleValueQuery {

    private static final String TAG = "r6";
    private short value;

    public ShortValueResponseCommand(PtpSession connection) {
        super(connection);
    }


    @Override
    public short getOpCode() {
        return 20499;
    }

    @Override
    public void onPayload(PtpPacket packet) {
        // Example: payload bytes FE FF give -2.
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            this.value = buffer.getShort();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    public short getValue() {
        return this.value;
    }
}
