/*
 * Sends a payload command with operation code 0xD141 whose payload is exactly the one byte passed
 * to the constructor.
 */
package solreza.ptpclient;

public class BytePayloadRequest extends PayloadCommand {
    private final byte value;

    public BytePayloadRequest(PtpSession session, byte value) {
        super(session);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{value};
    }

    @Override
    public short getOperationCode() {
        return (short) 0xD141;
    }
}
