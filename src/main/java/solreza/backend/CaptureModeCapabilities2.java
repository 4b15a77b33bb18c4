/*
 * Fixes three capability overrides: the internal model and camera capture mode are reported as
 * enabled, the setting as disabled.
 */
package solreza.backend;

public final class CaptureModeCapabilities2 extends CameraCapabilityOverrides {
  @Override
  public final boolean isWMAInternalModel() {
    return true;
  }

  @Override
  public final boolean isEnabledCameraCaptureMode() {
    return true;
  }

  @Override
  public final boolean isEnabledWMASetting() {
    return false;
  }
}
