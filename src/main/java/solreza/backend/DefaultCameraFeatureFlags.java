/*
 * Fixed answers overriding BaseCameraOverrides; each method returns a constant except
 * getGetSpecificSizeObjectParam2, whose result depends on the data type.
 */
package solreza.backend;

public final class DefaultCameraFeatureFlags extends BaseCameraOverrides {

    @Override
    public boolean isVisibleWMASettingModel() {
        return false;
    }

    @Override
    public boolean isWMAInternalModel() {
        return true;
    }

    @Override
    public boolean isAddNullToEndSSIDCamera() {
        return false;
    }
    @Override
    public boolean isSupportedGetSpecificSizeObject() {
        return true;
    }
    @Override
    public int getGetSpecificSizeObjectParam2(final int dataType) {
        // Maps data type 2 to 0, 1 to 1, and any other value, such as 0 or 5, to 2.
        if(dataType == 2) {
            return 0;
        }
        return dataType == 1 ? 1 : 2;
    }
    @Override
    public int getGetSpecificSizeObjectParam3(final int dataType) {
        return 0;
    }

    @Override
    public boolean isSupportedPicupTransfer() {
        return true;
    }
}
