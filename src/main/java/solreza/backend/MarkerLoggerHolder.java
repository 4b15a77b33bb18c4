package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * ロガーのみを持つクラス.
 */
public final class MarkerLoggerHolder implements BackendMarkerInterface3 {

    /**
     * ロガー.
     */
    public static final BackendLogger logger = new BackendLogger(MarkerLoggerHolder.class);
}
