/*
 * Relays thumbnail delivery from GetCameraThumbnailTask to the remote listener reached through the
 * task's ThumbnailErrorNotifier. addThumbnail forwards each image's bytes, and complete invokes
 * onCompleted, each after logging a trace line.
 */
package solreza.backend;

import android.os.RemoteException;

public final class ThumbnailCallback {

    public final GetCameraThumbnailTask owner;

    public ThumbnailCallback(final GetCameraThumbnailTask owner) {
        super();
        this.owner = owner;
    }

    public final void addThumbnail(final byte[] image) {
        GetCameraThumbnailTask.logger.t("getCameraThumbnail onAddThumbnail!");
        ThumbnailErrorNotifier callback = this.owner.callback;
        try {
            // A RemoteException from the listener is logged through CameraImageReceiver's logger
            // and not rethrown, so the caller keeps running.
            callback.listener.onAddThumbnail(image);
        } catch (RemoteException e) {
            CameraImageReceiver.LOGGER.e("error onAddThumbnail.", e);
        }
    }

    public final void complete() {
        GetCameraThumbnailTask.logger.t("getCameraThumbnail onCompleted!");
        ThumbnailErrorNotifier callback = this.owner.callback;
        try {
            callback.listener.onCompleted();
        } catch (RemoteException e) {
            CameraImageReceiver.LOGGER.e("error onCompleted.", e);
        }
    }

}
