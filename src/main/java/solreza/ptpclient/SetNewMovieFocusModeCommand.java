/*
 * Sends value as a one-byte payload under operation code 0xD1FA, which the cast turns into -11782.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SetNewMovieFocusModeCommand extends PayloadCommand {

    /**
     * Fixed at construction; a negative byte such as -6 is sent as FA.
     */
    private final byte value;

    public SetNewMovieFocusModeCommand(PtpSession ptpSession, byte value) {
        super(ptpSession);

        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        // The payload is exactly one byte, so the byte order setting has no effect on the result.
        return ByteBuffer.allocate(1)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(value)
                .array();
    }

    @Override
    public short getOperationCode() {
        // The cast is needed because 0xD1FA is above Short.MAX_VALUE as an int literal; it becomes
        // a negative short.
        return (short) 0xD1FA;
    }
}
