/*
 * Pushes the active camera connection status to a bound web service over IPC. The web service
 * handle is null until it is assigned, and while it is null the push does nothing. The connection
 * and listener objects each hold a reference to this manager.
 */
package solreza.backend;

import android.content.Context;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraWebServiceInterfaceManager {
    public static final BackendLogger logger = new BackendLogger(CameraWebServiceInterfaceManager.class);
    public IWebService webService;
    public WebServiceCallback webServiceCallback;
    public boolean bound = false;
    /**
     * These are built during field initialization, before the constructor assigns context and the
     * repositories.
     */
    public final WebServiceConnection connection = new WebServiceConnection(this);
    public final WebServiceListener listener = new WebServiceListener(this);
    public final Context context;
    public final CameraConnectionStatusRepository connectionStatusRepository;
    public final CameraSettingRepository settingRepository;
    public final CameraStateObserver stateObserver;

    public CameraWebServiceInterfaceManager(Context context, CameraConnectionStatusRepository connectionStatusRepository, CameraSettingRepository settingRepository, CameraStateObserver stateObserver) {
        this.context = context;
        this.connectionStatusRepository = connectionStatusRepository;
        this.settingRepository = settingRepository;
        this.stateObserver = stateObserver;
    }

    public final void setActiveCameraConnectionStateToWebService() {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        IWebService webService = this.webService;
        if (webService != null) {
            try {
                // The repository must be a CameraConnectionStatusRepositoryImpl. Any other
                // implementation throws ClassCastException.
                webService.setActiveCameraConnectionStatus(((CameraConnectionStatusRepositoryImpl) connectionStatusRepository).getActiveConnectionStatus());
            } catch (RemoteException e) {
                // A RemoteException is logged and swallowed, and the caller is not told.
                logger.e(e, "setActiveCameraConnectionStateToWebService in CameraWebServiceInterfaceManager.");
            }
        }
    }
}
