/*
 * Queries operation 0x5008 and reads the first four reply bytes as a little-endian int, which
 * getValue returns.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntResponseCommand extends SingleValueQuery {
    private static final String TAG = "k3";
    private int value = 0;

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        // Fewer than four bytes throws BufferUnderflowException, which is logged; value stays 0
        // and success is not set. For example, 01 00 00 00 reads as 1.
        try {
            this.value = buffer.getInt();
            this.setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }

    }

    @Override
    public short getOpCode() {
        return (short) 0x5008;
    }

    public int getValue() {
        return value;
    }

    public IntResponseCommand(PtpSession session) {
        super(session);
    }
}
