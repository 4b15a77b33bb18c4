/*
 * Queries one 16-bit value. getOpCode names the operation for the SingleValueQuery base, and
 * onPayload decodes the reply into value, which getValue returns.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * short値を返信するコマンドの定義。
 *
 */
public class GetActivePicCtrlItemCommand extends SingleValueQuery {

    private static final String logTag = "y1";

    /** Response値 */
    private short value = 0;

    @Override
    public short getOpCode() {
        // -11776 as a short is 0xD200.
        return -11776;
    }

    public short getValue() {
        return this.value;
    }

    public GetActivePicCtrlItemCommand(final PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(final PtpPacket packet) {

        // Little-endian order means the bytes 0x01 0x02 read as 0x0201.
        final ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);

        try {

            // A payload shorter than 2 bytes throws, and the command is not marked succeeded.
            this.value = buffer.getShort();
            setSucceeded(true);

        } catch (final Exception e) {
            PtpLogger.error(logTag, "command response deserialize error", e);
        }

    }

}
