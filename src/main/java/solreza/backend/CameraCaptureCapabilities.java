/*
 * Overrides three capability flags of CameraCapabilityOverrides, returning true for camera capture
 * mode and the WMA internal model, and false for the WMA setting.
 */
package solreza.backend;

public final class CameraCaptureCapabilities extends CameraCapabilityOverrides {

    @Override
    public boolean isEnabledCameraCaptureMode() {
        return true;
    }

    @Override
    public boolean isWMAInternalModel() {
        return true;
    }

    @Override
    public boolean isEnabledWMASetting() {
        return false;
    }

}
