/*
 * ILocationSyncImmediateListener.Stub implementation whose onSuccess and onError both do nothing,
 * so any result or error code sent to it is discarded.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ILocationSyncImmediateListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.LocationSyncImmediateErrorCode;

public final class LocationSyncImmediateCallback extends ILocationSyncImmediateListener.Stub {

    @Override public final void onSuccess() {
    }

    @Override public final void onError(final LocationSyncImmediateErrorCode errorCode) {
    }
}
