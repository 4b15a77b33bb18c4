/*
 * Fixed capability answers: capture mode, pick-up transfer and WMA internal model are reported on,
 * and the WMA setting is reported off.
 */
package solreza.backend;

public final class CameraCapabilities extends CameraCapabilityOverrides {
    @Override
    public final int getGetSpecificSizeObjectParam2(int i) {
        // Maps 2 to 0, 1 to 1, and any other value to 2, e.g. 5 gives 2.
        if (i != 2) {
            return i != 1 ? 2 : 1;
        }
        return 0;
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(int i) {
        // Returns the same constant whatever the argument.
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
