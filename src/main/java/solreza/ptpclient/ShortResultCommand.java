/*
 * Queries operation 0xD1F8 and reads the first two reply bytes as a little-endian short, which
 * getValue returns.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortResultCommand extends SingleValueQuery {
    private static final String TAG = "l4";
    private short value = 0;

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        // Fewer than two bytes throws BufferUnderflowException, which is logged; value stays 0 and
        // success is not set. For example, FE FF reads as -2.
        try {
            this.value = buffer.getShort();
            this.setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short)0xD1F8;
    }

    public short getValue() {
        return value;
    }

    public ShortResultCommand(PtpSession session) {
        super(session);
    }

}
