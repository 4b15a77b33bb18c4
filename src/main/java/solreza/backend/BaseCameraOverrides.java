/*
 * Abstract camera-capabilities base that fixes the category value at 10 and makes the
 * non-live-view, AF-area-change and unfocused-capture checks return true, while the live-view
 * prohibition check filters its mask before delegating.
 */
package solreza.backend;

import camera.liveview.CameraCapabilities;
import camera.liveview.ListAction;

public abstract class BaseCameraOverrides extends CameraCapabilities {

    @Override
    public final void CameraCategoryInit() {

        this.category.value = 10;
    }
    @Override
    public boolean isNonLiveviewMode() {
        return true;
    }
    @Override
    public int checkShutterSpeed(final ListAction shutterSpeed) {
        throw null;
    }
    @Override
    public boolean isAfAreaChange() {
        return true;
    }
    @Override
    public boolean isUnFocusingCapture() {
        return true;
    }
    @Override
    public int checkLiveviewProhibitionCondition(final int mask) {
        // The mask loses only its sign bit before reaching the parent check, so 0x80000001 arrives
        // as 0x00000001.
        return super.checkLiveviewProhibitionCondition(mask & Integer.MAX_VALUE);
    }
}
