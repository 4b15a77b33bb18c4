/*
 * Sends the value as a one-byte payload under the same operation code that IntParameterCommand
 * uses with four bytes.
 */
package solreza.ptpclient;

public class SingleByteCommand extends PayloadCommand {
    private final byte value;

    public SingleByteCommand(PtpSession connection, byte value2) {
        super(connection);
        this.value = value2;
    }


    @Override
    public short getOperationCode() {
        return -11901;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{this.value};
    }
}
