/*
 * Holds one packet: an 8-byte header that callers fill in place through getHeader, and payload
 * bytes appended by write. The getters decode header fields little-endian straight from that
 * array, so they show whatever was last written there.
 */
package solreza.ptpclient;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The 8-byte header holds the container type at offset 0, the code at 2, and the transaction id at
 * 4, all little-endian.
 */
public class RawPtpPacket {
    private final byte[] header = new byte[8];
    /**
     * Grows as write appends, and bytes keep their arrival order across calls.
     */
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    /**
     * Returns the live array; callers fill the header by writing into it.
     */
    public byte[] getHeader() {
        return header;
    }

    public void write(byte[] buffer, int offset, int length) {
        data.write(buffer, offset, length);
    }

    /**
     * Bytes 2 and 3 are the low and high halves of the code field: 0x01 then 0x20 make getCode
     * return 0x2001.
     */
    public byte getHeaderByte2() {
        return header[2];
    }

    public byte getHeaderByte3() {
        return header[3];
    }

    /**
     * Each call returns a new copy of the collected data.
     */
    public byte[] getData() {
        return data.toByteArray();
    }

    public int getTransactionId() {
        return ByteBuffer.wrap(header, 4, 4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getInt();
    }

    public short getContainerType() {
        return ByteBuffer.wrap(header, 0, 2)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getShort();
    }

    public short getCode() {
        return ByteBuffer.wrap(header, 2, 2)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getShort();
    }

    /**
     * Clears both the header and the data so the object can be reused for the next packet.
     */
    public void reset() {
        Arrays.fill(header, (byte) 0);
        data.reset();
    }
}
