/*
 * Immutable pair of live view metadata and image bytes. The array is stored by reference, so
 * callers must not modify it after construction.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewData;

public final class LiveViewFrame {
    public final CameraLiveViewData liveViewData;
    public final byte[] imageBytes;

    public LiveViewFrame(CameraLiveViewData cameraLiveViewData, byte[] imageBytes) {
        this.liveViewData = cameraLiveViewData;
        this.imageBytes = imageBytes;
    }
}
