/*
 * Sends value as two little-endian bytes under operation code 20487, which is 0x5007.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SetFnumberCommand extends PayloadCommand {
    private final short value;

    public SetFnumberCommand(PtpSession session, short value) {
        super(session);
        this.value = value;
    }

    @Override
    public short getOperationCode() {
        // Same payload layout as ShortCommand; only the operation code differs.
        return 20487;
    }

    @Override
    public byte[] getPayload() {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        // The order must be set before putShort; otherwise the default big-endian order would send
        // 0x0102 as 01 02 instead of 02 01.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(value);
        return buffer.array();
    }
}
