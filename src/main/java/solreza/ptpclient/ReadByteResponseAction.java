/*
 * Query for operation 0xD061 that reads a single byte from its response payload and exposes it
 * through getValue.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ReadByteResponseAction extends SingleValueQuery
{
    private static final String logTag = "z1";

    private byte value = 0;

    public ReadByteResponseAction( PtpSession connection )
    {
        super( connection );
    }


    @Override
    public short getOpCode()
    {
        return (short) 0xD061;
    }

    @Override
    public void onPayload( PtpPacket response )
    {
        byte[] bytes = response.getData();
        ByteBuffer buffer  = ByteBuffer.wrap( bytes ).order( ByteOrder.LITTLE_ENDIAN );
        try
        {
            // Only the first byte is read, and little-endian order has no effect on one byte. An
            // empty payload throws BufferUnderflowException, which is caught, so value keeps its
            // previous content (0 at first) and success stays unset.
            this.value = buffer.get();
            this.setSucceeded( true );
        }
        catch( Exception e )
        {
            PtpLogger.error( logTag, "command response deserialize error", e );
        }
    }


    public byte getValue()
    {
        return value;
    }
}
