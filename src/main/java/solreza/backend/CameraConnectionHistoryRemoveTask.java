/*
 * Highest-priority camera service task that removes a registered camera's connection history. It
 * looks up the camera by name, asks the web service, when one is held, to unregister the product
 * automatically, then hands the camera info to the remover callback. Outcomes are returned as a
 * result code from call rather than thrown.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.DisplayRegisteredCameraInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoveConnectionHistoryResultCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.BaseCameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraConnectionHistoryRemoveTask extends BaseCameraServiceTask {
    public static final BackendLogger logger = new BackendLogger(CameraConnectionHistoryRemoveTask.class);
    public final DisplayRegisteredCameraInfo cameraInfo;
    public final RegisteredCameraRemover callback;
    public final ProviderHolder registry;
    public final WebServiceHolder webServiceHolder;

    public CameraConnectionHistoryRemoveTask(DisplayRegisteredCameraInfo displayRegisteredCameraInfo, RegisteredCameraRemover registeredCameraRemover, ProviderHolder providerHolder, WebServiceHolder webServiceHolder) {
        this.cameraInfo = displayRegisteredCameraInfo;
        this.callback = registeredCameraRemover;
        this.registry = providerHolder;
        this.webServiceHolder = webServiceHolder;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGHEST.value;
    }

    @Override
    public final Object call() {
        logger.t("start CameraConnectionHistoryRemoveTask.");
        // Marks the task as started before any work, so the flag is set even when call returns
        // early with an error code.
        this.started = true;
        try {
            RegisteredCamera registeredCamera = RegisteredCameraRepository.getRegisteredCamera(this.cameraInfo.getCameraName());
            // The web service may be absent; the remote unregister is then skipped but the local
            // removal through the callback still runs.
            IWebService iWebService = this.webServiceHolder.webService;
            if (iWebService != null) {
                iWebService.unregisterProductAutomatically(registeredCamera.getId());
            }
            this.callback.unregisterCamera(this.cameraInfo);
        } catch (NotFoundException e) {
            return CameraRemoveConnectionHistoryResultCode.NOT_FOUND;
        } catch (Exception e2) {
            // Any other failure, including one from the web call, returns SYSTEM_ERROR; if the web
            // call throws, the callback is not reached.
            return CameraRemoveConnectionHistoryResultCode.SYSTEM_ERROR;
        }
        // Reached only when the lookup, the optional web call and the callback all complete.
        logger.t("finish CameraConnectionHistoryRemoveTask.");
        return CameraRemoveConnectionHistoryResultCode.SUCCESS;
    }
}
