/*
 * Capability overrides that mark the camera as a WMA internal model with the WMA setting disabled.
 */
package solreza.backend;

public final class WmaInternalModelSetting extends CameraCapabilityOverrides {

    @Override
    public final boolean isEnabledWMASetting() {
        return false;
    }

    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }
}
