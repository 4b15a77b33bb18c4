/*
 * Fixed capability answers for one camera model. The second size-object parameter is a small
 * mapping, the third is a constant, and every feature flag is hard-coded.
 */
package solreza.backend;

public final class CameraCapabilities2 extends BaseCameraOverrides {
    @Override
    public final int getGetSpecificSizeObjectParam2(int i) {
        // Maps 2 to 0 and 1 to 1. Every other value, including 0 and negatives, maps to 2.
        if (i == 2) {
            return 0;
        }
        return i == 1 ? 1 : 2;
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(int i) {
        return -65279;
    }

    @Override
    public final boolean isSupportedGetSpecificSizeObject() {
        return true;
    }

    @Override
    public final boolean isSupportedPicupTransfer() {
        return true;
    }

    @Override
    public final boolean isVisibleWMASettingModel() {
        return false;
    }

    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }
}
