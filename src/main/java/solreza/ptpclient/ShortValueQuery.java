/*
 * Reads a signed 16-bit answer to the request that SingleValueQuery builds from getOpCode.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// 16ビット単値問い合わせコマンド
public class ShortValueQuery extends SingleValueQuery
{
    private static final String TAG60 = "o4";
    private short value = 0;

    public ShortValueQuery(PtpSession connection)
    {
        super(connection);
    }

    @Override
    public short getOpCode()
    {
        return (short)0xD1AB;
    }

    public short getValue()
    {
        return value;
    }

    @Override
    public void onPayload(PtpPacket result)
    {
        final ByteBuffer bufferIn = ByteBuffer.wrap(result.getData());
        bufferIn.order(ByteOrder.LITTLE_ENDIAN);
        try
        {
            // The read is little-endian: data 34 12 gives 0x1234, and FF FF reads as -1. Fewer
            // than two bytes throws an underflow that is logged, leaving value unchanged and
            // success unset.
            this.value = bufferIn.getShort();
            setSucceeded(true);
        }
        catch (Exception exception)
        {
            PtpLogger.error(TAG60, "command response deserialize error", exception);
        }
    }
}
