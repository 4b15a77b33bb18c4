/*
 * Capability override that returns constant answers: camera capture mode is on, the WMA setting is
 * off, and the model is reported as WMA internal.
 */
package solreza.backend;

public final class CaptureModeCapabilities extends CameraCapabilityOverrides {
  public CaptureModeCapabilities() {
  }

  @Override // solreza.backend.CameraCapabilityOverrides
  public final boolean isEnabledCameraCaptureMode() {
    return true;
  }

  @Override // solreza.backend.CameraCapabilityOverrides
  public final boolean isEnabledWMASetting() {
    return false;
  }

  @Override // solreza.backend.CameraCapabilityOverrides
  public final boolean isWMAInternalModel() {
    return true;
  }
}
