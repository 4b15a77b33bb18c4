/*
 * Command whose data is the given int as four little-endian bytes, under a fixed operation code.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Int32ParamCommand extends PayloadCommand {

    private final int value;

    public Int32ParamCommand(PtpSession session, int value) {
        super(session);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        // For example, 1 is sent as 01 00 00 00.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(this.value).array();
    }

    @Override
    public short getOperationCode() {
        return (short) -12108;
    }
}
