/*
 * Implements the BackendMarker interface and holds nothing but a static logger for this class.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BackendMarkerImpl implements BackendMarker {

    /** ログ管理インスタンス */
    private static final BackendLogger logger = new BackendLogger(BackendMarkerImpl.class);
}
