/*
 * Reacts to an image transfer being queued by recording the camera id in the notifier's set and
 * then telling the notifier that the wait list grew. Both happen only when every gating condition
 * holds.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepositoryBase;

public final class WmuAutoTransferListener extends CameraConnectionRepositoryBase {

    public final AutoTransferWaitListNotifier notifier;

    public WmuAutoTransferListener(AutoTransferWaitListNotifier autoTransferWaitListNotifier) {
        this.notifier = autoTransferWaitListNotifier;
    }

    @Override
    public final void onImageTransferQueued(int cameraId) {
        AutoTransferWaitListNotifier autoTransferWaitListNotifier = this.notifier;
        // All five conditions must be true: the WmuAutoTransferSetting preference (true if
        // absent), a Wi-Fi Direct connection mode, a camera without auto-transfer list support,
        // auto transfer enabled in settings, and no live view started. Evaluation stops at the
        // first false one.
        if (autoTransferWaitListNotifier.eventBus.settingsRepository.settingsStore.preferences.getBoolean("WmuAutoTransferSetting", true) && ((ConnectionListenerRegistrar) autoTransferWaitListNotifier.sessionHolder).registry.getConnectionMode() == CameraConnectionMode.WIFI_DIRECT && !((CameraConnectionInfoProvider) ((CameraWifiConnector) autoTransferWaitListNotifier.connectUseCase).deviceInfoSource).supportsAutoTransferList() && autoTransferWaitListNotifier.settings.isAutoTransferEnabled() && !((LiveViewUseCaseImpl) autoTransferWaitListNotifier.remoteUseCase).isLiveViewStarted()) {
            synchronized (this) {
                autoTransferWaitListNotifier.notifiedCameras.add(Integer.valueOf(cameraId));
            }
            // The notification runs after the synchronized block, so it is called without holding
            // this listener's lock.
            autoTransferWaitListNotifier.notifyWaitListAdded();
        }
    }
}
