/*
 * Capability override that reports a WMA internal model while always reporting the WMA setting as
 * disabled.
 */
package solreza.backend;

public final class WmaInternalModelDevice extends CameraCapabilityOverrides {
    @Override
    public final boolean isEnabledWMASetting() {
        return false;
    }

    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }
}
