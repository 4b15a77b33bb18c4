/*
 * Holds a signed 16-bit answer taken from the first two bytes of the response data, low byte
 * first.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortValueQueryCommand extends SingleValueQuery {
    private short value;
    private static final String TAG = "c5";

    public ShortValueQueryCommand(PtpSession ptpSession) {
        super(ptpSession);
        this.value = 0;
    }

    @Override
    public void onPayload(PtpPacket ptpPacket) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(ptpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Bytes FF 7F give 32767, and FF FF give -1; shorter data throws, which is logged
            // without setting success.
            this.value = byteBuffer.getShort();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    public short getValue() {
        return this.value;
    }

    @Override
    public short getOpCode() {
        return -11718;
    }
}
