/*
 * Releases the btcLatch of the given CameraConnectionManager2 when the BTC cooperation mode
 * setting either completes or fails.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;

public final class BtcModeSettingCallback implements CameraBtcCooperationModeSettingListener {
    public final CameraConnectionManager2 task;

    public BtcModeSettingCallback(CameraConnectionManager2 cameraConnectionManager2) {
        task = cameraConnectionManager2;
    }

    /**
     * Progress updates are ignored; only completion and error move the latch.
     */
    @Override
    public final void onProgress(CameraBtcCooperationModeSettingUseCase.Progress progress) {
    }

    @Override
    public final void onCompleted() {
        task.btcLatch.countDown();
    }

    /**
     * Counting down here as well releases a thread waiting on btcLatch even on failure; the latch
     * alone does not say which outcome occurred.
     */
    @Override
    public final void onError(CameraBtcCooperationModeSettingUseCase.ErrorCode error) {
        task.btcLatch.countDown();
    }
}
