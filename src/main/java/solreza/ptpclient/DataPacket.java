/*
 * Holds a data packet's type, transaction id, parameter and payload, each set through setters, and
 * serializes them with toBytes.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DataPacket {
   private int type = 0;
   private int transactionId = 0;
   private int param = 0;
   private byte[] payload = new byte[0];

   public byte[] toBytes() {
      // Writes three little-endian ints (12 bytes) and then the payload, so a 5-byte payload
      // yields a 17-byte array; a null payload throws here.
      return ByteBuffer.allocate(this.payload.length + 12).order(ByteOrder.LITTLE_ENDIAN).putInt(this.type).putInt(this.transactionId).putInt(this.param).put(this.payload).array();
   }

   public void setType(int type) {
      this.type = type;
   }

   public void setPayload(byte[] payload) {
      this.payload = payload;
   }

   public void setParam(int param) {
      this.param = param;
   }

   public void setTransactionId(int transactionId) {
      this.transactionId = transactionId;
   }
}
