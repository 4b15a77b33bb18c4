/*
 * Base class for commands that send a byte payload. createCommand wraps the subclass's operation
 * code and payload in an OpaqueDataCommand, and only a response with code OK marks the command
 * succeeded.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public abstract class PayloadCommand extends PtpTransaction {

    public PayloadCommand(PtpSession connection) {
        super(connection);
    }

    @Override
    public PtpAction createCommand()
    {
        return new OpaqueDataCommand(getConnection(), getOperationCode(), getPayload());
    }


    @Override
    public void handleResponse(PtpPacket ptpPacket) {
        if (ptpPacket.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }

    public abstract byte[] getPayload();

    public abstract short getOperationCode();

    public short getDatasetCode() {
        // Builds a fresh command just to read its code, so getOperationCode and getPayload run
        // again on each call. The cast throws ClassCastException if the created command is not a
        // CommandInfo.
        return ((CommandInfo) createCommand()).getCommandCode();
    }

    public static Set supportedCodes() {
        return OpaqueDataCommand.getSupportedCodes();
    }
}
