/*
 * Holds one static BackendLogger that is created at class load and shared by every user.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraLogHolder implements LogHolderMarker {
  public static final BackendLogger logger = new BackendLogger(BackendLoggerHolder3.class);
}
