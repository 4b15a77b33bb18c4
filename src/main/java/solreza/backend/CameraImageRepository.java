/*
 * Fetches folder listings, image handles, large thumbnails and image data from a connected camera,
 * and reports results through callbacks. Each operation takes the CameraController from the
 * connection repository, asks it for an action by key, sets the action up, and runs it. Some
 * actions run with call(); others run with asyncCall() while a CountDownLatch holds the calling
 * thread. Failed results are reduced to a short response code by toResponseCode, and the static
 * mappers turn that code into each callback's error enum. receiveCameraImage chooses among
 * original, 8MP, 2MP, partial and specific-size transfers, and partialTransferEnabled is shared
 * state that this dispatch reads and several receivers clear.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDirectory;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStorage;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStorageAccessCapability;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.CameraSettingHashGenerator;
import com.belvelia.solreza.cmru.backend.utils.StringUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetFolderHandlesAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetImagesHandlesAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetLargeThumbnailAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetLssImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetObjectAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetObjectInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetPartialImageAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.FolderObjectInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectHandle;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.StorageInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetSpecificSizeObjectAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.NotifyFileAcquisitionEndAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.NotifyFileAcquisitionStartAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import camera.liveview.ModelSelector;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Most constructor dependencies are later cast to concrete classes: CameraConnector,
 * CameraConnectionInfoProvider, ConnectionListenerRegistrar, CameraWifiConnector and
 * FileAcquisitionNotifier. Passing any other implementation therefore fails with
 * ClassCastException at its first use, not at construction.
 */
public final class CameraImageRepository implements com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.ImageManagementRepository {
    // Leading bytes of HEVC data; such thumbnails are reported as HEVC instead of being delivered
    public static final byte[] hevcSignature = {0, 0, 0, 1, 64, 1, 12, 1};
    public static final BackendLogger LOGGER = new BackendLogger(CameraImageRepository.class);
    /**
     * Cast to CameraConnector to read cameraController. Every method here that reads that
     * controller treats null as a communication failure: an onError with
     * FAILED_COMMUNICATION_TO_CAMERA, or a null or false result.
     */
    public final com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository connectionRepository;
    /**
     * Supplies the selected RegisteredCamera. Its model number and firmware version decide 8MP
     * support outside the Wi-Fi modes, and its firmware version feeds isFirmwareSupported.
     */
    public final RegisteredCameraRepository targetCameraProvider;
    /**
     * Cast to CameraConnectionInfoProvider. Its supportsAutoTransferList() flag changes how failed
     * folder-name lookups are handled, which image-handle errors are reported, whether empty
     * directory names are kept, and whether file-acquisition notifications are sent.
     */
    public final com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener cameraStateSource;
    public final ProviderHolder providerHolder;
    /**
     * Allows the GetPartialImageAction paths and the reduced Bluetooth receive size.
     * receiveCameraImage reads it when choosing a path. The partial and original receivers reset
     * it to false when their action is missing or the thread is already interrupted, so later
     * transfers take the whole-image paths.
     */
    public boolean partialTransferEnabled = false;
    /**
     * Its repository is cast to FileAcquisitionNotifier. That object's transferListLocked flag and
     * its own connection repository decide the start and end notifications sent around each
     * transfer.
     */
    public final CameraRepositoryHolder2 repositoryHolder;
    /**
     * Cast to CameraWifiConnector for isThumbnailSupported() and for cameraModelSetter. The
     * setter's capabilities drive the specific-size 2MP path and the mov-search flag. The setter
     * can be null, and the code checks for null where it first reads it.
     */
    public final com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL connectionUseCase;
    /**
     * Cast to ConnectionListenerRegistrar, whose registry supplies the current
     * CameraConnectionMode.
     */
    public final StateMarker2 connectionModeSource;
    public boolean receiving = false;

    /**
     * Only stores the references; no camera traffic happens until one of the methods below is
     * called.
     */
    public CameraImageRepository(com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository camera_connect_repo,
            RegisteredCameraRepository target_camera, com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener camera_state_source,
            ProviderHolder provider_holder, CameraRepositoryHolder2 repo_holder,
            com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL event_l,
            StateMarker2 state_marker_2) {
        this.connectionRepository = camera_connect_repo;
        this.targetCameraProvider = target_camera;
        this.cameraStateSource = camera_state_source;
        this.providerHolder = provider_holder;
        this.repositoryHolder = repo_holder;
        this.connectionUseCase = event_l;
        this.connectionModeSource = state_marker_2;
    }

    /**
     * Fetches one image synchronously as an 8MP LSS image. Each path ends in one callback:
     * onImageReceived with the whole byte array and false as the second argument, or onError.
     * Static, so it takes the controller from the caller and does not touch
     * partialTransferEnabled.
     */
    public static void receive8mpImage(CameraImageSummary summary,
            com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback cb,
            CameraController ctrl) throws IOException {
        LOGGER.t("cameraImageSummary : %s", summary);
        // A controller that does not offer the LSS action gives UNSUPPORTED_ACTION before any
        // camera request.
        GetLssImageAction action = (GetLssImageAction) ctrl.getAction(Actions.GET_LSS_IMAGE);
        if (action == null) {
            CameraImageManagementRepository.ReceiveImageErrorCode err = CameraImageManagementRepository.ReceiveImageErrorCode.UNSUPPORTED_ACTION;
            LOGGER.e("action is null in receive8mpImage : %s", err.toString());
            cb.onError(err);
            return;
        }

        LOGGER.t("handle : %d", summary.getHandle());
        action.setObjectHandle(summary.getHandle());
        action.setImageSize(GetLssImageAction.ImageSize.IMAGE_8MP);

        // An interrupt flag already set here becomes CANCEL without calling the action.
        if (!Thread.currentThread().isInterrupted()) {
            if (action.call()) {
                byte[] imageData = action.getImageData();
                LOGGER.t("receive Image! size = %d", imageData.length);
                cb.onImageReceived(imageData, false);
            } else {
                ActionResult actionResult = action.getResult();
                // Checked before FailedActionResult, so a result of this kind is always reported
                // as CANCEL and never mapped through a response code.
                if (actionResult instanceof ExceptionActionResult) {
                    LOGGER.t("receive 8mp image [CANCEL] !(actionResult instanceof ExceptionActionResult)");
                    cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL);
                } else if (actionResult instanceof FailedActionResult) {
                    // For example, a TimeoutActionResult becomes -4094, which
                    // toReceiveImageErrorCode maps to TIMEOUT. The log prints it as 0xf00 2-style
                    // four hex digits of the short, so -4094 shows as f002.
                    short responseCode = toResponseCode((FailedActionResult) actionResult);
                    LOGGER.e("receive8mpImage responseCode : 0x%04x", responseCode);
                    cb.onError(toReceiveImageErrorCode(responseCode));
                } else {
                    LOGGER.e("receive8mpImage system error !(actionResult instanceof FailedActionResult)");
                    cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.SYSTEM_ERROR);
                }
            }
        } else {
            LOGGER.t("receive 8mp image [CANCEL] Thread.currentThread().isInterrupted()");
            cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL);
        }
    }

    /**
     * Maps a code from toResponseCode to a thumbnail error. -24447 (NCC_STALL) appears in no other
     * mapper. Unlisted codes, including the 8192 that toResponseCode returns for unknown failure
     * kinds, fall to CAMERA_ERROR.
     */
    public static CameraImageManagementRepository.ThumbnailErrorCode toThumbnailErrorCode(short responseCode) {
        switch (responseCode) {
            case -24447:
                return CameraImageManagementRepository.ThumbnailErrorCode.NCC_STALL;
            case -4095:
                return CameraImageManagementRepository.ThumbnailErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            case -4094:
                return CameraImageManagementRepository.ThumbnailErrorCode.TIMEOUT;
            case 8195:
                return CameraImageManagementRepository.ThumbnailErrorCode.SESSION_NOT_OPEN;
            case 8196:
                return CameraImageManagementRepository.ThumbnailErrorCode.INVALID_TRANSACTION_ID;
            case 8198:
                return CameraImageManagementRepository.ThumbnailErrorCode.PARAMETER_NOT_SUPPORTED;
            case 8199:
                return CameraImageManagementRepository.ThumbnailErrorCode.INCOMPLETE_TRANSFER;
            case 8201:
                return CameraImageManagementRepository.ThumbnailErrorCode.INVALID_OBJECT_HANDLE;
            case 8207:
                return CameraImageManagementRepository.ThumbnailErrorCode.ACCESS_DENIED;
            case 8208:
                return CameraImageManagementRepository.ThumbnailErrorCode.NO_THUMBNAIL_PRESENT;
            case 8211:
                return CameraImageManagementRepository.ThumbnailErrorCode.STORE_NOT_AVAILABLE;
            default:
                return CameraImageManagementRepository.ThumbnailErrorCode.CAMERA_ERROR;
        }
    }

    /**
     * Shares the common codes with the other mappers. It adds -24052 and -24051 for
     * thumbnail-generation states, plus 8208. For example, a disconnect gives -4095 and therefore
     * FAILED_COMMUNICATION_TO_CAMERA.
     */
    public static CameraImageManagementRepository.ReceiveImageErrorCode toReceiveImageErrorCode(short responseCode) {
        switch (responseCode) {
            case -24052:
                return CameraImageManagementRepository.ReceiveImageErrorCode.THUMBNAIL_GENERATE_BUSY;
            case -24051:
                return CameraImageManagementRepository.ReceiveImageErrorCode.NO_THUMBNAIL_GENERATE;
            case -4095:
                return CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            case -4094:
                return CameraImageManagementRepository.ReceiveImageErrorCode.TIMEOUT;
            case 8195:
                return CameraImageManagementRepository.ReceiveImageErrorCode.SESSION_NOT_OPEN;
            case 8196:
                return CameraImageManagementRepository.ReceiveImageErrorCode.INVALID_TRANSACTION_ID;
            case 8198:
                return CameraImageManagementRepository.ReceiveImageErrorCode.PARAMETER_NOT_SUPPORTED;
            case 8199:
                return CameraImageManagementRepository.ReceiveImageErrorCode.INCOMPLETE_TRANSFER;
            case 8201:
                return CameraImageManagementRepository.ReceiveImageErrorCode.INVALID_OBJECT_HANDLE;
            case 8207:
                return CameraImageManagementRepository.ReceiveImageErrorCode.ACCESS_DENIED;
            case 8208:
                return CameraImageManagementRepository.ReceiveImageErrorCode.NO_THUMBNAIL_PRESENT;
            case 8211:
                return CameraImageManagementRepository.ReceiveImageErrorCode.STORE_NOT_AVAILABLE;
            default:
                return CameraImageManagementRepository.ReceiveImageErrorCode.CAMERA_ERROR;
        }
    }

    /**
     * Used for image-handle listing. It adds 8212 (SPECIFICATION_BY_FORMAT_UNSUPPORTED) and has
     * none of the thumbnail codes; anything unlisted becomes CAMERA_ERROR.
     */
    public static CameraImageManagementRepository.ImageErrorCode toImageErrorCode(short responseCode) {
        switch (responseCode) {
            case -4095:
                return CameraImageManagementRepository.ImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            case -4094:
                return CameraImageManagementRepository.ImageErrorCode.TIMEOUT;
            case 8195:
                return CameraImageManagementRepository.ImageErrorCode.SESSION_NOT_OPEN;
            case 8196:
                return CameraImageManagementRepository.ImageErrorCode.INVALID_TRANSACTION_ID;
            case 8198:
                return CameraImageManagementRepository.ImageErrorCode.PARAMETER_NOT_SUPPORTED;
            case 8199:
                return CameraImageManagementRepository.ImageErrorCode.INCOMPLETE_TRANSFER;
            case 8201:
                return CameraImageManagementRepository.ImageErrorCode.INVALID_OBJECT_HANDLE;
            case 8207:
                return CameraImageManagementRepository.ImageErrorCode.ACCESS_DENIED;
            case 8211:
                return CameraImageManagementRepository.ImageErrorCode.STORE_NOT_AVAILABLE;
            case 8212:
                return CameraImageManagementRepository.ImageErrorCode.SPECIFICATION_BY_FORMAT_UNSUPPORTED;
            default:
                return CameraImageManagementRepository.ImageErrorCode.CAMERA_ERROR;
        }
    }

    /**
     * Used for folder listing and folder-name lookup. 8218 maps to NOT_EXIST_DCIM_DIRECTORY, which
     * no other mapper has.
     */
    public static CameraImageManagementRepository.DirectoryErrorCode toDirectoryErrorCode(short responseCode) {
        switch (responseCode) {
            case -4095:
                return CameraImageManagementRepository.DirectoryErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            case -4094:
                return CameraImageManagementRepository.DirectoryErrorCode.TIMEOUT;
            case 8195:
                return CameraImageManagementRepository.DirectoryErrorCode.SESSION_NOT_OPEN;
            case 8196:
                return CameraImageManagementRepository.DirectoryErrorCode.INVALID_TRANSACTION_ID;
            case 8198:
                return CameraImageManagementRepository.DirectoryErrorCode.PARAMETER_NOT_SUPPORTED;
            case 8199:
                return CameraImageManagementRepository.DirectoryErrorCode.INCOMPLETE_TRANSFER;
            case 8201:
                return CameraImageManagementRepository.DirectoryErrorCode.INVALID_OBJECT_HANDLE;
            case 8207:
                return CameraImageManagementRepository.DirectoryErrorCode.ACCESS_DENIED;
            case 8211:
                return CameraImageManagementRepository.DirectoryErrorCode.STORE_NOT_AVAILABLE;
            case 8218:
                return CameraImageManagementRepository.DirectoryErrorCode.NOT_EXIST_DCIM_DIRECTORY;
            default:
                return CameraImageManagementRepository.DirectoryErrorCode.CAMERA_ERROR;
        }
    }

    /**
     * Reduces a failed result to one short: the camera's own response code for an error response,
     * -4095 for a disconnect, -4094 for a timeout, and 8192 for any other failure kind. Every
     * mapper above turns -4095 into FAILED_COMMUNICATION_TO_CAMERA and -4094 into TIMEOUT. 8192 is
     * in none of their case lists, so it always becomes CAMERA_ERROR.
     */
    public static short toResponseCode(FailedActionResult result) {
        LOGGER.t("castActionResult in CameraImageManagementRepository.");
        return result instanceof ErrorResponseActionResult ? ((ErrorResponseActionResult) result).getResponseCode() :
               result instanceof DisconnectedActionResult ? (short) -4095 :
               result instanceof TimeoutActionResult ? (short) -4094 :
               (short) 8192;
    }

    /**
     * Lists the subfolders returned by GetFolderHandlesAction and looks up each one's name with
     * GetObjectInfoAction. It then reports onCompleted with CameraDirectory entries, or one
     * onError. The null checks after each stage stop the method once an error has been reported,
     * so it never fires both callbacks.
     */
    public final void findCameraDirectories(int storageId, int folderObjectHandle,
            com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.DirectoryCallback cb) {
        LOGGER.t("findCameraDirectories in Repository.");
        CameraController ctrl = ((CameraConnector) this.connectionRepository).cameraController;
        if (ctrl == null) {
            CameraImageManagementRepository.DirectoryErrorCode err = CameraImageManagementRepository.DirectoryErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            LOGGER.e("onError : %s", err.toString());
            cb.onError(err);
            return;
        }

        GetFolderHandlesAction action = (GetFolderHandlesAction) ctrl.getAction(Actions.GET_FOLDER_HANDLES);
        // Stays null on every failure path, and the check below uses that to stop after the single
        // onError.
        List<ObjectHandle> handles = null;
        if (action == null) {
            CameraImageManagementRepository.DirectoryErrorCode err = CameraImageManagementRepository.DirectoryErrorCode.UNSUPPORTED_ACTION;
            LOGGER.e("onError : %s", err.toString());
            cb.onError(err);
        } else {
            action.setStorageId(storageId);
            // Zero means no folder: the action's folder handle is set only for non-zero values,
            // and otherwise keeps whatever default the action has.
            if (folderObjectHandle != 0) {
                action.setFolderObjectHandle(folderObjectHandle);
            }
            if (action.call()) {
                // Success is the only path that fills handles; the name lookup below runs only
                // with this list.
                handles = action.getResponseObjectHandles();
            } else {
                ActionResult actionResult = action.getResult();
                if (actionResult instanceof FailedActionResult) {
                    short responseCode = toResponseCode((FailedActionResult) actionResult);
                    LOGGER.e("getDirectories responseCode : 0x%04x", responseCode);
                    cb.onError(toDirectoryErrorCode(responseCode));
                } else {
                    cb.onError(CameraImageManagementRepository.DirectoryErrorCode.SYSTEM_ERROR);
                }
            }
        }

        if (handles == null) {
            return;
        }
        LOGGER.t("objectHandles ok! findCameraDirectories in Repository.");
        // Filled in the same order as handles, so that toCameraDirectories can pair the two lists
        // by index.
        ArrayList<String> names = new ArrayList<>();
        GetObjectInfoAction infoAction = (GetObjectInfoAction) ctrl.getAction(Actions.GET_OBJECT_INFO);
        if (infoAction == null) {
            CameraImageManagementRepository.DirectoryErrorCode err = CameraImageManagementRepository.DirectoryErrorCode.UNSUPPORTED_ACTION;
            LOGGER.e("onError : %s", err.toString());
            cb.onError(err);
            names = null;
        } else {
            // One GetObjectInfoAction is reused for every lookup, with only its object handle
            // changed each time. An empty handle list skips the loop and completes with no
            // directories.
            for (ObjectHandle objectHandle : handles) {
                infoAction.setObjectHandle(objectHandle.getHandle());
                if (infoAction.call()) {
                    names.add(((FolderObjectInfo) infoAction.getObjectInfo()).getFileName());
                } else {
                    ActionResult actionResult = infoAction.getResult();
                    if (actionResult instanceof FailedActionResult) {
                        short responseCode = toResponseCode((FailedActionResult) actionResult);
                        LOGGER.e("getDirectoryNames responseCode : 0x%04x", responseCode);
                        // With auto-transfer-list support, any failed lookup aborts the whole
                        // listing. Without it, only a disconnect (-4095) aborts; other failures
                        // record an empty name, which toCameraDirectories later drops. For
                        // example, handles [A, B, C] with B failing on 8201 give names [nameA, "",
                        // nameC] and two directories.
                        if (((CameraConnectionInfoProvider) this.cameraStateSource).supportsAutoTransferList()) {
                            cb.onError(toDirectoryErrorCode(responseCode));
                            names = null;
                            break;
                        }
                        if (responseCode == -4095) {
                            cb.onError(toDirectoryErrorCode(responseCode));
                            names = null;
                            break;
                        }
                        names.add("");
                    } else {
                        // An unsuccessful result that is not a FailedActionResult aborts with
                        // SYSTEM_ERROR, whether or not auto transfer list is supported.
                        cb.onError(CameraImageManagementRepository.DirectoryErrorCode.SYSTEM_ERROR);
                        names = null;
                        break;
                    }
                }
            }
        }

        if (names == null) {
            LOGGER.e("directoryName is null.");
            return;
        }
        LOGGER.t("onCompleted! findCameraDirectories in Repository.");
        // Reached only when every handle produced a name entry, which may be empty.
        cb.onCompleted(toCameraDirectories(handles, names));
    }

    /**
     * Requests a FULL_HD image through GetPartialImageAction with setMaxSize(10240), then blocks
     * until the latch opens. Image data and errors from the transfer reach cb through
     * ReceiveImageListener, not through this method.
     */
    public final void receive2mpImagePartial(CameraImageSummary summary,
            com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback cb,
            CameraController ctrl) {
        GetPartialImageAction action = (GetPartialImageAction) ctrl.getAction(Actions.GET_PARTIAL_IMAGE);
        if (action == null) {
            CameraImageManagementRepository.ReceiveImageErrorCode err = CameraImageManagementRepository.ReceiveImageErrorCode.UNSUPPORTED_ACTION;
            LOGGER.e("action is null in receive2mpImagePartial : %s", err.toString());
            // Clearing the flag makes receiveCameraImage choose the whole-image LSS path on later
            // calls.
            this.partialTransferEnabled = false;
            cb.onError(err);
            return;
        }
        action.objectHandle(summary.getHandle());
        action.setImageSize(GetPartialImageAction.ImageSize.FULL_HD);
        action.setMaxSize(10240);
        // A count of one means await returns only after a single countDown. Besides this method,
        // only the listener holds the latch, so only the listener can release it.
        CountDownLatch latch = new CountDownLatch(1);
        if (!Thread.currentThread().isInterrupted()) {
            // The listener receives this repository as well as cb and the latch.
            action.asyncCall(new ReceiveImageListener(this, cb, latch));
            try {
                latch.await();
            } catch (InterruptedException e) {
                LOGGER.d("Interrupted receive2mpImagePartial");
                try {
                    action.cancel();
                    latch.await();
                } catch (InterruptedException de) {
                    LOGGER.e(de, "Interrupted receive2mpImagePartial.cancel");
                }
            }
        } else {
            LOGGER.t("receive2mpImagePartial [CANCEL] Thread.currentThread().isInterrupted()");
            cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL);
            this.partialTransferEnabled = false;
        }
    }

    /**
     * Same flow as receive2mpImagePartial, but requests IMAGE_8MP and reports through
     * ReceiveImageListener2.
     */
    public final void receive8mpImagePartial(CameraImageSummary summary,
            com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback cb,
            CameraController ctrl) {
        GetPartialImageAction action = (GetPartialImageAction) ctrl.getAction(Actions.GET_PARTIAL_IMAGE);
        if (action == null) {
            CameraImageManagementRepository.ReceiveImageErrorCode err = CameraImageManagementRepository.ReceiveImageErrorCode.UNSUPPORTED_ACTION;
            LOGGER.e("action is null in receive8mpImagePartial : %s", err.toString());
            this.partialTransferEnabled = false;
            cb.onError(err);
            return;
        }
        action.objectHandle(summary.getHandle());
        action.setImageSize(GetPartialImageAction.ImageSize.IMAGE_8MP);
        action.setMaxSize(10240);
        CountDownLatch latch = new CountDownLatch(1);
        if (!Thread.currentThread().isInterrupted()) {
            // Uses a separate listener class from the 2MP variant.
            action.asyncCall(new ReceiveImageListener2(this, cb, latch));
            try {
                latch.await();
            } catch (InterruptedException e) {
                LOGGER.d("Interrupted receive8mpImagePartial");
                try {
                    action.cancel();
                    latch.await();
                } catch (InterruptedException de) {
                    LOGGER.e(de, "Interrupted receive8mpImagePartial.cancel");
                }
            }
        } else {
            LOGGER.t("receive8mpImagePartial [CANCEL] Thread.currentThread().isInterrupted()");
            cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL);
            this.partialTransferEnabled = false;
        }
    }

    /**
     * A variant of findCameraDirectories without callbacks. It lists folders, and if one of them
     * is named exactly DCIM it returns that folder's subfolders instead; with no DCIM entry it
     * returns the listed folders themselves. Every failure is logged and returns null, so callers
     * cannot tell failure kinds apart.
     */
    public final ArrayList getDcimDirectories(int storageId, int folderObjectHandle) {
        CameraController ctrl = ((CameraConnector) this.connectionRepository).cameraController;
        if (ctrl == null) {
            LOGGER.e("onError : %s", CameraImageManagementRepository.DirectoryErrorCode.FAILED_COMMUNICATION_TO_CAMERA.toString());
            return null;
        }

        GetFolderHandlesAction action = (GetFolderHandlesAction) ctrl.getAction(Actions.GET_FOLDER_HANDLES);
        if (action == null) {
            LOGGER.e("onError : %s", CameraImageManagementRepository.DirectoryErrorCode.UNSUPPORTED_ACTION.toString());
            return null;
        }

        action.setStorageId(storageId);
        if (folderObjectHandle != 0) {
            action.setFolderObjectHandle(folderObjectHandle);
        }

        // Both name lists come from getDirectoryNames, whose empty-name and null rules therefore
        // apply at both levels.
        if (action.call()) {
            List<ObjectHandle> handles = action.getResponseObjectHandles();
            ArrayList<String> names = getDirectoryNames(ctrl, handles);
            if (names != null) {
                ArrayList<CameraDirectory> dirs = toCameraDirectories(handles, names);
                for (CameraDirectory dir : dirs) {
                    // The comparison is case-sensitive, and only the first match is followed,
                    // because each branch inside returns.
                    if (dir.getName().equals("DCIM")) {
                        int dcimHandle = dir.getHandle();
                        // Asks the controller for the folder-handles action again and points it at
                        // the DCIM handle, using the same storage id as the first listing.
                        GetFolderHandlesAction dcimAction = (GetFolderHandlesAction) ctrl.getAction(Actions.GET_FOLDER_HANDLES);
                        if (dcimAction == null) {
                            LOGGER.e("onError : %s", CameraImageManagementRepository.DirectoryErrorCode.UNSUPPORTED_ACTION.toString());
                            return null;
                        }
                        dcimAction.setStorageId(storageId);
                        dcimAction.setFolderObjectHandle(dcimHandle);
                        if (dcimAction.call()) {
                            List<ObjectHandle> dcimHandles = dcimAction.getResponseObjectHandles();
                            ArrayList<String> dcimNames = getDirectoryNames(ctrl, dcimHandles);
                            // A null from getDirectoryNames (a failed lookup with
                            // auto-transfer-list support) also gives a null result here.
                            return dcimNames != null ? toCameraDirectories(dcimHandles, dcimNames) : null;
                        }
                        ActionResult actionResult = dcimAction.getResult();
                        if (actionResult instanceof FailedActionResult) {
                            short responseCode = toResponseCode((FailedActionResult) actionResult);
                            LOGGER.e("getDirectories responseCode : 0x%04x", responseCode);
                            return null;
                        }
                        return null;
                    }
                }
                // No entry was named DCIM, so the top-level directories are returned, already
                // filtered by toCameraDirectories.
                return dirs;
            }
            return null;
        }

        // Every failed listing returns null; a FailedActionResult only adds a log line with its
        // response code.
        ActionResult actionResult = action.getResult();
        if (actionResult instanceof FailedActionResult) {
            short responseCode = toResponseCode((FailedActionResult) actionResult);
            LOGGER.e("getDirectories responseCode : 0x%04x", responseCode);
            return null;
        }
        return null;
    }

    /**
     * Returns one name per handle in handle order, or null. It returns null when the info action
     * is missing or, with auto-transfer-list support, when any lookup fails. Without that support,
     * a failed lookup (including a disconnect) adds "" and the loop continues;
     * findCameraDirectories, by contrast, stops on -4095.
     */
    public final ArrayList getDirectoryNames(CameraController ctrl, List handles) {
        ArrayList<String> names = new ArrayList<>();
        GetObjectInfoAction action = (GetObjectInfoAction) ctrl.getAction(Actions.GET_OBJECT_INFO);
        if (action == null) {
            LOGGER.e("onError : %s", CameraImageManagementRepository.DirectoryErrorCode.UNSUPPORTED_ACTION.toString());
            return null;
        }

        for (Object obj : handles) {
            // Handles arrive as a raw List, and each element is cast here, so a list of anything
            // other than ObjectHandle throws ClassCastException.
            ObjectHandle objectHandle = (ObjectHandle) obj;
            action.setObjectHandle(objectHandle.getHandle());
            if (action.call()) {
                names.add(((FolderObjectInfo) action.getObjectInfo()).getFileName());
            } else {
                ActionResult actionResult = action.getResult();
                if (actionResult instanceof FailedActionResult) {
                    short responseCode = toResponseCode((FailedActionResult) actionResult);
                    LOGGER.e("getDirectoryNames responseCode : 0x%04x", responseCode);
                }
                if (((CameraConnectionInfoProvider) this.cameraStateSource).supportsAutoTransferList()) {
                    return null;
                }
                names.add("");
            }
        }
        return names;
    }

    /**
     * Fetches a large thumbnail synchronously and streams it in chunks to
     * cb.callback.owner.thumbnailListener, then signals completion. Errors go to
     * cb.onThumbnailError instead, and data that starts with hevcSignature is reported as the HEVC
     * error rather than delivered.
     */
    public final void getLargeThumbnail(CameraImageSummary summary, ThumbnailErrorHandler cb) {
        CameraController ctrl = ((CameraConnector) this.connectionRepository).cameraController;
        if (ctrl == null) {
            CameraImageManagementRepository.ThumbnailErrorCode err = CameraImageManagementRepository.ThumbnailErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            LOGGER.e("onError : %s", err.toString());
            cb.onThumbnailError(err);
            return;
        }

        GetLargeThumbnailAction action = (GetLargeThumbnailAction) ctrl.getAction(Actions.GET_LARGE_THUMB);
        // Stays null on every error path, which skips all delivery below.
        byte[] thumbnailData = null;
        if (action == null) {
            CameraImageManagementRepository.ThumbnailErrorCode err = CameraImageManagementRepository.ThumbnailErrorCode.UNSUPPORTED_ACTION;
            LOGGER.e("onError : %s", err.toString());
            cb.onThumbnailError(err);
        } else {
            action.setObjectHandle(summary.getHandle());
            if (action.call()) {
                thumbnailData = action.getImageData();
            } else {
                ActionResult actionResult = action.getResult();
                if (actionResult instanceof FailedActionResult) {
                    short responseCode = toResponseCode((FailedActionResult) actionResult);
                    LOGGER.e("getLargeThumbnail responseCode : 0x%04x", responseCode);
                    cb.onThumbnailError(toThumbnailErrorCode(responseCode));
                } else {
                    cb.onThumbnailError(CameraImageManagementRepository.ThumbnailErrorCode.SYSTEM_ERROR);
                }
            }
        }

        if (thumbnailData != null) {
            LOGGER.t("got large thumbnail from Camera!");
            // Compares the first hevcSignature.length bytes. Arrays.copyOfRange pads with zeros
            // when the data is shorter, so a short thumbnail is compared against a zero-padded
            // copy instead of throwing.
            if (Arrays.equals(hevcSignature, Arrays.copyOfRange(thumbnailData, 0, hevcSignature.length))) {
                cb.onThumbnailError(CameraImageManagementRepository.ThumbnailErrorCode.HEVC);
                return;
            }

            // The thumbnail is handed to the remote listener in chunks
            int chunkSize = 512000;
            // For example, 1,200,000 bytes give the ranges [0, 512000), [512000, 1024000) and
            // [1024000, 1200000): three onAddThumbnail calls, the last carrying 176,000 bytes.
            // Empty data skips the loop and sends only onCompleted.
            for (int offset = 0; offset < thumbnailData.length; offset += chunkSize) {
                int end = offset + chunkSize;
                int actualEnd = end >= thumbnailData.length ? thumbnailData.length : end;
                byte[] chunk = Arrays.copyOfRange(thumbnailData, offset, actualEnd);
                // The listener holder is looked up again for each chunk rather than once before
                // the loop.
                ThumbnailListenerHolder holder = cb.callback.owner.thumbnailListener;
                try {
                    // A RemoteException on one chunk is logged, and the remaining chunks are still
                    // sent.
                    holder.listener.onAddThumbnail(chunk);
                } catch (RemoteException e) {
                    ImageManagementService.LOGGER.e(e, "error onAddThumbnail.", e);
                }
            }
            LargeThumbnailCallback callback = cb.callback;
            LargeThumbnailUseCase.LOGGER.t("getCameraLargeThumbnail onCompleted!");
            ThumbnailListenerHolder holder = callback.owner.thumbnailListener;
            try {
                // Sent once after the last chunk, and only when data arrived and was not HEVC. A
                // RemoteException here is logged and not passed on.
                holder.listener.onCompleted();
            } catch (RemoteException e) {
                ImageManagementService.LOGGER.e(e, "error onCompleted.", e);
            }
        }
    }

    /**
     * Entry point for one image transfer. Videos always go as originals; other files are
     * dispatched by imageSize. When auto transfer list is unsupported and the notifier's transfer
     * list is locked, the transfer is bracketed by NotifyFileAcquisitionStart and End calls on the
     * notifier's own controller. The asynchronous receivers block until done, so End follows the
     * completed transfer.
     */
    public final void receiveCameraImage(CameraImageSummary summary, CameraReceiveImageSize imageSize,
            com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback cb) throws IOException {
        LOGGER.t("receiveCameraImages in CameraImageManagementRepository.");
        CameraController ctrl = ((CameraConnector) this.connectionRepository).cameraController;
        if (ctrl == null) {
            CameraImageManagementRepository.ReceiveImageErrorCode err = CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            LOGGER.e("onError : %s", err.toString());
            cb.onError(err);
            return;
        }

        // Videos ignore imageSize. This return also comes before both acquisition notifications,
        // so neither is sent for a video.
        if (summary.getImageType().equals(CameraImageType.VIDEO)) {
            LOGGER.t("imageSize : %s , but this file is video. Forcibly original size transfer.", imageSize.toString());
            receiveOriginalImage(summary, cb, ctrl, false);
            return;
        }

        // Read once and used both before and after the transfer, so both notification checks see
        // the same value.
        boolean autoTransferList = ((CameraConnectionInfoProvider) this.cameraStateSource).supportsAutoTransferList();
        int objectHandle = summary.getHandle();
        // The start notification's result is only logged. The end notification is sent whenever
        // the same conditions hold, even if the start call failed or could not be made.
        boolean shouldNotify = false;

        if (!autoTransferList) {
            FileAcquisitionNotifier notifier = (FileAcquisitionNotifier) this.repositoryHolder.repository;
            if (notifier.transferListLocked) {
                // Uses the notifier's own connection repository, not this.connectionRepository. A
                // null controller or a missing action skips the notification, leaving only the log
                // line.
                CameraController apiCtrl = ((CameraConnector) notifier.connectionRepository).cameraController;
                if (apiCtrl != null) {
                    Action action = apiCtrl.getAction(Actions.NOTIFY_FILE_ACQUISITION_START);
                    if (action != null) {
                        NotifyFileAcquisitionStartAction notifyAction = (NotifyFileAcquisitionStartAction) action;
                        notifyAction.setObjectHandle(objectHandle);
                        shouldNotify = notifyAction.call();
                    }
                }
                LOGGER.d("receiveCameraImages in notifyFileAcquisitionStart :" + shouldNotify);
            }
        }

        LOGGER.t("imageSize : %s", imageSize.toString());
        // IMAGE_ORIGINAL uses GetObject. IMAGE_8MP picks 8MP or 2MP by the support check for the
        // current mode. IMAGE_2MP on Wi-Fi Direct without auto transfer list tries a specific-size
        // image or a resized original; otherwise it uses 2MP. Each 8MP or 2MP choice uses the
        // partial action when partialTransferEnabled is set and the controller supports it, else
        // whole LSS.
        switch (imageSize) {
            case IMAGE_ORIGINAL:
                receiveOriginalImage(summary, cb, ctrl, false);
                break;
            case IMAGE_8MP:
                // 8MP support is judged three ways. Wi-Fi Station asks the connector's
                // isEightMegaPixelSupported. Wi-Fi Direct asks the Wi-Fi connector's
                // isThumbnailSupported. Any other mode checks the selected camera's model number
                // and firmware version. For example, Wi-Fi Direct with isThumbnailSupported true
                // and partial transfer off ends in receive8mpImage.
                if (((ConnectionListenerRegistrar) this.connectionModeSource).registry.getConnectionMode() == CameraConnectionMode.WIFI_DIRECT ||
                    ((ConnectionListenerRegistrar) this.connectionModeSource).registry.getConnectionMode() == CameraConnectionMode.WIFI_STATION) {
                    if (((ConnectionListenerRegistrar) this.connectionModeSource).registry.getConnectionMode() == CameraConnectionMode.WIFI_STATION) {
                        if (((CameraConnector) this.connectionRepository).isEightMegaPixelSupported()) {
                            // Both conditions are required: the flag alone does not choose the
                            // partial path if the controller lacks GetPartialImageAction.
                            if (this.partialTransferEnabled && GetPartialImageAction.Companion.isSupportAction(ctrl)) {
                                LOGGER.t("receive8mpImagePartial");
                                receive8mpImagePartial(summary, cb, ctrl);
                            } else {
                                LOGGER.t("receive8mpImage");
                                receive8mpImage(summary, cb, ctrl);
                            }
                        } else if (this.partialTransferEnabled && GetPartialImageAction.Companion.isSupportAction(ctrl)) {
                            LOGGER.t("receive2mpImagePartial");
                            receive2mpImagePartial(summary, cb, ctrl);
                        } else {
                            LOGGER.t("receive2mpImage");
                            receive2mpImage(summary, cb, ctrl);
                        }
                    } else if (((CameraWifiConnector) this.connectionUseCase).isThumbnailSupported()) {
                        if (this.partialTransferEnabled && GetPartialImageAction.Companion.isSupportAction(ctrl)) {
                            LOGGER.t("receive8mpImagePartial");
                            receive8mpImagePartial(summary, cb, ctrl);
                        } else {
                            LOGGER.t("receive8mpImage");
                            receive8mpImage(summary, cb, ctrl);
                        }
                    } else if (this.partialTransferEnabled && GetPartialImageAction.Companion.isSupportAction(ctrl)) {
                        LOGGER.t("receive2mpImagePartial");
                        receive2mpImagePartial(summary, cb, ctrl);
                    } else {
                        LOGGER.t("receive2mpImage");
                        receive2mpImage(summary, cb, ctrl);
                    }
                } else {
                    // The getClass() result is ignored; the call throws NullPointerException when
                    // provider is null.
                    this.providerHolder.provider.getClass();
                    RegisteredCamera cam = this.targetCameraProvider.getSelectedCamera();
                    // Uses the selected camera's model number and firmware version; when the
                    // result is false, the request is served at 2MP instead of 8MP.
                    boolean supported8mp = CameraImageFinder.isFirmwareVersionSupported(cam.getModelNumber(), cam.getFwVersion());
                    LOGGER.d("isSupport8MP :" + supported8mp);
                    if (supported8mp) {
                        if (this.partialTransferEnabled && GetPartialImageAction.Companion.isSupportAction(ctrl)) {
                            LOGGER.t("receive8mpImagePartial");
                            receive8mpImagePartial(summary, cb, ctrl);
                        } else {
                            LOGGER.t("receive8mpImage");
                            receive8mpImage(summary, cb, ctrl);
                        }
                    } else if (this.partialTransferEnabled && GetPartialImageAction.Companion.isSupportAction(ctrl)) {
                        LOGGER.t("receive2mpImagePartial");
                        receive2mpImagePartial(summary, cb, ctrl);
                    } else {
                        LOGGER.t("receive2mpImage");
                        receive2mpImage(summary, cb, ctrl);
                    }
                }
                break;
            case IMAGE_2MP:
                // Only Wi-Fi Direct without auto-transfer-list support reaches the specific-size
                // path. Every other combination, including Wi-Fi Station, takes the partial or
                // whole FULL_HD path below.
                if (((ConnectionListenerRegistrar) this.connectionModeSource).registry.getConnectionMode() == CameraConnectionMode.WIFI_DIRECT && !autoTransferList) {
                    com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL ucL = this.connectionUseCase;
                    ModelSelector setter = ((CameraWifiConnector) ucL).cameraModelSetter;
                    boolean supportSpecific = false;
                    if (setter != null) {
                        // A null model setter counts as unsupported, which leads to a resized
                        // original below.
                        supportSpecific = setter.capabilities.isSupportedGetSpecificSizeObject();
                    }
                    // The specific-size path needs both this controller-side support and the model
                    // capability; if either is missing, the original is fetched with
                    // fallback=true.
                    boolean actionSupported = GetSpecificSizeObjectAction.isSupportAction(ctrl);
                    if (actionSupported && supportSpecific) {
                        LOGGER.t("receiveSpecificSizeImage");
                        LOGGER.t("cameraImageSummary : %s", summary);
                        GetSpecificSizeObjectAction specAction = (GetSpecificSizeObjectAction) ctrl.getAction(Actions.GET_SPECIFIC_SIZE_OBJECT);
                        if (specAction == null) {
                            CameraImageManagementRepository.ReceiveImageErrorCode err = CameraImageManagementRepository.ReceiveImageErrorCode.UNSUPPORTED_ACTION;
                            LOGGER.e("action is null in receiveWmu2mpImage : %s", err.toString());
                            cb.onError(err);
                        } else {
                            LOGGER.t("handle : %d", summary.getHandle());
                            ModelSelector wifiSetter = ((CameraWifiConnector) this.connectionUseCase).cameraModelSetter;
                            specAction.setObjectHandle(summary.getHandle());
                            // Size and option come from the capabilities with argument 0.
                            // wifiSetter was non-null when read above, because supportSpecific can
                            // only be true in that case.
                            specAction.setImageSize(wifiSetter.capabilities.getGetSpecificSizeObjectParam2(0));
                            specAction.setOption(wifiSetter.capabilities.getGetSpecificSizeObjectParam3(0));
                            if (!Thread.currentThread().isInterrupted()) {
                                // Mirrors receive8mpImage's handling: pre-set interrupt and
                                // exception results become CANCEL, and other failures go through
                                // toResponseCode.
                                if (specAction.call()) {
                                    byte[] imgData = specAction.getImageData();
                                    LOGGER.t("receive Image! size = %d", imgData.length);
                                    cb.onImageReceived(imgData, false);
                                } else {
                                    ActionResult actionResult = specAction.getResult();
                                    if (actionResult instanceof ExceptionActionResult) {
                                        LOGGER.t("receiveWmu2mpImage [CANCEL] !(actionResult instanceof ExceptionActionResult)");
                                        cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL);
                                    } else if (actionResult instanceof FailedActionResult) {
                                        short responseCode = toResponseCode((FailedActionResult) actionResult);
                                        LOGGER.e("receiveWmu2mpImage responseCode : 0x%04x", responseCode);
                                        // Response -24058 falls back to the original with
                                        // fallback=true instead of reporting an error, so cb still
                                        // receives image data from this request.
                                        if (responseCode == -24058) {
                                            receiveOriginalImage(summary, cb, ctrl, true);
                                        } else {
                                            cb.onError(toReceiveImageErrorCode(responseCode));
                                        }
                                    } else {
                                        LOGGER.e("receiveWmu2mpImage system error !(actionResult instanceof FailedActionResult)");
                                        cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.SYSTEM_ERROR);
                                    }
                                }
                            } else {
                                LOGGER.t("receiveWmu2mpImage [CANCEL] Thread.currentThread().isInterrupted()");
                                cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL);
                            }
                        }
                    } else {
                        LOGGER.t("receiveOriginalImage to resize 2mp");
                        // Passes fallback=true to OriginalImageReceiveListener, unlike the
                        // IMAGE_ORIGINAL and video paths, which pass false.
                        receiveOriginalImage(summary, cb, ctrl, true);
                    }
                } else if (this.partialTransferEnabled && GetPartialImageAction.Companion.isSupportAction(ctrl)) {
                    LOGGER.t("receive2mpImagePartial");
                    receive2mpImagePartial(summary, cb, ctrl);
                } else {
                    LOGGER.t("receive2mpImage");
                    receive2mpImage(summary, cb, ctrl);
                }
                break;
            default:
                // Any imageSize other than the three handled constants gets SYSTEM_ERROR; the end
                // notification below is still sent.
                CameraImageManagementRepository.ReceiveImageErrorCode err = CameraImageManagementRepository.ReceiveImageErrorCode.SYSTEM_ERROR;
                LOGGER.e("onError : %s", err.toString());
                cb.onError(err);
                break;
        }

        // Runs after every dispatch branch, including those that ended in onError. An IOException
        // thrown by receive8mpImage or receive2mpImage propagates and skips it.
        if (!autoTransferList) {
            FileAcquisitionNotifier notifier = (FileAcquisitionNotifier) this.repositoryHolder.repository;
            if (notifier.transferListLocked) {
                shouldNotify = false;
                CameraController apiCtrl2 = ((CameraConnector) notifier.connectionRepository).cameraController;
                if (apiCtrl2 != null) {
                    Action action2 = apiCtrl2.getAction(Actions.NOTIFY_FILE_ACQUISITION_END);
                    if (action2 != null) {
                        NotifyFileAcquisitionEndAction endAction = (NotifyFileAcquisitionEndAction) action2;
                        endAction.setObjectHandle(objectHandle);
                        shouldNotify = endAction.call();
                    }
                }
                LOGGER.d("receiveCameraImages in notifyFileAcquisitionEnd :" + shouldNotify);
            }
        }
    }

    /**
     * Returns the image object handles for the given storage and folder, or null after reporting
     * through handler. The one silent case: without auto-transfer-list support, an 8201
     * (INVALID_OBJECT_HANDLE) response returns null with no callback.
     */
    public final List getImageHandles(CameraController ctrl, int storageId, int folderObjectHandle, CameraImageResultHandler handler) {
        GetImagesHandlesAction action = (GetImagesHandlesAction) ctrl.getAction(Actions.GET_IMAGE_HANDLES);
        if (action == null) {
            CameraImageManagementRepository.ImageErrorCode err = CameraImageManagementRepository.ImageErrorCode.UNSUPPORTED_ACTION;
            LOGGER.e("onError : %s", err.toString());
            handler.onError(err);
            return null;
        }

        com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL ucL = this.connectionUseCase;
        ModelSelector setter = ((CameraWifiConnector) ucL).cameraModelSetter;
        // The mov-search flag follows the model capabilities' isMovCheck(), and is false when no
        // model setter is available.
        if (setter == null) {
            action.setForcedMovSearchFlg(false);
        } else {
            action.setForcedMovSearchFlg(setter.capabilities.isMovCheck());
        }

        // storageId 0 sets nothing, leaving the action's defaults, whatever the folder. For
        // example, storage 5 with folder 7 sets both values, and storage 5 with folder 0 sets only
        // the storage. A folder handle is never sent without a storage id.
        if (storageId == 0 || folderObjectHandle != 0) {
            if (storageId != 0) {
                action.setStorageId(storageId);
                action.setFolderObjectHandle(folderObjectHandle);
            }
        } else {
            action.setStorageId(storageId);
        }

        // Success returns the action's handle list directly; the error callbacks below run only on
        // failure.
        if (action.call()) {
            return action.getResponseObjectHandles();
        }

        ActionResult actionResult = action.getResult();
        if (actionResult instanceof FailedActionResult) {
            short responseCode = toResponseCode((FailedActionResult) actionResult);
            LOGGER.e("getImages responseCode : 0x%04x", responseCode);
            // For example, 8201 without auto-transfer-list support is dropped silently. 8201 with
            // that support, or any other code, reaches handler as toImageErrorCode's value.
            if (((CameraConnectionInfoProvider) this.cameraStateSource).supportsAutoTransferList() || responseCode != 8201) {
                handler.onError(toImageErrorCode(responseCode));
            }
        } else {
            handler.onError(CameraImageManagementRepository.ImageErrorCode.SYSTEM_ERROR);
        }
        return null;
    }

    /**
     * Same synchronous flow and callbacks as receive8mpImage, but requests GetLssImageAction's
     * FULL_HD size.
     */
    public static void receive2mpImage(CameraImageSummary summary,
            com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback cb,
            CameraController ctrl) throws IOException {
        LOGGER.t("cameraImageSummary : %s", summary);
        GetLssImageAction action = (GetLssImageAction) ctrl.getAction(Actions.GET_LSS_IMAGE);
        if (action == null) {
            CameraImageManagementRepository.ReceiveImageErrorCode err = CameraImageManagementRepository.ReceiveImageErrorCode.UNSUPPORTED_ACTION;
            LOGGER.e("action is null in receive2mpImage : %s", err.toString());
            cb.onError(err);
            return;
        }

        LOGGER.t("handle : %d", summary.getHandle());
        action.setObjectHandle(summary.getHandle());
        action.setImageSize(GetLssImageAction.ImageSize.FULL_HD);

        if (!Thread.currentThread().isInterrupted()) {
            if (action.call()) {
                byte[] imageData = action.getImageData();
                LOGGER.t("receive Image! size = %d", imageData.length);
                cb.onImageReceived(imageData, false);
            } else {
                ActionResult actionResult = action.getResult();
                if (actionResult instanceof ExceptionActionResult) {
                    LOGGER.t("receive 2mp image [CANCEL] !(actionResult instanceof ExceptionActionResult)");
                    cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL);
                } else if (actionResult instanceof FailedActionResult) {
                    short responseCode = toResponseCode((FailedActionResult) actionResult);
                    LOGGER.e("receive2mpImage responseCode : 0x%04x", responseCode);
                    cb.onError(toReceiveImageErrorCode(responseCode));
                } else {
                    LOGGER.e("receive2mpImage system error !(actionResult instanceof FailedActionResult)");
                    cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.SYSTEM_ERROR);
                }
            }
        } else {
            LOGGER.t("receive 2mp image [CANCEL] Thread.currentThread().isInterrupted()");
            cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL);
        }
    }

    /**
     * Transfers the original file through GetObjectAction asynchronously, blocking until the latch
     * opens. Results reach cb through OriginalImageReceiveListener, and fallback is passed only to
     * that listener.
     */
    public final void receiveOriginalImage(CameraImageSummary summary,
            com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepositoryCallback cb,
            CameraController ctrl, boolean fallback) {
        GetObjectAction action = (GetObjectAction) ctrl.getAction(Actions.GET_OBJECT);
        if (action == null) {
            CameraImageManagementRepository.ReceiveImageErrorCode err = CameraImageManagementRepository.ReceiveImageErrorCode.UNSUPPORTED_ACTION;
            LOGGER.e("action is null in receiveOriginalImage : %s", err.toString());
            // Clears partialTransferEnabled before reporting, so later dispatches also avoid the
            // partial paths.
            this.partialTransferEnabled = false;
            cb.onError(err);
            return;
        }

        action.setObjectHandle(summary.getHandle());
        CountDownLatch latch = new CountDownLatch(1);
        if (!Thread.currentThread().isInterrupted()) {
            // On a BTC connection with partial transfer enabled, the receive size is set to 102400
            // bytes; other connections keep the action's own setting.
            if (((CameraConnector) this.connectionRepository).connectionType == CameraControllerRepository.ConnectionType.BTC && this.partialTransferEnabled) {
                LOGGER.t("setBtReceiveSize %d B", 102400);
                action.setBtReceiveSize(102400);
            }
            // The listener gets this repository, cb, the latch and the fallback flag.
            action.asyncCall(new OriginalImageReceiveListener(this, cb, latch, fallback));
            try {
                latch.await();
            } catch (InterruptedException e) {
                LOGGER.d("Interrupted receiveOriginalImage");
                try {
                    action.cancel();
                    latch.await();
                } catch (InterruptedException de) {
                    LOGGER.e(de, "Interrupted receiveOriginalImage.cancel");
                }
            }
        } else {
            LOGGER.t("receiveOriginalImage [CANCEL] Thread.currentThread().isInterrupted()");
            this.partialTransferEnabled = false;
            cb.onError(CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL);
        }
    }

    /**
     * Converts StorageInfo entries in iteration order. An access capability other than the three
     * handled constants throws IllegalArgumentException, and no partial list is returned.
     */
    public static ArrayList toCameraStorages(Collection storages) {
        ArrayList<CameraStorage> cameraStorages = new ArrayList<>();
        for (Object obj : storages) {
            StorageInfo storageInfo = (StorageInfo) obj;
            CameraStorageAccessCapability capability;
            switch (storageInfo.getAccessCapability()) {
                case READ_WRITE:
                    capability = CameraStorageAccessCapability.READ_WRITE;
                    break;
                case READ_ONLY_WITHOUT_OBJECT_DELETION:
                    capability = CameraStorageAccessCapability.READ_ONLY_WITHOUT_DELETION;
                    break;
                case READ_ONLY_WITH_OBJECT_DELETION:
                    capability = CameraStorageAccessCapability.READ_ONLY_WITH_DELETION;
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported argument.");
            }
            // Storage id, capacities, free space, description and volume identifier are copied
            // field for field; only the access capability is translated.
            cameraStorages.add(new CameraStorage(capability, storageInfo.getStorageId(),
                    storageInfo.getMaxCapacity(), storageInfo.getFreeSpaceInBytes(),
                    storageInfo.getFreeSpaceInObjects(), storageInfo.getStorageDescription(),
                    storageInfo.getVolumeIdentifier()));
        }
        return cameraStorages;
    }

    /**
     * Pairs handles and names by index, so directoryNames needs at least as many entries as
     * objectHandles, or get(i) throws IndexOutOfBoundsException. Empty names are dropped unless
     * auto transfer list is supported; for example, names ["DCIM", "", "X"] without that support
     * give two directories.
     */
    public final ArrayList toCameraDirectories(List objectHandles, ArrayList directoryNames) {
        ArrayList<CameraDirectory> directories = new ArrayList<>();
        for (int i = 0; i < objectHandles.size(); i++) {
            CameraDirectory dir = new CameraDirectory(((ObjectHandle) objectHandles.get(i)).getHandle(), (String) directoryNames.get(i));
            if (((CameraConnectionInfoProvider) this.cameraStateSource).supportsAutoTransferList() || !((String) directoryNames.get(i)).equals("")) {
                directories.add(dir);
            }
        }
        return directories;
    }

    /**
     * Returns true only when all of these hold: a controller exists, the mode is not Wi-Fi
     * Station, a camera is selected, the hashed model name is in AppConstants.trustedHashList, and
     * the same index of versionList holds a non-null value.
     * StringUtil.isOldCameraFwVersion(required, current) must also be false.
     */
    public final boolean isFirmwareSupported() {
        CameraController ctrl = ((CameraConnector) this.connectionRepository).cameraController;
        if (ctrl == null) {
            LOGGER.e("Failed get CameraController.");
            return false;
        }
        if (((ConnectionListenerRegistrar) this.connectionModeSource).registry.getConnectionMode() == CameraConnectionMode.WIFI_STATION) {
            return false;
        }
        // The getClass() result is ignored; the call throws NullPointerException when the provider
        // is null.
        this.targetCameraProvider.getClass();
        if (this.targetCameraProvider.getSelectedCamera() == null) {
            LOGGER.e("Failed get CurrentTargetCamera.");
            return false;
        }
        this.targetCameraProvider.getClass();
        // Read before the lookup; both this value and the required version are strings compared by
        // StringUtil.
        String currentFwVersion = this.targetCameraProvider.getSelectedCamera().getFwVersion();
        String requiredFwVersion;
        try {
            String hashedModelName = CameraSettingHashGenerator.createHash(ctrl.getModelName());
            // An unknown hash gives index -1. List.get(-1) then throws IndexOutOfBoundsException,
            // which is caught below as false. The two lists are read in parallel: versionList
            // entry i belongs to trustedHashList entry i.
            int index = AppConstants.trustedHashList.indexOf(hashedModelName);
            requiredFwVersion = (String) AppConstants.versionList.get(index);
        } catch (IndexOutOfBoundsException e) {
            return false;
        } catch (NoSuchAlgorithmException e) {
            LOGGER.e(e, "Could not encode camera model.");
            return false;
        }
        if (requiredFwVersion == null) {
            return false;
        }
        // Returns the negation of isOldCameraFwVersion, with the required version passed first and
        // the camera's current version second.
        return !StringUtil.isOldCameraFwVersion(requiredFwVersion, currentFwVersion);
    }
}
