/*
 * Fetches one image's metadata from the camera by object handle and reports it to a
 * CameraImageDetailListener. getImageDetail starts no thread of its own: it reaches the camera
 * controller through the repository's connection session and runs the GET_OBJECT_INFO action. On
 * success it builds a CameraImageDetail and passes it to the listener's onCompleted. On failure it
 * sends one error code to an ImageDetailErrorMapper built around the same listener. The repository
 * is the only state kept between calls.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.converters.CameraImageTypeConverter;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventH;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetObjectInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ImageObjectInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public final class CameraImageDetailFetcher implements ImageManagementEventH
{
    /**
     * ロガー.
     */
    public static final BackendLogger logger = new BackendLogger(CameraImageDetailFetcher.class);

    /**
     * Repository given at construction; getImageDetail casts it to CameraImageRepositoryImpl, so
     * any other implementation fails there with ClassCastException.
     */
    public final CameraImageRepository imageManagementRepository;

    public CameraImageDetailFetcher(CameraImageRepository cameraImageManagementRepository)
    {
        this.imageManagementRepository = cameraImageManagementRepository;
    }

    /**
     * itemId is the object handle given to GetObjectInfoAction. Each normal return has exactly one
     * outcome: success goes to listener.onCompleted, each failure goes once to callback.onError,
     * and the two never both happen.
     */
    public final void getImageDetail(int itemId, CameraImageDetailListener listener)
    {
        logger.t("getCameraImageDetail");
        CameraImageDetail imageDetail = null;
        CameraImageRepository imageDetailRepository = this.imageManagementRepository;
        // Errors are routed through this mapper instead of going straight to the listener; the
        // success path at the end calls the listener directly.
        ImageDetailErrorMapper callback = new ImageDetailErrorMapper(this, listener);
        // Reaches the controller through two casts, the repository to CameraImageRepositoryImpl
        // and its connectionRepository to CameraSession; a null controller is reported as
        // FAILED_COMMUNICATION_TO_CAMERA.
        CameraController controller = ((CameraSession) ((CameraImageRepositoryImpl) imageDetailRepository).connectionRepository).cameraController;
        if (controller == null) {
            CameraImageRepositoryImpl.logger.e("onError : %s", CameraImageManagementRepository.ImageDetailErrorCode.FAILED_COMMUNICATION_TO_CAMERA.toString());
            callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        } else {
            // A null action means the controller offers no GET_OBJECT_INFO, which is reported as
            // UNSUPPORTED_ACTION.
            GetObjectInfoAction action = (GetObjectInfoAction) controller.getAction(Actions.GET_OBJECT_INFO);
            if (action == null) {
                CameraImageRepositoryImpl.logger.e("onError : %s", CameraImageManagementRepository.ImageDetailErrorCode.UNSUPPORTED_ACTION.toString());
                callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.UNSUPPORTED_ACTION);
            } else {
                action.setObjectHandle(itemId);
                // The interrupt flag is only read, not cleared, so an interrupted caller gets
                // INTERRUPTED_ACTION before the action is called and still has the flag set
                // afterwards.
                if (Thread.currentThread().isInterrupted()) {
                    callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.INTERRUPTED_ACTION);
                } else if (action.call()) {
                    // A successful call whose info is not an ImageObjectInfo is still an error and
                    // ends as UNEXPECTED_OBJECT_INFO.
                    if (action.getObjectInfo() instanceof ImageObjectInfo) {
                        ImageObjectInfo objectInfo = (ImageObjectInfo) action.getObjectInfo();
                        // Copies the info fields one to one; only the object formats are
                        // converted, by CameraImageTypeConverter, into the detail's image type.
                        imageDetail = new CameraImageDetail(
                                objectInfo.getFileName(),
                                objectInfo.getCreateDate(),
                                objectInfo.getModificationDate(),
                                objectInfo.isProtectionStatus(),
                                objectInfo.getFileSize(),
                                objectInfo.getPixWidth(),
                                objectInfo.getPixHeight(),
                                objectInfo.getThumbFileSize(),
                                objectInfo.getThumbPixWidth(),
                                objectInfo.getThumbPixHeight(),
                                CameraImageTypeConverter.Companion.fromObjectFormats(objectInfo.getObjectFormats()));
                    } else {
                        callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.UNEXPECTED_OBJECT_INFO);
                    }
                } else {
                    ActionResult result = action.getResult();
                    // An exception result is treated as a cancellation and reported as
                    // INTERRUPTED_ACTION, not as a camera error.
                    if (result instanceof ExceptionActionResult) {
                        CameraImageRepositoryImpl.logger.t("getImageDetail [CANCEL]");
                        callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.INTERRUPTED_ACTION);
                    } else if (result instanceof FailedActionResult) {
                        // The response code is a signed short, so codes with the top bit set come
                        // out negative, which is why two of the cases below are negative numbers.
                        short responseCode = CameraImageRepositoryImpl.getResponseCode((FailedActionResult) result);
                        CameraImageRepositoryImpl.logger.e("getImageDetail responseCode : 0x%04x", Short.valueOf(responseCode));
                        // Each listed response code maps to its own error code, for example 8201
                        // becomes INVALID_OBJECT_HANDLE and -4094 becomes TIMEOUT; any code not
                        // listed falls to CAMERA_ERROR.
                        switch (responseCode) {
                            case 8199:
                                callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.INCOMPLETE_TRANSFER);
                                break;
                            case 8211:
                                callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.STORE_NOT_AVAILABLE);
                                break;
                            case 8207:
                                callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.ACCESS_DENIED);
                                break;
                            case 8201:
                                callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.INVALID_OBJECT_HANDLE);
                                break;
                            case 8196:
                                callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.INVALID_TRANSACTION_ID);
                                break;
                            case 8195:
                                callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.SESSION_NOT_OPEN);
                                break;
                            case 8198:
                                callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.PARAMETER_NOT_SUPPORTED);
                                break;
                            case -4095:
                                callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                                break;
                            case -4094:
                                callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.TIMEOUT);
                                break;
                            default:
                                callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.CAMERA_ERROR);
                                break;
                        }
                    } else {
                        // A failed call whose result is neither an exception result nor a
                        // failed-action result ends as SYSTEM_ERROR.
                        callback.onError(CameraImageManagementRepository.ImageDetailErrorCode.SYSTEM_ERROR);
                    }
                }
            }
            // Only the success branch sets imageDetail, so this runs once and only after a
            // successful fetch; the controller-null branch never reaches it.
            if (imageDetail != null) {
                CameraImageRepositoryImpl.logger.t("onCompleted! getCameraImageDetail in Repository.");
                listener.onCompleted(imageDetail);
            }
        }
    }
}
