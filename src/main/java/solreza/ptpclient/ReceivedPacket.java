/*
 * Holds one parsed incoming packet: its declared length, code, container type, transaction id and
 * payload buffer, all set once in the constructor.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;

public class ReceivedPacket {
   private final int length;
   private final short code;
   private final short containerType;
   private final int transactionId;
   private final ByteBuffer payload;

   public ReceivedPacket(int length, short code, short containerType, int transactionId, ByteBuffer payload) {
      this.length = length;
      this.code = code;
      this.containerType = containerType;
      this.transactionId = transactionId;
      this.payload = payload;
   }

   public short getContainerType() {
      return this.containerType;
   }

   public int getLength() {
      return this.length;
   }

   public ByteBuffer getPayload() {
      return this.payload;
   }

   /**
    * Assumes the length includes a 12-byte header, so a length of 40 gives 28; a length below 12
    * gives a negative result.
    */
   public int getPayloadLength() {
      return this.length - 12;
   }

   public int getTransactionId() {
      return this.transactionId;
   }

   public short getCode() {
      return this.code;
   }
}
