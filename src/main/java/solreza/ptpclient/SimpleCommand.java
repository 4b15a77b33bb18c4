/*
 * Sends a request without parameters through NoParameterCommand and records success when the
 * response code is OK.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

// 引数なしコマンドの共通実装
public class SimpleCommand extends PtpTransaction
{
    public SimpleCommand(PtpSession connection)
    {
        super(connection);
    }

    public static Set supportedCodes()
    {
        // Delegates, so the reported codes match the request built below.
        return NoParameterCommand.getSupportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket result)
    {
        // Only OK marks success.
        if (result.getCode() == ResponseCodes.OK)
        {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand()
    {
        // A fresh request object is created on every call.
        return new NoParameterCommand(getConnection());
    }
}
