/*
 * Base for read-only queries. A subclass supplies the operation code and a payload decoder; this
 * class wraps the code in an UnsignedShortValueCommand and passes OK responses to onPayload.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

// 読み取り専用単値問い合わせコマンド
public abstract class SingleValueQuery extends PtpTransaction
{
    public SingleValueQuery(PtpSession connection)
    {
        super(connection);
    }

    public abstract short getOpCode();

    public static Set supportedCodes()
    {
        return UnsignedShortValueCommand.getSupportedCodes();
    }

    /**
     * Called only when the response code is OK. The subclass must call setSucceeded itself.
     */
    public abstract void onPayload(PtpPacket result);

    @Override
    public void handleResponse(PtpPacket result)
    {
        if (result.getCode() == ResponseCodes.OK)
        {
            onPayload(result);
        }
    }

    public short getResultCode()
    {
        // Builds a new request just to read its code. A createCommand override returning something
        // that is not a CommandInfo throws ClassCastException here.
        return ((CommandInfo) createCommand()).getCommandCode();
    }

    @Override
    public PtpAction createCommand()
    {
        return new UnsignedShortValueCommand(getConnection(), getOpCode());
    }

    @Override
    public void onReceive(PtpMessage2 message)
    {
        // Cleared before the base class handles the message, so that handling sees transaction id
        // 0.
        transactionId = 0;
        super.onReceive(message);
    }
}
