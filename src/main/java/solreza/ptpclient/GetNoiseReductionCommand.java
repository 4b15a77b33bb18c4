/*
 * Queries one byte-sized setting. getOpCode gives the operation code to the SingleValueQuery base,
 * onPayload stores the first reply byte, and getValue returns it.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads one byte from the response data; an empty payload is logged and not marked succeeded.
 */
public class GetNoiseReductionCommand extends SingleValueQuery {

    private static final String TAG = "i5";
    private byte value = (byte) 0;

    public GetNoiseReductionCommand(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // The first byte is taken as signed, so 0xFF reads as -1; any later bytes are ignored.
            this.value = buffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) -12181;
    }

    public byte getValue() {
        return this.value;
    }
}
