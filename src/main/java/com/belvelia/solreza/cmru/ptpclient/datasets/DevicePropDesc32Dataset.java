/*
 * Reads device property description values as 32-bit ints in the byte order set on the caller's
 * buffer, keeping the default value for getDefaultValue.
 */
package com.belvelia.solreza.cmru.ptpclient.datasets;

import java.nio.ByteBuffer;

import solreza.ptpclient.DevicePropDesc;

public class DevicePropDesc32Dataset extends DevicePropDesc {
   private int currentValue = 0;
   private int defaultValue = 0;

   @Override
   public Integer getDefaultValue() {
      return this.defaultValue;
   }

   @Override
   public void readCurrentValue(ByteBuffer buffer) {
      this.currentValue = buffer.getInt();
   }

   @Override
   public void readDefaultValue(ByteBuffer buffer) {
      this.defaultValue = buffer.getInt();
   }

   /**
    * Consumes four bytes and does not store the result.
    */
   @Override
   public Integer readValue(ByteBuffer buffer) {
      return buffer.getInt();
   }
}
