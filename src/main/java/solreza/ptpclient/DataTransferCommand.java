/*
 * Wraps a GetLargeThumbnailCommand for the given code in a transaction and keeps the response
 * data.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;

/**
 * Fetches a data block for the given code; succeeds only on response OK.
 */
public class DataTransferCommand extends PtpTransaction {
    /**
     * Starts empty, so getData returns a zero-length array until an OK response arrives.
     */
    private byte[] data = new byte[0];
    private final int code;

    public DataTransferCommand(PtpSession connection, int code2) {
        super(connection);
        this.code = code2;
    }


    @Override
    public void handleResponse(PtpPacket packet) {
        // Any other code leaves the data empty and success unset.
        if (packet.getCode() == ResponseCodes.OK) {
            readData(packet);
        }
    }

    private void readData(PtpPacket packet) {
        this.data = packet.getData();
        setSucceeded(true);
    }

    @Override
    public PtpAction createCommand() {
        return new GetLargeThumbnailCommand(getConnection(), this.code);
    }

    public byte[] getData() {
        return this.data;
    }
}
