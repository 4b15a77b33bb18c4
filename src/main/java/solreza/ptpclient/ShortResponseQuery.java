/*
 * Sends operation code -12064 and reads the reply payload's first two bytes as a little-endian
 * short, so bytes 0x34, 0x12 give 0x1234 (4660).
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortResponseQuery extends SingleValueQuery {
    private static final String logTag = "w3";
    private short value;
    public ShortResponseQuery(PtpSession session) {
        super(session);
        this.value = 0;
    }

    @Override
    public short getOpCode() {
        return (short) -12064;
    }

    @Override
    public void onPayload(final PtpPacket ptpPacket) {
        ByteBuffer order = ByteBuffer.wrap(ptpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
        // Fewer than two bytes makes getShort throw; the error is logged, value keeps its prior
        // value and success stays unset.
        try {
            this.value = order.getShort();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(logTag, "command response deserialize error", e);
        }
    }

    public short getValue() {
        return this.value;
    }
}
