/*
 * Reads a single-value query reply as a boolean: onPayload takes the first payload byte and marks
 * the query succeeded once that byte has been read.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Bool値を返信するコマンドの定義。
 *
 */
public class BoolValueCommand extends SingleValueQuery {

    private static final String logTag = "x3";

    /** Response値 */
    private boolean enabled = false;

    @Override
    public short getOpCode() {
        return -12063;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public BoolValueCommand(final PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(final PtpPacket packet) {

        final ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);

        try {

            // Only a byte of exactly 1 gives true; 0, 2 or 0xFF all give false. An empty payload
            // throws BufferUnderflowException, which is caught below, so enabled keeps its false
            // default and success is never set.
            this.enabled = (buffer.get() == 1);
            setSucceeded(true);

        } catch (final Exception e) {
            PtpLogger.error(logTag, "command response deserialize error", e);
        }

    }

}
