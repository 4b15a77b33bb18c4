/*
 * Fetches one signed byte with the request code from getOpCode. The request itself and the OK
 * check come from SingleValueQuery.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// 8ビット単値問い合わせコマンド
public class ByteValueQuery extends SingleValueQuery
{
    private static final String TAG59 = "o3";
    private byte value = 0;

    public ByteValueQuery(PtpSession connection)
    {
        super(connection);
    }

    @Override
    public short getOpCode()
    {
        return (short)0xD183;
    }

    public byte getValue()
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
            // Only the first byte is read and any extra bytes are ignored. With no bytes, the
            // underflow is caught and logged, and success is not set.
            this.value = bufferIn.get();
            setSucceeded(true);
        }
        catch (Exception exception)
        {
            PtpLogger.error(TAG59, "command response deserialize error", exception);
        }
    }
}
