/*
 * Keeps the camera connection repository given at construction in a final field, on top of the
 * base camera repository. It declares the recording callback interface but adds no methods of its
 * own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteRecordingCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl;

public final class RemoteCameraRepository extends BaseCameraRepositoryImpl implements RemoteRecordingCallback {
  public final CameraConnectionRepository connectionSource;

  public RemoteCameraRepository(CameraConnectionRepository connectionSource) {
    this.connectionSource = connectionSource;
  }

}
