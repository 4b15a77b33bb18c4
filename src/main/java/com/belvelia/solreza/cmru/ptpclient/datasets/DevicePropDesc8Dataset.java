/*
 * Reads device property description values as single signed bytes, so 0xFF comes back as -1,
 * keeping the default value for getDefaultValue.
 */
package com.belvelia.solreza.cmru.ptpclient.datasets;

import java.nio.ByteBuffer;

import solreza.ptpclient.DevicePropDesc;

public class DevicePropDesc8Dataset extends DevicePropDesc {
   private byte currentValue = 0;
   private byte defaultValue = 0;

   @Override
   public Byte getDefaultValue() {
      return this.defaultValue;
   }

   @Override
   public void readCurrentValue(ByteBuffer buffer) {
      this.currentValue = buffer.get();
   }

   @Override
   public void readDefaultValue(ByteBuffer buffer) {
      this.defaultValue = buffer.get();
   }

   /**
    * Consumes one byte without storing it.
    */
   @Override
   public Byte readValue(ByteBuffer buffer) {
      return buffer.get();
   }
}
