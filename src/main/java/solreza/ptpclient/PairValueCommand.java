/*
 * Queries operation 0xd1a8, reads a little-endian 32-bit value, and splits it into two unsigned
 * 16-bit halves returned by getHigh and getLow.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 2byte値ペアの取得コマンド
 */
public class PairValueCommand extends SingleValueQuery {
    private static final String TAG = "k6";
    private int low = 0;
    private int high = 0;

    public PairValueCommand(PtpSession conn) {
        super(conn);
    }

    @Override
    public void onPayload(PtpPacket payload) {
        ByteBuffer rawData = ByteBuffer.wrap(payload.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            int value = rawData.getInt(); // (u4)

            // Bytes 34 12 78 56 give 0x56781234, so high is 0x5678 and low is 0x1234. The mask
            // also clears the sign bits that the arithmetic shift copies in when the top bit is
            // set.
            high = (value >> 0x10) & 0xFFFF;
            low =  value & 0xFFFF;

            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) 0xd1a8;
    }

    public int getLow() {
        return low;
    }

    public int getHigh() {
        return high;
    }
}
