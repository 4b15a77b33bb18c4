/*
 * Queries one byte-sized setting. getOpCode gives the operation code to the SingleValueQuery base,
 * onPayload stores the first reply byte in status and marks success, and getStatus returns it.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the compression setting (property 20484) as a little-endian byte.
 */
public class GetCompressionSettingCommand extends SingleValueQuery {
    private static final String TAG = "GetCompressionSettingCommand";
    private byte status = 0;

    public GetCompressionSettingCommand(PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Only the first byte is read; an empty payload throws, is logged, and leaves status
            // unchanged and success unset.
            this.status = buffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) 20484;
    }

    public byte getStatus() {
        return this.status;
    }
}
