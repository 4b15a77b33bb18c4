/*
 * Runs one parameterless operation, 0x920B, as a PtpTransaction. createCommand supplies the
 * request, and handleResponse marks success when the response code is OK.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.HashSet;
import java.util.Set;

/**
 * EndMovieRec (0x920B): no parameters; succeeds only on response OK.
 */
public class SimpleWaitAction extends PtpTransaction {
    private static final short OPERATION_CODE = (short) 0x920B;

    public SimpleWaitAction(PtpSession connection) {
        super(connection);
    }

    /**
     * The code is boxed as a Short, so callers must look it up with a Short; an Integer of the
     * same value does not match. Each call builds a new set.
     */
    public static Set getSupportedCodes() {
        Set codes = new HashSet();
        codes.add(OPERATION_CODE);
        return codes;
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        if (packet.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new SessionBoundRequest(getConnection()) {
            @Override
            public int[] getParams() {
                return new int[0];
            }

            @Override
            public short getCommandCode() {
                return OPERATION_CODE;
            }
        };
    }
}
