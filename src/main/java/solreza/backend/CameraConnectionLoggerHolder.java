/*
 * Holds one shared backend logger, tagged with the ConnectionEvent class, as a constant for
 * connection code.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEvent;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraConnectionLoggerHolder implements ConnectionLoggerMarker {

	public static final BackendLogger logger = new BackendLogger(ConnectionEvent.class);

}
