/*
 * Queries one byte-sized setting. getOpCode gives the operation code to the SingleValueQuery base,
 * onPayload stores the first reply byte, and getValue returns it.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Query whose response payload carries a single byte. Until a payload parses, getValue returns 0.
 */
public class GetMovieIsoAutoControlCommand extends SingleValueQuery {
   /**
    * Assigned once in the static initializer at the end of the class, which runs before any
    * instance can log with it.
    */
   private static final String TAG74;
   /**
    * Set to 0 in the constructor; after that only a successful parse changes it.
    */
   private byte value;

   public GetMovieIsoAutoControlCommand(PtpSession session) {
      super(session);
      this.value = 0;
   }

   @Override
   public void onPayload(PtpPacket packet) {
      // Reads one byte from the start of the payload, in little-endian order. An empty payload
      // throws, and then the query is never marked succeeded and the value stays 0.
      ByteBuffer buffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN);

      try {
         this.value = buffer.get();
         this.setSucceeded(true);
      } catch (Exception e) {
         PtpLogger.error(TAG74, "command response deserialize error", e);
      }

   }

   @Override
   public short getOpCode() {
      return (short)-12115;
   }

   public byte getValue() {
      return this.value;
   }

   static {
      TAG74 = "u4";
   }
}
