/*
 * Queries one 16-bit setting. getOpCode gives the operation code to the SingleValueQuery base,
 * onPayload decodes the reply into value, and getValue returns it.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a 16-bit little-endian value from operation 0x500A.
 */
public class GetFocusModeCommand extends SingleValueQuery {
    private static final String TAG = "l3";
    private short value = 0;

    @Override
    public void onPayload(PtpPacket packet) {
        // Fewer than two bytes make getShort throw, leaving the previous value and success unset.
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // The read is signed, so the bytes 0xFF 0xFF give -1; a caller that wants the unsigned
            // value must mask it with 0xFFFF.
            this.value = buffer.getShort();
            this.setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short)0x500A;
    }

    public short getValue() {
        return value;
    }

    public GetFocusModeCommand(PtpSession session) {
        super(session);
    }

}
