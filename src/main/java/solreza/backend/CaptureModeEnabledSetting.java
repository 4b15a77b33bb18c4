/*
 * Fixes three capability answers in place of the base class ones: camera capture mode and WMA
 * internal model report true, and the WMA setting reports false.
 */
package solreza.backend;

public final class CaptureModeEnabledSetting extends camera.liveview.CameraCapabilities {
   @Override
   public final boolean isEnabledCameraCaptureMode() {
      return true;
   }

   @Override
   public final boolean isEnabledWMASetting() {
      return false;
   }

   @Override
   public final boolean isWMAInternalModel() {
      return true;
   }
}
