/*
 * Payload command for operation 0xD1F8 that sends its short value as two little-endian bytes.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SetShortValueAction extends PayloadCommand
{
    private final short value;

    @Override
    public byte[] getPayload()
    {
        // A value of 0x0102 becomes the bytes 0x02, 0x01, and a new array is built on each call.
        return ByteBuffer.allocate( 2 ).order( ByteOrder.LITTLE_ENDIAN).putShort( value ).array();
    }

    @Override
    public short getOperationCode()
    {
        return (short) 0xD1F8;
    }

    public SetShortValueAction( PtpSession connection, short value )
    {
        super( connection );
        this.value = value;
    }
}
