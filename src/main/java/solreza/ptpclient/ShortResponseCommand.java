/*
 * Reads a two-byte little-endian answer from the start of the response data and reports success
 * once it is read.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortResponseCommand extends SingleValueQuery {
    private short value = 0;
    private static final String TAG = "c2";

    public ShortResponseCommand(PtpSession ptpSession) {
        super(ptpSession);
    }

    @Override
    public void onPayload(PtpPacket ptpPacket) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(ptpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Bytes 34 12 give 0x1234, which is 4660. With fewer than two bytes getShort throws;
            // the error is logged and value is left as it was.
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
        return 20504;
    }
}
