/*
 * Sends two ints packed into one 32-bit word as a little-endian four-byte payload under a fixed
 * operation code.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PackedPairCommand extends PayloadCommand {
    private final int high;
    private final int low;

    public PackedPairCommand(PtpSession connection, int high, int low) {
        super(connection);
        this.high = high;
        this.low = low;
    }

    // high value in the upper 16 bits, low value in the lower 16 bits
    private int pack(int highValue, int lowValue) {
        // Only the low value is masked, so a negative low cannot spill into the upper half, and
        // bits of high above 15 shift out. For high 1 and low 2 the word is 0x00010002, sent as
        // bytes 02 00 01 00.
        return (highValue << 16) | (lowValue & 65535);
    }

    @Override
    public byte[] getPayload() {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(pack(this.high, this.low)).array();
    }

    @Override
    public short getOperationCode() {
        return (short) -12032;
    }
}
