/*
 * Overrides two capability flags so that this model reports itself as the WMA internal model with
 * the WMA setting disabled.
 */
package solreza.backend;

public final class WmaInternalModel extends CameraCapabilityOverrides {
    @Override // solreza.backend.CameraCapabilityOverrides
    public final boolean isEnabledWMASetting() {
        return false;
    }

    @Override // solreza.backend.CameraCapabilityOverrides
    public final boolean isWMAInternalModel() {
        return true;
    }
}
