/*
 * Connection-state listener that forwards each update notification to
 * CameraStatusManager.notifyStatusChanged and ignores both disconnect callbacks.
 */
package solreza.backend;

public final class CameraUpdateListener implements ConnectionStateListener2 {

    /**
     * Status manager given at construction, the only target of notifyUpdate.
     */
    public final CameraStatusManager stateHolder;

    public CameraUpdateListener(CameraStatusManager cameraStatusManager) {
        this.stateHolder = cameraStatusManager;
    }

    @Override
    public final void onWillDisconnect() {
        //Do Nothing
    }

    @Override
    public final void onDisconnected() {
        //Do Nothing
    }

    @Override
    public final void notifyUpdate() {
        this.stateHolder.notifyStatusChanged();
    }
}
