/*
 * Sends a payload command with operation code 0xD09D whose payload is exactly the one byte given
 * at construction.
 */
package solreza.ptpclient;

public class ByteValueRequest extends PayloadCommand{
    private final byte value;

    public ByteValueRequest(PtpSession session, byte value) {
        super(session);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{value};
    }

    @Override
    public short getOperationCode() {
        return (short)0xD09D;
    }
}
