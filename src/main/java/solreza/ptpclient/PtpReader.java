/*
 * Reads length-prefixed short arrays and strings from a ByteBuffer, using the buffer's own byte
 * order for the numbers.
 */
package solreza.ptpclient;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class PtpReader {
    public static short[] readShortArray(ByteBuffer buffer){
        int size = buffer.getInt();
        // Rejects counts larger than the number of shorts left, so a bad count never allocates
        // more than the data can fill.
        if (size > buffer.remaining() / 2) {
            throw new BufferUnderflowException();
        }
        short[] array = new short[size];
        for (int index = 0; index < array.length; index++) {
            array[index] = buffer.getShort();
        }
        return array;
    }

    public static String readString(ByteBuffer buffer) {
        // The signed length byte counts UTF-16 units including the terminator, so 3 means two
        // characters plus a zero; values of 0x80 and up read as negative and give an empty string
        // without consuming any characters.
        int size = buffer.get();
        if (size > 0) {
            // Units are rewritten big-endian here, so UTF-16BE decoding works whatever order the
            // source buffer uses.
            ByteBuffer str = ByteBuffer.allocate((size - 1) * 2);
            for (int index = 0; index < size - 1; ++index) {
                short letter = buffer.getShort();
                if (letter != 0)
                    str.putShort(letter);
            }
            buffer.getShort();
            return new String(str.array(), 0, str.position(), Charset.forName("UTF-16BE"));
        }
        return "";
    }
}
