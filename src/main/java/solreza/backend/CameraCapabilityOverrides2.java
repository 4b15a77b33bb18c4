/*
 * Fixes one camera model's capability answers as constants, overriding the base class: three flags
 * report true, one false, and the two size-parameter lookups return fixed or mapped values.
 */
package solreza.backend;

public final class CameraCapabilityOverrides2 extends CameraCapabilityOverrides {
    @Override
    public final int getGetSpecificSizeObjectParam2(int i) {
        if (i == 2) {
            return 0;
        }
        if (i == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(int i) {
        return -65279;
    }

    @Override
    public final boolean isEnabledCameraCaptureMode() {
        return true;
    }

    @Override
    public final boolean isEnabledWMASetting() {
        return false;
    }

    @Override
    public final boolean isSupportedPicupTransfer() {
        return true;
    }

    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }
}
