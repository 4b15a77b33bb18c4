/*
 * createCommand packs the object handle and a zero second parameter into a ParamCommand2 on the
 * current connection, and handleResponse checks the code of the reply. Success stays false until a
 * reply with code OK arrives.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs DeleteObject (0x100B) for one object handle, or for every object when no handle is given;
 * only the response code OK counts as success.
 */
public class DeleteObjectCommand extends PtpTransaction {
    private final int objectHandle;

    public DeleteObjectCommand(PtpSession connection) {
        // -1 stands for no handle; as an int its bit pattern is 0xFFFFFFFF.
        this(connection, -1);
    }

    public DeleteObjectCommand(PtpSession connection, int objectHandle) {
        super(connection);
        this.objectHandle = objectHandle;
    }

    /**
     * A new raw set on each call, holding only 0x100B.
     */
    public static Set getSupportedCodes() {
        Set codes = new HashSet();
        codes.add((short) 0x100B);
        return codes;
    }

    @Override
    public PtpAction createCommand() {
        // A new command object is built on every call, from the handle fixed at construction.
        return new ParamCommand2(getConnection(), this.objectHandle, (short) 0);
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        // Any other code leaves success unset; nothing is thrown or logged.
        if (packet.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }
}
