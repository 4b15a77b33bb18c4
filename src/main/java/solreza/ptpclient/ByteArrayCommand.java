/*
 * Sends a single byte, given at construction, as a one-byte payload under a fixed operation code,
 * using the PayloadCommand base.
 */
package solreza.ptpclient;

public class ByteArrayCommand extends PayloadCommand {
   private final byte value;

   public ByteArrayCommand(PtpSession session, byte value) {
      super(session);
      this.value = value;
   }

   @Override
   public byte[] getPayload() {
      return new byte[]{this.value};
   }

   @Override
   public short getOperationCode() {
      return (short)-12181;
   }
}
