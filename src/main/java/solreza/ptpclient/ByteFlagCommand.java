/*
 * Query that keeps the first byte of its response payload as a flag value.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteFlagCommand extends SingleValueQuery {

    private static final String TAG = "j5";
    private byte value = (byte) 0;

    public ByteFlagCommand(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        // With an empty payload, get() throws BufferUnderflowException, which is logged. The value
        // then keeps its previous content, 0 at first, and success is not set.
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            this.value = buffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) -12176;
    }

    public byte getValue() {
        return this.value;
    }
}
