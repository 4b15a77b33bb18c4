/*
 * createCommand builds the read request from the handle, offset and length given at construction,
 * and handleResponse receives the packet that answers it. Callers then read the bytes through
 * getData.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Reads length bytes at offset from the object handle; data stays empty unless the response code
 * is OK.
 */
public class PtpGetDataTransaction extends PtpTransaction {
    /**
     * Starts as an empty array, so a caller reading before success gets zero bytes rather than
     * null.
     */
    private byte[] data = new byte[0];
    private final long offset;
    private final int length;
    private final int handle;

    @Override
    public void handleResponse(PtpPacket packet) {
        int code = packet.getCode();
        if (code == ResponseCodes.OK) {
            storeData(packet);
        }

    }

    /**
     * Replaces data with the packet's bytes and marks success; a later OK response would overwrite
     * both.
     */
    private void storeData(PtpPacket data) {
        this.data = data.getData();
        this.setSucceeded(true);
    }

    public PtpGetDataTransaction(PtpSession connection, int handle, long offset, int length) {
        super(connection);
        this.handle = handle;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Delegates to ParameterizedCommand so the codes reported match the command this transaction
     * sends.
     */
    public static Set getSupportedCodes() {
        return ParameterizedCommand.getSupportedCodes();
    }

    @Override
    public PtpAction createCommand() {
        // Parameters are passed in the order handle, offset, length.
        return new ParameterizedCommand(this.getConnection(), handle, offset, length);
    }

    @Override
    public long getTimeoutMs() {
        // Gives Long.MAX_VALUE instead of a finite limit like the 60000 ms of
        // PtpObjectListTransaction.
        return Long.MAX_VALUE;
    }

    public byte[] getData() {
        return data;
    }
}
