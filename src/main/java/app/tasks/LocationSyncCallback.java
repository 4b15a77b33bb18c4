/*
 * Ends an immediate location sync by dismissing the progress display with a follow-up action: on
 * error, a dispatcher carrying the error code with kind 11; on success, a dialog action of kind
 * 21.
 */
package app.tasks;

import app.camera.control.AppGlobals;
import app.camera.control.ResultDispatcher;
import app.camera.dialog.CameraDialogAction;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ILocationSyncImmediateListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.LocationSyncImmediateErrorCode;

public final class LocationSyncCallback extends ILocationSyncImmediateListener.Stub {

    @Override
    public final void onError(LocationSyncImmediateErrorCode code) {
        AppGlobals.dismissProgress(new ResultDispatcher(code, 11));
    }

    @Override
    public final void onSuccess() {
        AppGlobals.dismissProgress(new CameraDialogAction(21));
    }
}
