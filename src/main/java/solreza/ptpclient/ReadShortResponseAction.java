/*
 * Query for operation 0x5010 that reads a short from its response payload and exposes it through
 * getValue.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ReadShortResponseAction extends SingleValueQuery
{
    private static final String logTag = "z2";

    private short value = 0;

    public ReadShortResponseAction( PtpSession connection )
    {
        super( connection );
    }


    @Override
    public short getOpCode()
    {
        return (short) 0x5010;
    }

    @Override
    public void onPayload( PtpPacket response )
    {
        byte[] bytes = response.getData();
        ByteBuffer buffer  = ByteBuffer.wrap( bytes ).order( ByteOrder.LITTLE_ENDIAN );
        try
        {
            // Reads the first two bytes as little-endian, so the payload bytes 0x34, 0x12 give
            // 0x1234 and any further bytes are ignored. Fewer than two bytes throw
            // BufferUnderflowException, which is caught, so value keeps its previous content and
            // success stays unset.
            this.value = buffer.getShort();
            this.setSucceeded( true );
        }
        catch( Exception e )
        {
            PtpLogger.error( logTag, "command response deserialize error", e );
        }
    }


    public short getValue()
    {
        return value;
    }
}
