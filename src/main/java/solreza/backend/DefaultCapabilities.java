/*
 * Overrides six BaseCameraOverrides queries with fixed answers: two int lookups and four boolean
 * flags, each returning the same result on every call.
 */
package solreza.backend;

public final class DefaultCapabilities extends BaseCameraOverrides {
    @Override // solreza.backend.BaseCameraOverrides
    public final int getGetSpecificSizeObjectParam2(int i) {
        // Maps 2 to 0 and 1 to 1; every other argument, including 0 and negatives, gives 2.
        if (i == 2) {
            return 0;
        }
        return i == 1 ? 1 : 2;
    }

    @Override // solreza.backend.BaseCameraOverrides
    public final int getGetSpecificSizeObjectParam3(int i) {
        // Returns the same constant for any argument; i is ignored.
        return -65279;
    }

    @Override // solreza.backend.BaseCameraOverrides
    public final boolean isSupportedGetSpecificSizeObject() {
        return true;
    }

    @Override // solreza.backend.BaseCameraOverrides
    public final boolean isSupportedPicupTransfer() {
        return true;
    }

    @Override // solreza.backend.BaseCameraOverrides
    public final boolean isVisibleWMASettingModel() {
        return false;
    }

    @Override // solreza.backend.BaseCameraOverrides
    public final boolean isWMAInternalModel() {
        return true;
    }
}
