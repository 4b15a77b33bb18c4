/*
 * Sends a file send mode as the single parameter of a OneIntCommand, converted with
 * FwFileSendModeCodec. It marks success only on an OK response.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.FwFileSendMode;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class FwFileSendModeCommand extends PtpTransaction
{
    private final FwFileSendMode fileSendMode;

    public FwFileSendModeCommand(PtpSession connection, FwFileSendMode fileSendMode)
    {
        super(connection);
        this.fileSendMode = fileSendMode;
    }

    /**
     * Delegates to OneIntCommand, so the set matches the request that createCommand builds.
     */
    public static Set supportedCodes()
    {
        return OneIntCommand.supportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket response)
    {
        // Only OK marks success. Any other response code leaves the command unsucceeded.
        if (response.getCode() == ResponseCodes.OK)
        {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand()
    {
        // A new request is built on each call from the mode fixed at construction.
        return new OneIntCommand(getConnection(), FwFileSendModeCodec.toCode(fileSendMode));
    }
}
