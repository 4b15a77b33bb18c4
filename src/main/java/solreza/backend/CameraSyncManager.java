/*
 * Wraps a camera connection repository under the location-sync PTP marker interface; the reference
 * is set once in the constructor and never reassigned.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncPtpMarker;

public final class CameraSyncManager implements LocationSyncPtpMarker {
   public final CameraConnectionRepository connectionManager;

   public CameraSyncManager(CameraConnectionRepository connectionManager) {
      this.connectionManager = connectionManager;
   }
}
