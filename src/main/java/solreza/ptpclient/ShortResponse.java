/*
 * Queries a fixed operation code, reads one little-endian short from the response data and marks
 * success; a failed read is only logged.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortResponse extends SingleValueQuery {
   private static final String TAG75;
   private short value;

   public ShortResponse(PtpSession session) {
      super(session);
      this.value = 0;
   }

   @Override
   public void onPayload(PtpPacket packet) {
      ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);

      try {
         // Data shorter than 2 bytes throws, so value stays 0 and success stays unset; bytes after
         // the first two are ignored.
         this.value = buffer.getShort();
         this.setSucceeded(true);
      } catch (Exception e) {
         PtpLogger.error(TAG75, "command response deserialize error", e);
      }

   }

   @Override
   public short getOpCode() {
      return (short)-12195;
   }

   public short getValue() {
      return this.value;
   }

   static {
      TAG75 = "v1";
   }
}
