/*
 * Handles a live view connection error in two steps. It first stops live view on the owning
 * RemoteShootingController, then sends the converted start-live-view error code to that
 * controller's listener. A RemoteException from the listener, or an IllegalArgumentException from
 * either step, is logged rather than passed on.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository;

public final class LiveViewErrorNotifier {

    public final RemoteShootingController owner;

    public LiveViewErrorNotifier(final RemoteShootingController owner) {
        this.owner = owner;
    }

    public final void notifyError(final LiveViewConnectionManagementRepository.ErrorCode code) {
        try {
            this.owner.stopLiveView2(null, true);
            this.owner.startLiveViewListener.onError(RemoteShootingController.toStartLiveViewErrorCode(code));
        } catch (final RemoteException unused) {
            RemoteShootingController.LOG.e("Live view onError [RemoteException]");
        } catch (final IllegalArgumentException e) {
            RemoteShootingController.LOG.e("Live view onError:%s", e);
        }
    }

}
