/*
 * Wraps a single release-status listener in a final field and adds no behaviour of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetReleaseStatusGaListener;

public final class ReleaseStatusListenerHolder {
    public final IWebGetReleaseStatusGaListener listener;

    public ReleaseStatusListenerHolder(IWebGetReleaseStatusGaListener listener) {
        this.listener = listener;
    }
}
