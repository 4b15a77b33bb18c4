package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Sends the value through IntPairOperation paired with the fixed first argument 1084, and succeeds
 * only on response code OK.
 */
public class SetIntValueAction extends PtpTransaction
{
    private final int value;

    public SetIntValueAction( PtpSession connection, int value )
    {
        super( connection );
        this.value = value;
    }

    @Override
    public PtpAction createCommand()
    {
        return new IntPairOperation( this.getConnection(), 1084, this.value );
    }

    @Override
    public void handleResponse( PtpPacket response )
    {
        if( response.getCode() == ResponseCodes.OK )
        {
            this.setSucceeded( true );
        }
    }


    public static Set getSupportedCodes()
    {
        return IntPairOperation.getSupportedCodes();
    }
}
