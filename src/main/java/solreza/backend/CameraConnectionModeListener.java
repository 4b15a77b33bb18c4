/*
 * Relays each camera connection mode change to the web service held by a
 * WebServiceInterfaceManager, logging the new mode name before it tries to deliver it.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;

public final class CameraConnectionModeListener implements ConnectionModeListener {
    public final WebServiceInterfaceManager manager;

    public CameraConnectionModeListener(WebServiceInterfaceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnectionMode(CameraConnectionMode cameraConnectionMode) {
        WebServiceInterfaceManager.logger.t("CameraWebServiceInterfaceManager change cameraConnectionMode:%s", cameraConnectionMode.name());
        IWebService webService = this.manager.webService;
        // The service reference is read once into a local. While it is null, the change is logged
        // but not delivered, and nothing here retries it later.
        if (webService != null) {
            try {
                webService.setCameraConnectionMode(cameraConnectionMode);
            } catch (RemoteException e) {
                WebServiceInterfaceManager.logger.e(e, "setCameraConnectionMode in CameraWebServiceInterfaceManager.");
            }
        }
    }
}
