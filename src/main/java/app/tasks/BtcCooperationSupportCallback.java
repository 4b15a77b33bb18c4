/*
 * Listens for the request that sets the app's BTC cooperation support. It only writes a debug line
 * under tag "p" for completion, for each error code and for each progress step, naming the enum
 * constant. It changes no state and shows nothing, so it suits calls whose outcome the UI does not
 * follow.
 */
package app.tasks;

import app.logging.AppLogger;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetApplicationBtcCooperationSupportListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetApplicationBtcCooperationSupportErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetApplicationBtcCooperationSupportProgress;

public final class BtcCooperationSupportCallback extends ICameraSetApplicationBtcCooperationSupportListener.Stub {

    @Override
    public final void onCompleted() {
        int pageId = CameraPage.pageId;
        AppLogger.tag("p").debug("setApplicationBtcCooperationSupport onCompleted");
    }

    @Override
    public final void onError(CameraSetApplicationBtcCooperationSupportErrorCode code) {
        int pageId = CameraPage.pageId;
        AppLogger.tag("p").debug("setApplicationBtcCooperationSupport onError:" + code.name());
    }

    @Override
    public final void onProgress(final CameraSetApplicationBtcCooperationSupportProgress progress) {
        int pageId = CameraPage.pageId;
        AppLogger.tag("p").debug("setApplicationBtcCooperationSupport onProgress:" + progress.name());
    }

}
