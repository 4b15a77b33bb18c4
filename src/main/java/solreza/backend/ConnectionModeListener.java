/*
 * Callback interface that receives a camera connection mode value.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;

public interface ConnectionModeListener {
  void onConnectionMode(CameraConnectionMode cameraConnectionMode);
}
