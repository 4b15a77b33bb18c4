/*
 * Queries one byte-sized setting. getOpCode gives the operation code to the SingleValueQuery base,
 * onPayload stores the first reply byte, and getValue returns it.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads one signed byte from the response payload.
 */
public class GetMovieFlickerReductionSettingCommand extends SingleValueQuery {

    private static final String TAG = "r4";
    private byte value = 0;

    public GetMovieFlickerReductionSettingCommand(PtpSession connection) {
        super(connection);
    }


    @Override
    public short getOpCode() {
        return -12236;
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // An empty payload throws and leaves value 0 with success unset.
            this.value = buffer.get();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    public byte getValue() {
        return this.value;
    }
}
