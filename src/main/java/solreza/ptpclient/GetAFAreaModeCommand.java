/*
 * Queries one 16-bit setting. getOpCode gives the operation code to the SingleValueQuery base,
 * onPayload decodes the reply into value, and getValue returns it.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GetAFAreaModeCommand extends SingleValueQuery {
    private static final String logTag = "w1";
    /**
     * Only a successful parse overwrites this, so when a command is reused and a later reply
     * fails, it keeps the last good value.
     */
    private short value = 0;
    public GetAFAreaModeCommand(PtpSession session) {
        super(session);
    }

    @Override
    public short getOpCode() {
        return (short) 20508;
    }

    /**
     * Reads the first 2 bytes as a little-endian short. With fewer bytes the underflow is caught,
     * value stays 0, and success is not set.
     */
    @Override
    public void onPayload(final PtpPacket ptpPacket) {
        ByteBuffer order = ByteBuffer.wrap(ptpPacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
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
