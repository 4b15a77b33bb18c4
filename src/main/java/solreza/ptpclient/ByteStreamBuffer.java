/*
 * Holds one incoming packet while it is assembled. Callers fill the 8-byte header in place through
 * getHeader, which returns the same array, then append body bytes. The header's two little-endian
 * ints give the declared total length and the code. reset zeroes the header and empties the body
 * so the buffer can be reused.
 */
package solreza.ptpclient;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ByteStreamBuffer {
   private final byte[] header = new byte[8];
   private final ByteArrayOutputStream body = new ByteArrayOutputStream();

   public byte[] getBody() {
      return this.body.toByteArray();
   }

   public void appendBytes(byte[] bytes, int offset, int length) {
      this.body.write(bytes, offset, length);
   }

   public int getPayloadLength() {
      int payloadLength;
      // The declared length includes the 8 header bytes, so a length of 20 gives 12 payload bytes;
      // 8 or less, including a zeroed header, gives 0.
      if (this.getLength() > 8) {
         payloadLength = this.getLength() - 8;
      } else {
         payloadLength = 0;
      }

      return payloadLength;
   }

   public byte[] getHeader() {
      return this.header;
   }

   public int getLength() {
      return ByteBuffer.wrap(this.header, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
   }

   public int getCode() {
      return ByteBuffer.wrap(this.header, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
   }

   public void reset() {
      Arrays.fill(this.header, (byte)0);
      this.body.reset();
   }
}
