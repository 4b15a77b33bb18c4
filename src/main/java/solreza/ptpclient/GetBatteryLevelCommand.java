/*
 * Queries operation 0x5001 and stores the first data byte as an unsigned level from 0 to 255.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;

public class GetBatteryLevelCommand extends SingleValueQuery {
    private static final String TAG = "b2";
    private int level = 0;

    public GetBatteryLevelCommand(PtpSession conn) {
        super(conn);
    }

    @Override
    public void onPayload(PtpPacket payload) {
        ByteBuffer rawData = ByteBuffer.wrap(payload.getData());
        try {
            // Masking undoes sign extension: a raw byte 0xFF is -1 as a Java byte but becomes 255
            // here.
            level = rawData.get() & 0xFF; // (u1)

            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) 0x5001;
    }

    public int getLevel() {
        return level;
    }
}
