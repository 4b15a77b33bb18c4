/*
 * Reads device property description values as shorts whose width in the buffer switches on the
 * inherited value field, keeping the default for getDefaultValue; all three read methods apply the
 * same test.
 */
package com.belvelia.solreza.cmru.ptpclient.datasets;

import java.nio.ByteBuffer;

import solreza.ptpclient.DevicePropDesc;

public class DevicePropDescVariantDataset extends DevicePropDesc {
   private final short intSize = 4;
   private short currentValue = 0;
   private short defaultValue = 0;
   private final short shortSize = 2;

   @Override
   public Short getDefaultValue() {
      return this.defaultValue;
   }

   // when the value type is 2, a single unsigned byte is read instead of a short
   @Override
   public void readCurrentValue(ByteBuffer buffer) {
      if (this.value != this.shortSize) {
         this.currentValue = buffer.getShort();
      } else {
         // Masking with 255 keeps the byte unsigned, so 0xC8 becomes 200 rather than -56.
         this.currentValue = (short)(buffer.get() & 255);
      }
   }

   @Override
   public void readDefaultValue(ByteBuffer buffer) {
      if (this.value != this.shortSize) {
         this.defaultValue = buffer.getShort();
      } else {
         this.defaultValue = (short)(buffer.get() & 255);
      }
   }

   @Override
   public Short readValue(ByteBuffer buffer) {
      // Same width test as the two readers above, but the value is returned instead of stored.
      return this.value != this.shortSize ? buffer.getShort() : (short)(buffer.get() & 255);
   }
}
