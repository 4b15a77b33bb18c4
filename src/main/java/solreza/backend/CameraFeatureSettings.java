/*
 * Overrides the adapter's capability answers with fixed values: specific-size object fetch and
 * pickup transfer are on, an SSID null terminator and visible WMA settings are off.
 */
package solreza.backend;

public final class CameraFeatureSettings extends CameraBaseAdapter {
   @Override
   public final int getGetSpecificSizeObjectParam2(int value) {
      // Maps 2 to 0 and 1 to 1; every other input, 0 included, maps to 2.
      return value != 2 ? (value == 1 ? 1 : 2) : 0;
   }

   @Override
   public final int getGetSpecificSizeObjectParam3(int value) {
      // Returns the same constant for every input; the argument is ignored.
      return -65279;
   }

   @Override
   public final boolean isAddNullToEndSSIDCamera() {
      return false;
   }

   @Override
   public final boolean isSupportedGetSpecificSizeObject() {
      return true;
   }

   @Override
   public final boolean isSupportedPicupTransfer() {
      return true;
   }

   @Override
   public final boolean isVisibleWMASettingModel() {
      return false;
   }

   @Override
   public final boolean isWMAInternalModel() {
      return true;
   }
}
