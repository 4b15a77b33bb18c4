/*
 * Fixed capability answers for one camera type, overriding CameraCapabilities with constant flags
 * and a small value remapping.
 */
package solreza.backend;

public final class CameraFeatureSupport2 extends camera.liveview.CameraCapabilities {
    @Override
    public final int getGetSpecificSizeObjectParam2(int value) {
        // Maps 2 to 0 and 1 to 1; every other input, such as 0 or 5, gives 2.
        return value == 2 ? 0 : value == 1 ? 1 : 2;
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(int value) {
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
