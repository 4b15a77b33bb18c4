/*
 * Queries one 32-bit value. getOpCode gives the operation code to the SingleValueQuery base,
 * onPayload decodes the reply into value, and getValue returns it.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * int値を返信するコマンドの定義。
 *
 */
public class GetMovieRecProhibitionConditionCommand extends SingleValueQuery {

    private static final String logTag = "d4";

    /** Response値 */
    private int value = -1;

    @Override
    public short getOpCode() {
        // -12124 as a short is 0xD0A4.
        return -12124;
    }

    /**
     * Returns -1 until a four-byte reply parses, but a reply can carry -1 as well, so -1 alone
     * does not show whether a reply arrived.
     */
    public int getValue() {
        return this.value;
    }

    public GetMovieRecProhibitionConditionCommand(final PtpSession connection) {
        super(connection);

    }

    @Override
    public void onPayload(final PtpPacket packet) {

        final ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);

        try {

            // Needs at least 4 bytes, otherwise an exception is logged and success is not set.
            this.value = buffer.getInt();
            setSucceeded(true);

        } catch (final Exception e) {
            PtpLogger.error(logTag, "command response deserialize error", e);
        }

    }

}
