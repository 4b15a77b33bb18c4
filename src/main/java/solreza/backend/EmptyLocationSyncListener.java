/*
 * Implements the immediate location-sync listener stub with both callbacks left empty, so success
 * and error results are accepted and discarded.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ILocationSyncImmediateListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.LocationSyncImmediateErrorCode;

public final class EmptyLocationSyncListener extends ILocationSyncImmediateListener.Stub {
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(LocationSyncImmediateErrorCode errorCode) {
    }
}
