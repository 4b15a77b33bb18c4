/*
 * Queries operation 0xD100 and splits the first little-endian int of the reply into its upper and
 * lower 16-bit halves, which getHigh and getLow return.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PairResponseCommand extends SingleValueQuery {
    private static final String TAG = "k6";
    private int high = 0;
    private int low = 0;

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            int value = buffer.getInt();
            // The mask removes the sign bits left by the arithmetic shift: 0xFFFF0001 gives high
            // 0xFFFF rather than -1 and low 1, while 0x00020001 gives high 2 and low 1.
            this.high = (value >> 16) & 0xFFFF;
            this.low = value & 0xFFFF;
            this.setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }

    }

    @Override
    public short getOpCode() {
        return (short) 0xD100;
    }

    public PairResponseCommand(PtpSession session) {
        super(session);
    }

    public int getLow() {
        return low;
    }

    public int getHigh() {
        return high;
    }
}
