/*
 * Sends value as two little-endian bytes under 0xD23A, which as a short is -11718. That is one
 * below the code SetMovieActiveDLightingCommand uses.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SetMovieWhiteBalanceCommand extends PayloadCommand
{
    private final short value;

    public SetMovieWhiteBalanceCommand(PtpSession connection, short value)
    {
        super(connection);
        this.value = value;
    }

    @Override
    public byte[] getPayload()
    {
        byte[] payload = new byte[2];
        // The buffer is sized from payload.length, so the result is always two bytes long.
        ByteBuffer buffer = ByteBuffer.allocate(payload.length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Written little-endian: for 0x1234 the bytes are 34 12.
        buffer.putShort(value);
        return buffer.array();
    }

    @Override
    public short getOperationCode()
    {
        return (short)0xD23A;
    }
}
