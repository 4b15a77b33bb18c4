/*
 * Sends one IndexedCommand created in the constructor. When the response is OK or
 * SESSION_ALREADY_OPEN, it stores that command's index as the connection's session id.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class StatusCommand extends PtpTransaction
{
    private final IndexedCommand poll;

    public StatusCommand(PtpSession connection)
    {
        super(connection);
        // Kept as a field because handleResponse reads its index after the exchange, which is why
        // createCommand returns this same instance each time.
        this.poll = new IndexedCommand(getConnection());
    }

    public static Set supportedCodes()
    {
        return IndexedCommand.getSupportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket result)
    {
        short code = result.getCode();
        // Both OK and SESSION_ALREADY_OPEN count as success, and either one triggers the follow-up send.
        if (code == ResponseCodes.OK || code == ResponseCodes.SESSION_ALREADY_OPEN)
        {
            setSucceeded(true);
            getConnection().setSessionId(poll.getIndex());
        }
    }

    @Override
    public PtpAction createCommand()
    {
        return poll;
    }
}
