/*
 * Transaction whose command is a ParamCommand2 built from an object handle and a format code that
 * is always 0; success is marked only on an OK response, and other codes leave it unset.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class ObjectInfoCommand extends PtpTransaction {
    private final int objectHandle;
    private final short formatCode;
    /**
     * Without a handle, -1 is passed as the object handle.
     */
    public ObjectInfoCommand(PtpSession session) {
        super(session);
        this.objectHandle = -1;
        this.formatCode = (short)0;
    }

    public ObjectInfoCommand(PtpSession session, int objectHandle) {
        super(session);
        this.objectHandle = objectHandle;
        this.formatCode = (short)0;
    }

    public static Set getSupportedProperties() {
        return ParamCommand2.getOperationCodes();
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        if (packet.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new ParamCommand2(getConnection(), this.objectHandle, this.formatCode);
    }
}
