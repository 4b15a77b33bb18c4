/*
 * Turns the remote firmware-info callbacks into main-thread work for one ActionRunner. A response
 * is posted in a DispatchRunnable of kind 7 together with the runner. An error is posted as a
 * DeferredCall, which calls perform with 0 for a server error and 2 for any other error.
 */
package app.camera.control;

import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsGetLatestFirmwareInfoResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetLatestFirmwareInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetLatestFirmwareInfoErrorCode;

import app.task.DispatchRunnable;

public final class FirmwareInfoListener extends IWebGetLatestFirmwareInfoListener.Stub {
    public final ActionRunner target;

    public FirmwareInfoListener(ActionRunner target) {
        this.target = target;
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetLatestFirmwareInfoListener
    public void onCompleted(WebNmsGetLatestFirmwareInfoResponse responseData) {
        AppState.postToMain(new DispatchRunnable(7, responseData, this.target));
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetLatestFirmwareInfoListener
    public void onError(WebGetLatestFirmwareInfoErrorCode error) {
        // Only SERVER_ERROR gets mode 0; every other code shares mode 1.
        if (error == WebGetLatestFirmwareInfoErrorCode.SERVER_ERROR) {
            AppState.postToMain(new DeferredCall(this.target, 0));
        } else {
            AppState.postToMain(new DeferredCall(this.target, 1));
        }
    }
}
