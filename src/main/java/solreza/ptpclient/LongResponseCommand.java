/*
 * Reads a single-value query reply as a 64-bit little-endian signed long and marks the query
 * succeeded only when eight bytes could be read.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Long値を返信するコマンドの定義。
 *
 */
public class LongResponseCommand extends SingleValueQuery {

    private static final String logTag = "y3";

    /** Response値 */
    private long value = 0;

    @Override
    public short getOpCode() {
        return -12057;
    }

    public long getValue() {
        return this.value;
    }

    public LongResponseCommand(final PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(final PtpPacket packet) {

        final ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);

        try {

            // Example: the bytes 01 00 00 00 00 00 00 00 give 1. Fewer than eight bytes throw
            // BufferUnderflowException, caught below, so value stays 0 and success is never set.
            this.value = buffer.getLong();
            setSucceeded(true);

        } catch (final Exception e) {
            PtpLogger.error(logTag, "command response deserialize error", e);
        }

    }

}
