/*
 * Sends two 16-bit values packed into one little-endian 32-bit payload.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// 上位16ビットと下位16ビットに2つの値を詰めて送るコマンド
public class IntPairCommand extends PayloadCommand
{
    private final int high;
    private final int low;

    public IntPairCommand(PtpSession connection, int high, int low)
    {
        super(connection);
        this.high = high;
        this.low = low;
    }

    private int pack(int high, int low)
    {
        // Bits of high above 16 are shifted out. Masking low keeps a negative low from filling the
        // upper half, so high 1 and low -1 pack to 0x0001FFFF.
        int fixedHigh = high << 16;
        int fixedLow = low & 0xFFFF;
        return fixedHigh | fixedLow;
    }

    @Override
    public byte[] getPayload()
    {
        byte[] payload = new byte[4];
        int mixed = pack(high, low);
        ByteBuffer buffer = ByteBuffer.allocate(payload.length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // High 1 and low 2 pack to 0x00010002, which is written as the bytes 02 00 01 00.
        buffer.putInt(mixed);
        return buffer.array();
    }

    @Override
    public short getOperationCode()
    {
        return (short)0xD1A8;
    }
}
