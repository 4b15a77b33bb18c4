/*
 * Transaction that sends a ThreeIntCommand built from three int parameters. Only an OK response
 * stores the returned bytes and marks success, and the wait has no practical time limit.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class ByteDataAction extends PtpTransaction {
    private final int param1;
    private final int param2;
    private final int param3;
    /**
     * Stays an empty array unless an OK response arrives; getData returns this field itself.
     */
    private byte[] data = new byte[0];

    public ByteDataAction(PtpSession session, int param1, int param2, int param3) {
        super(session);
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    public static Set getSupportedCodes() {
        return ThreeIntCommand.supportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        if (packet.getCode() == ResponseCodes.OK) {
            storeResponse(packet);
        }
    }

    private void storeResponse(PtpPacket packet) {
        data = packet.getData();
        setSucceeded(true);
    }

    @Override
    public PtpAction createCommand() {
        return new ThreeIntCommand(getConnection(), param1, param2, param3);
    }

    @Override
    public long getTimeoutMs() {
        // Long.MAX_VALUE makes the timeout effectively unbounded.
        return Long.MAX_VALUE;
    }

    public byte[] getData() {
        return data;
    }
}
