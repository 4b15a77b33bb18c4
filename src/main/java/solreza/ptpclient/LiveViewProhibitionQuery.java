/*
 * Asks for one 32-bit value with operation code -11868 (0xD1A4 as an unsigned short), decodes it
 * little-endian from the reply, and exposes it both raw and as a zero-means-success test.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LiveViewProhibitionQuery extends SingleValueQuery {

    private static final String TAG16 = "d4";

    /**
     * Only a successful decode replaces this, so getValue returns -1 until one happens.
     */
    private int value = -1;

    public LiveViewProhibitionQuery(PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(PtpPacket packet) {
        // A reply under four bytes throws here, which leaves value at -1 and the command
        // unsucceeded.
        ByteBuffer order = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);
        try {
            // Data bytes {1, 0, 0, 0} give 1, which isSuccess then reports as false.
            this.value = order.getInt();
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG16, "command response deserialize error", e);
        }
    }

    @Override
    public short getOpCode() {
        return -11868;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * True only for a parsed value of 0; the initial -1 counts as not successful.
     */
    public boolean isSuccess() {
        return this.value == 0;
    }
}
