/*
 * Parses a little-endian list of 32-bit object handles preceded by its count.
 */
package com.belvelia.solreza.cmru.ptpclient.datasets;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TransferListDataset {
   private int[] elementObjectHandles = new int[0];
   private int numberOfElements = 0;

   public void deserialize(byte[] bytes) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
      this.numberOfElements = buffer.getInt();
      // Dividing remaining by 4 cannot overflow; e.g. count 2 with 6 bytes left gives 6 / 4 = 1,
      // so it throws. On a throw, numberOfElements already holds the rejected count while
      // elementObjectHandles keeps its old array.
      if (this.numberOfElements < 0 || this.numberOfElements > buffer.remaining() / 4) {
         throw new BufferUnderflowException();
      }

      this.elementObjectHandles = new int[this.numberOfElements];

      for(int i = 0; i < this.numberOfElements; ++i) {
         this.elementObjectHandles[i] = buffer.getInt();
      }

   }

   public int[] getElementObjectHandles() {
      return this.elementObjectHandles;
   }

   public int getNumberOfElements() {
      return this.numberOfElements;
   }
}
