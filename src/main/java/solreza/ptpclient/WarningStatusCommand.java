/*
 * Queries one value through SingleValueQuery and keeps the first four reply bytes as a
 * little-endian int, read back through getWarningStatus.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the warning status (property -12030) as a little-endian int.
 */
public class WarningStatusCommand extends SingleValueQuery {
    private static final String TAG = "WarningStatusCommand";
    private int status = 0;

    public WarningStatusCommand(PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // A reply under four bytes throws, is logged, and leaves status at 0 with success
            // unset. The -12030 in getOpCode is 0xD102 unsigned.
            this.status = buffer.getInt();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) -12030;
    }

    public int getWarningStatus() {
        return this.status;
    }
}
