/*
 * Query under a fixed operation code whose response is the single byte at the start of the data,
 * read on payload.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BytePropertyResponse extends SingleValueQuery {
    private static final String TAG = "m3";
    private byte value = 0;

    public BytePropertyResponse(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket responsePacket) {
        ByteBuffer buffer = ByteBuffer.wrap(responsePacket.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Empty data throws BufferUnderflowException here, which is logged, leaving value 0
            // and success unset.
            value = buffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return -11984;
    }

    public byte getValue() {
        return value;
    }
}
