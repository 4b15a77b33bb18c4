/*
 * Fixes capability answers for one camera category: it sets the category value, turns off
 * out-of-focus checks and AF-area display, and returns 0 for bulb capture.
 */
package solreza.backend;

import camera.liveview.CameraCapabilities;
import camera.liveview.ListAction;

public abstract class CameraBaseAdapter extends CameraCapabilities {
    @Override
    public final void CameraCategoryInit() {
        category.value = 12;
    }

    @Override
    public final int checkLiveviewProhibitionCondition(int condition) {
        // Masking with 2147483647 clears bit 31, so 0x80000002 reaches the base check as 2.
        return super.checkLiveviewProhibitionCondition(condition & 2147483647);
    }

    @Override
    public final boolean isCheckCaptureOutOfFocus() {
        return false;
    }

    @Override
    public final boolean isVisibleAfArea() {
        return false;
    }

    @Override
    public final int unsupportedBulbCapture(ListAction captureCondition) {
        return 0;
    }
}
