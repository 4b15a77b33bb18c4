/*
 * Overrides two capability checks: isWMAInternalModel reports true and isEnabledWMASetting reports
 * false.
 */
package solreza.backend;

public final class WmaInternalModelSettings extends CameraCapabilityOverrides
{
    @Override
    public final boolean isEnabledWMASetting() {
        return false;
    }
    
    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }
}
