/*
 * Queries one byte-sized setting. getOpCode gives the operation code to the SingleValueQuery base,
 * onPayload stores the first reply byte, and getValue returns it.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the first byte of the response payload; the value stays 0 unless parsing succeeds.
 */
public class GetFlickerReductionSettingCommand extends SingleValueQuery {

    private static final String TAG = "i3";
    /**
     * Only a successful parse overwrites this, so a failed later reply keeps the earlier value.
     */
    private byte value = (byte) 0;

    public GetFlickerReductionSettingCommand(PtpSession session) {
        super(session);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        // Byte order has no effect on a one-byte read; any bytes after the first are ignored.
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // An empty payload throws BufferUnderflowException here, which is logged and leaves
            // succeeded unset.
            this.value = buffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return (short) -12105;
    }

    public byte getValue() {
        return this.value;
    }
}
