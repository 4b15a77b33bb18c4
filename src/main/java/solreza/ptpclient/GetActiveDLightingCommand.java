/*
 * Reads a setting whose reply may be one or two bytes and records which width arrived. onPayload
 * chooses the read by payload length, stores the signed result in value and sets byteSized, and
 * callers use the two together to read the number.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 単一の値（byte or short）を返信するコマンドの定義。
 *
 */
public class GetActiveDLightingCommand extends SingleValueQuery {

    private static final String logTag = "x1";

    /** Response値 */
    private short value = 0;

    /** Byte値かどうかを示す。(true = Byte値, false = 2byte値) */
    private boolean byteSized;

    @Override
    public short getOpCode() {
        // -11954 as a short is 0xD14E.
        return -11954;
    }

    public short getValue() {
        return this.value;
    }

    public boolean isByteSized() {
        return byteSized;
    }

    public GetActiveDLightingCommand(final PtpSession connection) {
        super(connection);
    }

    @Override
    public void onPayload(final PtpPacket packet) {

        final ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);

        try {

            // Payloads of any length other than 1 or 2 still count as success, with value and
            // byteSized left unchanged.
            if (packet.getData().length == 1) {
                // A single byte is sign-extended, so 0xFF becomes -1.
                this.value = buffer.get();
                this.byteSized = true;
            } else if (packet.getData().length == 2) {
                // The two bytes are joined low byte first, so 0x34 0x12 gives 0x1234.
                this.value = buffer.getShort();
                this.byteSized = false;
            }

            setSucceeded(true);

        } catch (final Exception e) {
            PtpLogger.error(logTag, "command response deserialize error", e);
        }

    }

}
