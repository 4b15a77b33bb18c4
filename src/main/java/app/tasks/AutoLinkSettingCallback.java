/*
 * Reduces an auto-link settings answer to one flag in a caller-supplied array, then releases the
 * caller's latch; the array needs at least one element.
 */
package app.tasks;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetAutoLinkSettingInfoListener;

import java.util.concurrent.CountDownLatch;

public final class AutoLinkSettingCallback extends ICameraGetAutoLinkSettingInfoListener.Stub {

    public AutoLinkSettingCallback(Boolean[] bools, CountDownLatch countDownLatch) {
        result = bools;
        latch = countDownLatch;
    }
    public final Boolean[] result;

    public final CountDownLatch latch;

    @Override
    public final void onCompleted(AutoLinkSettingInfo cameraInfo) {
        // True only when both auto-collaboration and location sync are Boolean.TRUE; a null in
        // either counts as false.
        result[0] = Boolean.TRUE.equals(cameraInfo.isAutoCollaboration()) && Boolean.TRUE.equals(cameraInfo.isLocationSync());
        latch.countDown();
    }

    @Override
    public final void onError() {
        // result[0] is left untouched here, so the caller's initial value stands after an error.
        latch.countDown();
    }
}
