/*
 * Handles replies the same way as ShortStatusCommand but for code -12258, which is 0xD01E, the
 * code SetWbColorTempCommand sends.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the white balance colour temperature (property -12258) as a little-endian short.
 */
public class ShortStatusCommandB extends SingleValueQuery {
    private static final String TAG = "ShortStatusCommandB";
    private short status = 0;

    public ShortStatusCommandB(PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Only bytes 0 and 1 are read, so a reply of 88 13 00 00 yields 5000. A shorter reply
            // is logged and keeps status at 0 with success unset.
            this.status = buffer.getShort();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) -12258;
    }

    public short getStatus() {
        return this.status;
    }
}
