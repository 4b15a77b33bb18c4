/*
 * Capability overrides that report the WMA internal model as present while keeping the WMA setting
 * disabled.
 */
package solreza.backend;

public final class InternalWmaModel extends CameraCapabilityOverrides {

    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }


    @Override
    public final boolean isEnabledWMASetting() {
        return false;
    }
}
