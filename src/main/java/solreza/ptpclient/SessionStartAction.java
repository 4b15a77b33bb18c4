/*
 * Transaction built around StartStopOperation. It reuses the callback passed to the constructor
 * for every command it creates and reports the same supported codes as that operation.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Wraps a StartStopOperation carrying the callback. It counts as succeeded only when the response
 * code is OK.
 */
public class SessionStartAction extends PtpTransaction
{
    private final StartStopOperation.StartStopAction callback;

    public SessionStartAction( PtpSession connection, StartStopOperation.StartStopAction callback )
    {
        super( connection );
        this.callback = callback;
    }

    @Override
    public PtpAction createCommand()
    {
        // Builds a new operation on each call, always from the current connection.
        return new StartStopOperation( getConnection(), this.callback );
    }

    @Override
    public void handleResponse( PtpPacket response )
    {
        if( response.getCode() == ResponseCodes.OK )
        {
            this.setSucceeded( true );
        }
    }


    /**
     * Delegates, so the codes reported always match the command this class creates.
     */
    public static Set getSupportedCodes()
    {
        return StartStopOperation.getSupportedCodes();
    }
}
