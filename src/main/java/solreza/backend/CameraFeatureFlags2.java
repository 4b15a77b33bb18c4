/*
 * Fixes this camera model's feature answers by overriding BaseCameraOverrides with constant
 * results, plus a small mapping for the specific-size object request's second parameter.
 */
package solreza.backend;

public final class CameraFeatureFlags2 extends BaseCameraOverrides {
    @Override
    public final boolean isVisibleWMASettingModel() {
        return false;
    }

    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }

    @Override
    public final boolean isAddNullToEndSSIDCamera() {
        return false;
    }

    @Override
    public final boolean isSupportedPicupTransfer() {
        return true;
    }

    @Override
    public final boolean isSupportedGetSpecificSizeObject() {
        return true;
    }

    /**
     * Maps the input to the second parameter: 2 gives 0, 1 gives 1, and any other value, such as 0
     * or 5, gives 2.
     */
    @Override
    public final int getGetSpecificSizeObjectParam2(int i) {
        if (i == 2) {
            return 0;
        }
        return i == 1 ? 1 : 2;
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(int i) {
        return 0;
    }
}
