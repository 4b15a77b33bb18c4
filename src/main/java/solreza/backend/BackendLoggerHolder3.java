/*
 * Holds a single static logger, tagged with this class, for shared use.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BackendLoggerHolder3 implements ExtensionMarker3 {
   public static final BackendLogger logger = new BackendLogger(BackendLoggerHolder3.class);
}
