/*
 * Decodes a device property description from a little-endian byte array with parse and exposes the
 * decoded fields through getters. Until parse runs, every number is 0 and both strings are empty.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DevicePropertyData {
   private short propCode = 0;
   private short dataType = 0;
   private short getSet = 0;
   private long defaultValue = 0L;
   private long currentValue = 0L;
   private int formFlag = 0;
   private String name = "";
   private String detail = "";

   /**
    * Reads in a fixed order: three shorts, two longs and an int (26 bytes), then two strings
    * through PtpReader. Shorter input throws BufferUnderflowException partway through, and fields
    * read before that point keep their new values.
    */
   public void parse(byte[] bytes) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
      this.propCode = buffer.getShort();
      this.dataType = buffer.getShort();
      this.getSet = buffer.getShort();
      this.defaultValue = buffer.getLong();
      this.currentValue = buffer.getLong();
      this.formFlag = buffer.getInt();
      this.name = PtpReader.readString(buffer);
      this.detail = PtpReader.readString(buffer);
   }

   public short getGetSet() {
      return this.getSet;
   }

   public short getDataType() {
      return this.dataType;
   }

   public long getCurrentValue() {
      return this.currentValue;
   }

   public int getFormFlag() {
      return this.formFlag;
   }

   public long getDefaultValue() {
      return this.defaultValue;
   }

   public String getName() {
      return this.name;
   }

   public short getPropCode() {
      return this.propCode;
   }

   public String getDetail() {
      return this.detail;
   }
}
