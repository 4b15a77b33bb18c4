/*
 * Declares the single query for the camera's current compression mode result.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionModeResult;

public interface CameraCompressionModeRepository {
    CameraCompressionModeResult getCameraCompressionMode();
}
