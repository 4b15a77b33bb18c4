/*
 * When a disconnect from the camera is about to happen, this cancels the image receiver's pending
 * receive tasks and then empties its thumbnail cache. The other two connection events do nothing.
 */
package solreza.backend;

import java.util.List;

public final class DisconnectListener2 implements ConnectionListener {
    public final CameraImageReceiver owner;

    public DisconnectListener2(CameraImageReceiver cameraImageReceiver) {
        this.owner = cameraImageReceiver;
    }

    @Override
    public final void onWillDisconnect() {
        // Holding the receiveTasks lock serializes the cancel with any other code that
        // synchronizes on the same object.
        synchronized (this.owner.receiveTasks) {
            CameraImageReceiver.LOGGER.t("Cancel receiving camera image tasks because disconnected pairing from camera.");
            this.owner.cancelTasks((List) null);
        }
        SourceWrapper sourceWrapper = (SourceWrapper)this.owner.storageAccess;
        sourceWrapper.getClass();
        SourceWrapper.logger.t("deleteAll");
        // The cache is cleared after the lock is released, so this step runs outside the
        // synchronized block.
        ThumbnailCache thumbnailCache = (ThumbnailCache)sourceWrapper.source;
        thumbnailCache.clearCache();
    }

    @Override
    public final void notifyUpdate() {
    }

    @Override
    public final void onDisconnected() {
    }
}
