/*
 * Payload command that sends operation code -12191 with a one-byte payload holding the
 * constructor's value; getPayload builds a new array on each call.
 */
package solreza.ptpclient;

public class SingleByteArrayRequest extends PayloadCommand {
    private final byte value;

    public SingleByteArrayRequest(PtpSession session, byte value) {
        super(session);
        this.value = value;
    }

    @Override
    public short getOperationCode() {
        return (short) -12191;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{this.value};
    }
}
