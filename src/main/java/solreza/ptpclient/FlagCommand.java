/*
 * Queries operation 0xD09C and keeps the first byte of the reply; isOn reports whether that byte
 * equals 1.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FlagCommand extends SingleValueQuery {
    private static final String TAG = "j6";
    private byte status = 0;

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        // An empty payload throws BufferUnderflowException, which is logged; status stays 0 and
        // success is not set.
        try {
            this.status = buffer.get();
            this.setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }

    }

    @Override
    public short getOpCode() {
        return (short) 0xD09C;
    }

    public FlagCommand(PtpSession session) {
        super(session);
    }

    public boolean isOn() {
        // Only exactly 1 counts as on, so 2 or 0xFF give false.
        return this.status==1;
    }
}
