/*
 * Holds one shared BackendLogger, created once when the class is first initialized.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BackendLoggerHolder implements Marker4 {
  public static final BackendLogger LOGGER;

  static {
    LOGGER = new BackendLogger(BackendLoggerHolder.class);
  }
}
