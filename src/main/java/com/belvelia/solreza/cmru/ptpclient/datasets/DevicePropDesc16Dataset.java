/*
 * Reads device property description values as 16-bit shorts in whatever byte order the caller's
 * buffer already has, keeping the default value for getDefaultValue.
 */
package com.belvelia.solreza.cmru.ptpclient.datasets;

import java.nio.ByteBuffer;

import solreza.ptpclient.DevicePropDesc;

public class DevicePropDesc16Dataset extends DevicePropDesc {
   private short currentValue = 0;
   private short defaultValue = 0;

   @Override
   public Short getDefaultValue() {
      return this.defaultValue;
   }

   @Override
   public void readCurrentValue(ByteBuffer buffer) {
      this.currentValue = buffer.getShort();
   }

   @Override
   public void readDefaultValue(ByteBuffer buffer) {
      this.defaultValue = buffer.getShort();
   }

   /**
    * Consumes two bytes and returns the value without storing it.
    */
   @Override
   public Short readValue(ByteBuffer buffer) {
      return buffer.getShort();
   }
}
