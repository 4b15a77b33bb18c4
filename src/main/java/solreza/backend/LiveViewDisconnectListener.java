/*
 * Connection listener that turns a camera disconnect into a DISCONNECTED live view entry queued on
 * the live view handler; connect events do nothing.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewUpdateResult;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository;

public final class LiveViewDisconnectListener implements ConnectListener {
    public final LiveViewUpdateHandler liveView;

    public LiveViewDisconnectListener(LiveViewUpdateHandler liveViewUpdateHandler) {
        this.liveView = liveViewUpdateHandler;
    }

    @Override
    public final void onConnect() {
    }

    @Override
    public final void onDisconnect() {
        CameraShootingSettingsRepository.LOG.t("Live view stopped:disconnected");
        try {
            // The entry carries a null payload and a null second argument; if building or queuing
            // it raises IllegalArgumentException, the error is logged and the owner's error
            // listener receives SYSTEM_ERROR instead.
            this.liveView.enqueueLiveViewData(new CameraLiveViewData(CameraLiveViewUpdateResult.DISCONNECTED, null), null);
        } catch (IllegalArgumentException e) {
            CameraShootingSettingsRepository.LOG.e("Live view create CameraLiveViewData error:%s", e.toString());
            this.liveView.owner.errorListener.onError(LiveViewConnectionManagementRepository.ErrorCode.SYSTEM_ERROR);
        }
    }
}
