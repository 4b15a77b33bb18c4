/*
 * Delivers the auto-link settings answer to the owning page. The result, or null on error, goes
 * into the page's field before the page's latch is counted down, so a thread waiting on that latch
 * reads the value only after it has been written.
 */
package app.tasks;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetAutoLinkSettingInfoListener;

public final class AutoLinkInfoReceiver extends ICameraGetAutoLinkSettingInfoListener.Stub {

    public final CameraPage owner;

    public AutoLinkInfoReceiver(CameraPage page) {
        owner = page;
    }

    @Override
    public final void onCompleted(AutoLinkSettingInfo cameraInfo) {
        CameraPage page = owner;
        page.autoLinkInfo = cameraInfo;
        page.autoLinkLatch.countDown();
    }

    @Override
    public final void onError() {
        CameraPage page = owner;
        page.autoLinkInfo = null;
        page.autoLinkLatch.countDown();
    }

}
