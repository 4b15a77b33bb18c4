/*
 * Transaction that sends a parameterless NoParamsCommand and, when the response code is OK, parses
 * the response data into a DataBuffer that it owns. The appendMode flag is passed straight to
 * DataBuffer.parse, and getBuffer returns that same buffer object.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class ReadBufferAction extends PtpTransaction
{
    private static final String logTag = "z3";

    private final DataBuffer buffer = new DataBuffer();
    private boolean appendMode = false;

    /**
     * An empty data array skips parsing but still marks success, leaving the buffer unchanged. A
     * null array or any exception from parse is logged and leaves the action unsucceeded.
     */
    private synchronized void parseData( PtpPacket response )
    {
        try
        {
            byte[] data = response.getData();
            if( data.length > 0 )
            {
                buffer.parse( data, appendMode );
            }
            this.setSucceeded( true );
        }
        catch( Exception e )
        {
            PtpLogger.error( logTag, "command response deserialize error", e );
        }
    }

    public void setAppendMode( boolean appendMode )
    {
        this.appendMode = appendMode;
    }

    public ReadBufferAction( PtpSession connection )
    {
        super( connection );
    }

    @Override
    public PtpAction createCommand()
    {
        return new NoParamsCommand( this.getConnection() );
    }

    public static Set getSupportedCodes()

    {
        return NoParamsCommand.getSupportedCodes();
    }

    /**
     * Shares the instance lock with parseData, so it waits for a parse already in progress; the
     * object it returns is the live buffer.
     */
    public synchronized DataBuffer getBuffer()
    {
        return buffer;
    }

    @Override
    public void handleResponse( PtpPacket response )
    {
        // Data is parsed only on response code OK; other codes leave the action unsucceeded.
        if( response.getCode() == ResponseCodes.OK )
        {
            this.parseData( response );
        }
    }
}
