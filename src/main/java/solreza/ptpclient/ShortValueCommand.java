/*
 * Queries operation 0x500f and stores the first two data bytes, read little-endian, as an unsigned
 * value from 0 to 65535.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 2byte(0-65535)値の取得コマンド
 */
public class ShortValueCommand extends SingleValueQuery {
    private static final String TAG = "a3";
    private int value = 0;

    public ShortValueCommand(PtpSession conn) {
        super(conn);
    }

    @Override
    public void onPayload(PtpPacket payload) {
        ByteBuffer rawData = ByteBuffer.wrap(payload.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // The mask keeps the value unsigned: bytes FF FF read as short -1 and become 65535.
            // Fewer than two bytes underflow into the logged error path.
            value = rawData.getShort() & 0xFFFF; // (u2)

            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) 0x500f;
    }

    public int getValue() {
        return value;
    }
}
