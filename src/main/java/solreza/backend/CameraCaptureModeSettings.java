/*
 * Overrides three capability flags with fixed values: capture mode enabled, WMA setting disabled,
 * WMA internal model true.
 */
package solreza.backend;

public final class CameraCaptureModeSettings extends CameraCapabilityOverrides {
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
