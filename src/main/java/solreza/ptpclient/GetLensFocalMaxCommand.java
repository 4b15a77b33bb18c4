/*
 * Queries one 32-bit setting. getOpCode gives the operation code to the SingleValueQuery base,
 * onPayload decodes the reply into value, and getValue returns it.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GetLensFocalMaxCommand extends SingleValueQuery {
    private static final String TAG = "u3";
    private int value = 0;

    public GetLensFocalMaxCommand(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData())
                .order(ByteOrder.LITTLE_ENDIAN);

        try {
            // Needs four bytes, read low byte first; a shorter payload throws, is logged, and
            // leaves value and success unchanged.
            value = buffer.getInt();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        // -12060 is the short form of 0xD0E4.
        return -12060;
    }

    public int getValue() {
        return value;
    }
}
