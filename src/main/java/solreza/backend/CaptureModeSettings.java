/*
 * Capability overrides that turn the WMA setting off, while reporting camera capture mode as
 * enabled and the model as a WMA internal model.
 */
package solreza.backend;

public final class CaptureModeSettings extends CameraCapabilityOverrides {

    @Override
    public final boolean isEnabledWMASetting() {
        return false;
    }

    @Override
    public final boolean isEnabledCameraCaptureMode() {
        return true;
    }

    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }
}
