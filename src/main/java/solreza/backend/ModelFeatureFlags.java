/*
 * Fixes the capability answers of one camera model by overriding CameraBaseAdapter with constant
 * results; only the specific-size object parameter method depends on its input.
 */
package solreza.backend;

public final class ModelFeatureFlags extends CameraBaseAdapter {

    @Override
    public final boolean isAddNullToEndSSIDCamera() {
        return false;
    }

    @Override
    public final boolean isCanNotLvOff() {
        return true;
    }

    @Override
    public final boolean isEnabledWMASetting() {
        return false;
    }

    @Override
    public final boolean isEnabledZoomControlOperation() {
        return false;
    }

    @Override
    public final boolean isExposureBiasCompSettingEnabled() {
        return true;
    }

    @Override
    public final boolean isNotSupportedAutoTransfer() {
        return true;
    }

    @Override
    public final boolean isSupportedPicupTransfer() {
        return true;
    }

    @Override
    public final boolean isUseExposureIndex() {
        return false;
    }

    @Override
    public final boolean isUseXExposureProgramMode() {
        return false;
    }

    @Override
    public final boolean isUseXFocusMode() {
        return false;
    }

    @Override
    public final int getGetSpecificSizeObjectParam2(final int objectHandle) {
        // Maps 2 to 0 and 1 to 1; every other handle, such as 0 or 3, gives 2.
        return objectHandle == 2 ? 0 : objectHandle == 1 ? 1 : 2;
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(final int i) {
        // Returns the same constant whatever argument is passed.
        return -65279;
    }

    @Override
    public final boolean isSupportedGetSpecificSizeObject() {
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
