/*
 * Queries a byte-sized value, keeps the first byte of the response data, and marks success once it
 * is read.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PowerStatusCommand extends SingleValueQuery {
    private static final String TAG = "c6";
    private byte value = 0;

    public PowerStatusCommand(PtpSession ptpSession) {
        super(ptpSession);
    }

    @Override
    public void onPayload(PtpPacket ptpPacket) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(ptpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Empty data throws here; the catch logs it, leaves success unset, and keeps the
            // earlier value, which is 0 for a new instance.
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
        return -12164;
    }
}
