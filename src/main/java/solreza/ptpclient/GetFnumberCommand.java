/*
 * Queries one 16-bit setting. getOpCode gives the operation code to the SingleValueQuery base, and
 * onPayload decodes the reply into value, which getValue returns and which stays 0 until a parse
 * succeeds.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a little-endian short; under two bytes of data is logged and not succeeded.
 */
public class GetFnumberCommand extends SingleValueQuery {

    private static final String TAG = "j3";
    private short value = (short) 0;

    public GetFnumberCommand(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // The low byte comes first, so 0x2C 0x01 gives 300; any bytes after the first two are
            // ignored.
            this.value = buffer.getShort();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }

    }

    @Override
    public short getOpCode() {
        return (short) 20487;
    }

    public short getValue() {
        return this.value;
    }
}
