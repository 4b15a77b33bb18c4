/*
 * Queries a fixed operation code, reads one little-endian int from the response data and marks
 * success; a failed read is only logged.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntResponse extends SingleValueQuery {
   private static final String TAG76;
   private int value;

   public IntResponse(PtpSession session) {
      super(session);
      this.value = 0;
   }

   @Override
   public void onPayload(PtpPacket packet) {
      ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);

      try {
         // Data shorter than 4 bytes throws BufferUnderflowException, so value stays 0 and success
         // stays unset; bytes after the first four are ignored.
         this.value = buffer.getInt();
         this.setSucceeded(true);
      } catch (Exception e) {
         PtpLogger.error(TAG76, "command response deserialize error", e);
      }

   }

   @Override
   public short getOpCode() {
      return (short)-12061;
   }

   public int getValue() {
      return this.value;
   }

   static {
      TAG76 = "v3";
   }
}
