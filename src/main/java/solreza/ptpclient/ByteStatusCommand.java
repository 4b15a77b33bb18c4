/*
 * Reads a one-byte answer from the response data into an int and marks success only when that byte
 * was present.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteStatusCommand extends SingleValueQuery {
    private static final String TAG = "c3";
    private int value;

    public ByteStatusCommand(PtpSession ptpSession) {
        super(ptpSession);
        this.value = 0;
    }

    @Override
    public void onPayload(PtpPacket ptpPacket) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(ptpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // The signed byte widens to int, so a response byte 0xFF yields -1, not 255; with
            // empty data the exception is logged and value stays unchanged.
            this.value = byteBuffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public short getOpCode() {
        return -11855;
    }
}
