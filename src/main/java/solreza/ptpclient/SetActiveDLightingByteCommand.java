/*
 * Sends value as a one-byte payload under operation code -11954, which is 0xD14E.
 * SetActiveDLightingShortCommand uses that same code with a two-byte payload.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Command whose data payload is one byte.
 */
public class SetActiveDLightingByteCommand extends PayloadCommand {
   private final byte value;

   public SetActiveDLightingByteCommand(PtpSession session, byte value) {
      super(session);
      this.value = value;
   }

   @Override
   public byte[] getPayload() {
      // The payload is a single byte, so byte order has no effect here.
      return ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(this.value).array();
   }

   @Override
   public short getOperationCode() {
      return (short)-11954;
   }
}
