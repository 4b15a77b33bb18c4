/*
 * Stores the auto-link settings answer on the owning page and then releases the page's latch, so a
 * thread awaiting that latch reads the value after it is set.
 */
package app.tasks;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetAutoLinkSettingInfoListener;

public final class AutoLinkInfoFetcher extends ICameraGetAutoLinkSettingInfoListener.Stub {

    public final CameraPage owner;

    public AutoLinkInfoFetcher(CameraPage page) {
        owner = page;
    }

    @Override
    public final void onCompleted(final AutoLinkSettingInfo info) {
        CameraPage page = owner;
        page.autoLinkInfo = info;
        page.autoLinkLatch.countDown();
    }

    @Override
    public final void onError() {
        CameraPage page = owner;
        // An error stores null so the waiter sees no info rather than a stale value; both paths
        // count down so either outcome wakes the waiter.
        page.autoLinkInfo = null;
        page.autoLinkLatch.countDown();
    }

}
