/*
 * Queries operation 0xd0b4 and stores the first four data bytes, read little-endian, as one int.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 4byte値の取得コマンド
 */
public class IntValueCommand extends SingleValueQuery {
    private static final String TAG = "b3";
    private int value = 0;

    public IntValueCommand(PtpSession conn) {
        super(conn);
    }

    @Override
    public void onPayload(PtpPacket payload) {
        ByteBuffer rawData = ByteBuffer.wrap(payload.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Bytes 01 00 00 00 give 1. The int is not masked, so FF FF FF FF gives -1. Fewer than
            // four bytes underflow into the logged error path.
            value = rawData.getInt(); // (u4)

            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) 0xd0b4;
    }

    public int getValue() {
        return value;
    }
}
