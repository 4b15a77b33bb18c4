/*
 * Transaction that sends a PropertyCodesCommand built with its callback and, when the response
 * code is OK, parses the response data into a PictureControlData object it owns, which
 * getDataBuffer returns.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class ReadDataAction extends PtpTransaction
{
    private static final String logTag = "z5";

    private final PictureControlData dataBuffer = new PictureControlData();
    private final CodeSource callback;

    /**
     * An empty data array skips parsing yet still marks success. A null array or any exception
     * from parse is logged and leaves the action unsucceeded.
     */
    private synchronized void parseData( PtpPacket response )
    {
        try
        {
            byte[] data = response.getData();
            if( data.length > 0 )
            {
                dataBuffer.parse( data );
            }
            this.setSucceeded( true );
        }
        catch( Exception e )
        {
            PtpLogger.error( logTag, "command response deserialize error", e );
        }
    }

    public ReadDataAction( PtpSession connection, CodeSource callback )
    {
        super( connection );
        this.callback = callback;
    }

    @Override
    public PtpAction createCommand()
    {
        // Builds a new command on each call, each carrying the callback passed to the constructor.
        return new PropertyCodesCommand( this.getConnection(), this.callback );
    }

    public static Set getSupportedCodes()

    {
        return PropertyCodesCommand.getSupportedCodes();
    }

    /**
     * Shares the instance lock with parseData, so it waits for a parse already in progress before
     * returning the same object.
     */
    public synchronized PictureControlData getDataBuffer()
    {
        return dataBuffer;
    }

    @Override
    public void handleResponse( PtpPacket response )
    {
        // Only response code OK gets parsed, so any other code never marks the action as
        // succeeded.
        if( response.getCode() == ResponseCodes.OK )
        {
            this.parseData( response );
        }
    }
}
