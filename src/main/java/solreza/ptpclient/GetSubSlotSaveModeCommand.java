/*
 * Queries one byte-sized setting. getOpCode gives the operation code to the SingleValueQuery base,
 * onPayload stores the first reply byte, and getValue returns it.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a single byte from the data phase of operation 0xD148.
 */
public class GetSubSlotSaveModeCommand extends SingleValueQuery {
    private static final String TAG = "l6";
    private byte value = 0;

    @Override
    public void onPayload(PtpPacket packet) {
        // An empty payload makes get() throw, leaving the previous value and success unset.
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            this.value = buffer.get();
            this.setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        // 0xD148 is an int literal above the short range, so the cast wraps it to a negative
        // short.
        return (short)0xD148;
    }

    public byte getValue() {
        return value;
    }

    public GetSubSlotSaveModeCommand(PtpSession session) {
        super(session);
    }

}
