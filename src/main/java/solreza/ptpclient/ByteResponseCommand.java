/*
 * Holds the result of a single-value query whose answer is one byte, read from the start of the
 * response data in onPayload.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteResponseCommand extends SingleValueQuery {
    private byte value = 0;
    private static final String TAG = "b5";

    public ByteResponseCommand(PtpSession ptpSession) {
        super(ptpSession);
    }

    @Override
    public void onPayload(PtpPacket ptpPacket) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(ptpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            this.value = byteBuffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    public byte getValue() {
        return this.value;
    }

    @Override
    public short getOpCode() {
        return -11783;
    }
}
