/*
 * Returns fixed capability answers for one camera model: a mapped value for one size-object
 * parameter, a constant for the other, and true for picture transfer, capture mode and the WMA
 * internal model but false for the WMA setting.
 */
package solreza.backend;

/**
 * 機種固有の機能設定を返す。<br>
 */
public final class CameraCapabilityDefaults extends CameraCapabilityOverrides {

    @Override
    public final int getGetSpecificSizeObjectParam2(final int defaultValue) {
        // Input 2 maps to 0 and input 1 maps to 1; any other value, such as 0 or 5, maps to 2.
        if (defaultValue == 2) {
            return 0;
        }
        if (defaultValue == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(final int defaultValue) {
        return -65279;
    }

    @Override
    public final boolean isSupportedPicupTransfer() {
        return true;
    }

    @Override
    public final boolean isEnabledCameraCaptureMode() {
        return true;
    }

    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }

    @Override
    public final boolean isEnabledWMASetting() {
        return false;
    }
}
