/*
 * Writes a string as a length byte (characters plus one), then its UTF-16 units in the target
 * buffer's byte order, then a zero terminator; an empty string is a single 0 byte. For example,
 * "AB" writes 3, 'A', 'B', 0.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class PtpWriter {
    public static void writeString(String str, ByteBuffer buffer){
        if (str.length() > 0) {
            buffer.put((byte) (str.length() + 1));
            ByteBuffer temp = ByteBuffer.wrap(str.getBytes(Charset.forName("UTF-16BE")));
            // length() counts UTF-16 units, which matches the unit count of the UTF-16BE bytes,
            // since they carry no byte order mark.
            for (int index = 0; index < str.length(); ++index) {
                buffer.putShort(temp.getShort());
            }
            buffer.putShort((short) 0);
        } else {
            buffer.put((byte) 0);
        }
    }
}
