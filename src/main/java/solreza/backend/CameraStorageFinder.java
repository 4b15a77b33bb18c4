/*
 * Looks up the connected camera's storages by running the GET_STORAGE_INFO action through the
 * camera controller held by the connection repository, and reports the outcome to a
 * StorageFindListener. On success the info list is converted with
 * CameraImageManagementRepositoryImpl.toStorageList and handed straight to the task's remote
 * listener. Each failure becomes a StorageErrorCode sent through a StorageErrorAdapter.
 * action.call() runs on the calling thread, and its boolean decides which branch reports.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventM;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetStorageInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;

public final class CameraStorageFinder implements ImageManagementEventM {

    public static final BackendLogger LOGGER = new BackendLogger(CameraStorageFinder.class);

    /**
     * Must be a CameraImageManagementRepositoryImpl, because findCameraStorage casts it and reads
     * its connection repository. That repository must in turn be a CameraConnectionRepositoryImpl.
     */
    public final CameraImageRepository repository;

    public CameraStorageFinder(CameraImageRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void findCameraStorage(StorageFindListener findListener) {
        LOGGER.t("findCameraStorage.");
        // One adapter is created per call and receives every error path below, so all failures
        // reach the listener the same way.
        StorageErrorAdapter adapter = new StorageErrorAdapter(this, findListener);
        CameraImageManagementRepositoryImpl repositoryImpl = (CameraImageManagementRepositoryImpl) this.repository;
        SolreZaLogger repositoryLogger = CameraImageManagementRepositoryImpl.logger;
        repositoryLogger.t("findCameraStorages in Repository.");
        CameraController cameraController = ((CameraConnectionRepositoryImpl) repositoryImpl.connectionRepository).cameraController;
        // A null controller ends the call at once with FAILED_COMMUNICATION_TO_CAMERA, before any
        // action is looked up.
        if (cameraController == null) {
            CameraImageManagementRepository.StorageErrorCode errorCode = CameraImageManagementRepository.StorageErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            repositoryLogger.e("onError : %s", errorCode.toString() + " cameraController is null");
            adapter.onError(errorCode);
            return;
        }

        GetStorageInfoAction action = (GetStorageInfoAction) cameraController.getAction(Actions.GET_STORAGE_INFO);
        // A controller that does not offer GET_STORAGE_INFO returns a null action, which is
        // reported as UNSUPPORTED_ACTION.
        if (action == null) {
            CameraImageManagementRepository.StorageErrorCode errorCode = CameraImageManagementRepository.StorageErrorCode.UNSUPPORTED_ACTION;
            repositoryLogger.e("onError : %s", errorCode.toString() + " action is null");
            adapter.onError(errorCode);
        } else if (action.call()) {
            try {
                repositoryLogger.t("onCompleted! findCameraStorages in Repository.");
                // The success listener is reached through findListener.task.callback rather than
                // through the adapter, so only errors pass through StorageErrorAdapter.
                ArrayList storages = CameraImageManagementRepositoryImpl.toStorageList(action.getInfoList());
                FindCameraStoragesTask.logger.t("findCameraStorages onCompleted!");
                StorageListenerProxy proxy = findListener.task.callback;
                // A RemoteException from the remote listener is caught and logged here. It is
                // therefore neither turned into a storage error nor allowed to leave the method.
                try {
                    proxy.listener.onCompleted(storages);
                } catch (RemoteException e) {
                    CameraServiceImpl.logger.e("error onCompleted.", e);
                }
            } catch (IllegalArgumentException e) {
                CameraImageManagementRepository.StorageErrorCode errorCode = CameraImageManagementRepository.StorageErrorCode.SYSTEM_ERROR;
                repositoryLogger.e(e, "onError : %s", errorCode.toString());
                adapter.onError(errorCode);
            }
        } else {
            // When call() returns false, only a FailedActionResult carries a response code to map.
            // Any other result type becomes SYSTEM_ERROR.
            ActionResult result = action.getResult();
            if (result instanceof FailedActionResult) {
                short responseCode = CameraImageManagementRepositoryImpl.getResponseCode((FailedActionResult) result);
                repositoryLogger.e("findCameraStorages responseCode : 0x%04x", Short.valueOf(responseCode));
                // Map the camera's PTP response code to a storage error
                CameraImageManagementRepository.StorageErrorCode errorCode;
                // Only the listed codes get a specific error. For example, 8211 becomes
                // STORE_NOT_AVAILABLE and 8196 becomes INVALID_TRANSACTION_ID, while an unlisted
                // code such as 1 falls to CAMERA_ERROR.
                switch (responseCode) {
                    case -4095:
                        errorCode = CameraImageManagementRepository.StorageErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                        break;
                    case -4094:
                        errorCode = CameraImageManagementRepository.StorageErrorCode.TIMEOUT;
                        break;
                    case 8195:
                        errorCode = CameraImageManagementRepository.StorageErrorCode.SESSION_NOT_OPEN;
                        break;
                    case 8196:
                        errorCode = CameraImageManagementRepository.StorageErrorCode.INVALID_TRANSACTION_ID;
                        break;
                    case 8198:
                        errorCode = CameraImageManagementRepository.StorageErrorCode.PARAMETER_NOT_SUPPORTED;
                        break;
                    case 8199:
                        errorCode = CameraImageManagementRepository.StorageErrorCode.INCOMPLETE_TRANSFER;
                        break;
                    case 8201:
                        errorCode = CameraImageManagementRepository.StorageErrorCode.INVALID_OBJECT_HANDLE;
                        break;
                    case 8207:
                        errorCode = CameraImageManagementRepository.StorageErrorCode.ACCESS_DENIED;
                        break;
                    case 8211:
                        errorCode = CameraImageManagementRepository.StorageErrorCode.STORE_NOT_AVAILABLE;
                        break;
                    default:
                        errorCode = CameraImageManagementRepository.StorageErrorCode.CAMERA_ERROR;
                        break;
                }
                adapter.onError(errorCode);
            } else {
                CameraImageManagementRepository.StorageErrorCode errorCode = CameraImageManagementRepository.StorageErrorCode.SYSTEM_ERROR;
                repositoryLogger.e("findCameraStorages ", errorCode.toString() + " !(actionResult instanceof FailedActionResult)");
                adapter.onError(errorCode);
            }
        }
    }
}
