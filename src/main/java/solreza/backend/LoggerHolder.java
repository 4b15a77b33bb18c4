/*
 * Holds one BackendLogger, tagged with this class and created when the class loads.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class LoggerHolder implements BackendMarker5 {
   public static final BackendLogger logger = new BackendLogger(LoggerHolder.class);
}
