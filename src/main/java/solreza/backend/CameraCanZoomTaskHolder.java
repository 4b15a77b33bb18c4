/*
 * Holds a single CameraCanZoomTask reference, fixed when the holder is constructed.
 */
package solreza.backend;

public final class CameraCanZoomTaskHolder {
    public final CameraCanZoomTask delegate;

    public CameraCanZoomTaskHolder(CameraCanZoomTask cameraCanZoomTask) {
        this.delegate = cameraCanZoomTask;
    }
}
