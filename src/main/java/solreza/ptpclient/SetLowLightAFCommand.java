/*
 * Sends value as a one-byte payload under operation code -11910, which is 0xD17A unsigned.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SetLowLightAFCommand extends PayloadCommand {
    private final byte value;
    public SetLowLightAFCommand(PtpSession session, byte value) {
        super(session);
        this.value = value;
    }

    @Override
    public short getOperationCode() {
        // The payload is the single byte value, so byte order has no effect.
        return (short) -11910;
    }

    @Override
    public byte[] getPayload() {
        // A negative byte goes out unchanged: -1 is sent as FF.
        return ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(this.value).array();
    }
}
