/*
 * Queries operation 0xd1f0 and keeps the first byte of the returned data as a signed mode value,
 * exposed by getMode.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GetApplicationModeCommand extends SingleValueQuery {
    private static final String TAG = "a2";
    private byte value = 0;

    public GetApplicationModeCommand(PtpSession conn) {
        super(conn);
    }

    /**
     * With empty data the read underflows. The error is logged, success stays unset, and the mode
     * keeps its previous value, which starts at 0.
     */
    @Override
    public void onPayload(PtpPacket payload) {
        ByteBuffer rawData = ByteBuffer.wrap(payload.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            value = rawData.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) 0xd1f0;
    }

    public byte getMode() {
        return value;
    }
}
