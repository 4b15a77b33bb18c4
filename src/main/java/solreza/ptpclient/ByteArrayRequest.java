/*
 * Payload command that sends operation code -12176 with a one-byte payload holding the
 * constructor's value.
 */
package solreza.ptpclient;

public class ByteArrayRequest extends PayloadCommand {
    private final byte value;

    public ByteArrayRequest(PtpSession session, byte value) {
        super(session);
        this.value = value;
    }

    @Override
    public short getOperationCode() {
        return (short) -12176;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{this.value};
    }
}
