/*
 * Wraps a single SourceHolder as a BackendMarkerInterface, alongside a static logger tagged with
 * this class.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class SourceWrapper implements BackendMarkerInterface {

    public final SourceHolder source;

    public static final BackendLogger logger = new BackendLogger(SourceWrapper.class);

    public SourceWrapper(final SourceHolder source) {
        this.source = source;
    }
}
