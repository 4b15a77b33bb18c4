/*
 * Binder stub callback for a live-view stop request; when the stop is reported finished, it only
 * writes a debug log line.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStopLiveViewListener;

public final class LiveViewStopListener extends ICameraStopLiveViewListener.Stub {
    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStopLiveViewListener
    public final void onStopped() {
        CameraServiceImpl.logger.debug("stop LiveView in unregisterActiveCameraConnectionStatusListener");
    }
}
