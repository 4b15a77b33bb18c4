/*
 * Query that reads the first two payload bytes as an unsigned little-endian value held in an int.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UnsignedShortResponseCommand extends SingleValueQuery {

    private static final String TAG = "p4";
    private int value = 0;

    public UnsignedShortResponseCommand(PtpSession connection) {
        super(connection);
    }


    @Override
    public short getOpCode() {
        return -11862;
    }

    @Override
    public void onPayload(PtpPacket packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // The mask undoes sign extension: bytes FF FF read as -1 and become 65535.
            value = buffer.getShort() & 65535;
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    public int getValue() {
        return this.value;
    }
}
