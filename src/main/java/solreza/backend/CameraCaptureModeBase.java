/*
 * Fixes capability answers for one camera category: the category value is always 11, both capture
 * paths use AF drive, and liveview prohibition checks are delegated after masking.
 */
package solreza.backend;

import camera.liveview.CameraCapabilities;

public abstract class CameraCaptureModeBase extends CameraCapabilities {


    @Override
    public final void CameraCategoryInit() {
        category.value = 11;
    }

    @Override
    public final int checkLiveviewProhibitionCondition(int condition) {
        // 0x7fffffff clears only bit 31, so a condition of 0x80000001 reaches the parent check as
        // 1.
        int conditionMask = 0x7fffffff;
        return super.checkLiveviewProhibitionCondition(condition & conditionMask);
    }

    @Override
    public final boolean isCaptureWithAfDrive() {
        return true;
    }

    @Override
    public final boolean isLiveviewCaptureWithAfDrive() {
        return true;
    }
}
