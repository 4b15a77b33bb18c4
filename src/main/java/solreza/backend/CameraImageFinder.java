/*
 * Finds the image objects on a connected camera for one storage and directory and reports them to
 * a CameraImageResultHandler, either as a list of ObjectMetaData through onSuccess or as an error
 * code through onError. findCameraImages reads the camera controller from the image repository's
 * connection repository and takes one of five paths: a camera-sorted handle list, a single
 * metadata request, a walk over every storage's directories, a walk over one storage's
 * directories, or one directory's handles. cancelFindCameraImages either cancels the metadata
 * request on the camera or sets the repository's cancelled flag, which the walks test between
 * camera calls and which findCameraImages clears on entry. A static check compares a firmware
 * version against a table keyed by a hash of the model name, and a static helper logs each
 * metadata entry.
 */
package solreza.backend;

import android.os.RemoteException;
import android.util.SparseArray;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDirectory;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageConditions;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStorage;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;
import com.belvelia.solreza.cmru.backend.utils.StringUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetObjectsMetaDataAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetSortedObjectHandlesAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetStorageInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectHandle;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of image finder.
 */
public final class CameraImageFinder implements com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventI {
    /** logger. */
    public static final BackendLogger logger = new BackendLogger(CameraImageFinder.class);

    /** Firmware versions map. */
    public static final HashMap firmwareVersions =
            MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry("d37f3cc8f202df84bcd9d71742dfecd9586b79c79ad1d844df78cc7c99c6815d", "2.00"),
                    MapUtil.newEntry("84711144955b5489c9ba3feb7aa15a57a38e4a5935183990540cc3df8d730700", "999"),
                    MapUtil.newEntry("2a5d04e8939073c34767d0f04f596f096e33f020f7a269363169a284e23f7002", "999"),
                    MapUtil.newEntry("f838a340e36f44e60d71f36e32709ac0b83be7620c5c063203d2182bd8d61273", "999"),
                    MapUtil.newEntry("bc1ab65c0f24b35bf7d4bedab9c396b1e54159d36efd42fac2112f0a67537b01", "999"),
                    MapUtil.newEntry("630875b9af629684b39c8961f16874d7d8d9725feb6f24e94cf1ea06da30d257", "999"),
                    MapUtil.newEntry("3b724c28f698f71536c5ab14166016948ee79e4a9679c5360bccf7a57e3062d8", "999"),
                    MapUtil.newEntry("5be1ebb7d42c7fe4fec5549ec87d56ff1bb6ac860b47e381dfb9c62c1ca142d5", "999"),
                    MapUtil.newEntry("c4ba916e0ae9c2d615a76fc55a0da0df10b9a35fc24172be4d44087ebd4d6aa1", "999"),
                    MapUtil.newEntry("76eb08a1d147ca6a0953f2c1c65bb52ece9ee35fb726897d75b0d0ae0dd58f14", "999"),
                    MapUtil.newEntry("76e48a3cec0073063f120dc08e46b823a5e03f80342fde9596caead7feb45245", "999"),
                    MapUtil.newEntry("5bf196f2fcbdb8c737deefeb647b8907999d05a7f1a564345da11d480f799802", "999"),
                    MapUtil.newEntry("65b4105750e804521c6c520fb0e497811cefa63c9718f84cffb84dd7df5327df", "999"),
                    MapUtil.newEntry("837c91cd72968b8c1bac70a0be583fe484d33bfa641594d698fe2e3334473089", "999"),
                    MapUtil.newEntry("d512ed12a1e65e5049ce9a94c018e8ddf9356d7493d668ff8d5d5066ee3f3cc7", "999"),
                    MapUtil.newEntry("bce6525faaf87e351387339ef3250a1bce08ca7b728670e36aa44c7d1db3ff08", "999"),
                    MapUtil.newEntry("129e6698c13751c936d5012e3e35939bca6c89dafec848b90eabbdeee037d426", "999"),
                    MapUtil.newEntry("ed298f98c8c9749e2c9d60b080e26cbdf63fb02c05620a56aace14df210240e8", "999"),
                    MapUtil.newEntry("a7b4534909deea33d55604bff255e269bce0b2237d44ea646512b3c91bf4cc1d", "999"),
                    MapUtil.newEntry("b82f413d37497ce3f1ede2c8c3e888957a8537187e2a04e4727ce2ed0c9916e8", "999"),
                    MapUtil.newEntry("e3314334ad200748ee76c2bd29178135c3188da013b32ea5a2536772538fe1d6", "999"),
                    MapUtil.newEntry("d36152562b7bdaa05f7a6c913980f6916d90d1b5c2d799cf47f099b3f4740f81", "999"),
                    MapUtil.newEntry("979a69411bd8f9c70967d81da38b42f2873aa909df49b390b41e2f15898cae5b", "999"),
                    MapUtil.newEntry("1edc5bf967845d553361212ee0ded2f503cb9ba0d159e881713911f6ce6b4eb6", "999"),
                    MapUtil.newEntry("f9f152d9f02f2762346ae109d4a26472c11b5dd6d68c6a4fdb82e0cb6353b178", "999"),
                    MapUtil.newEntry("43c93f784b830d08122f7009fc88bf5a15ba8b04a6b1409d3e6784391da46f4b", "999"),
                    MapUtil.newEntry("fa38a48d8706123b19b223b5778a587a879511c44ec237c0a1a58547939d8505", "999"),
                    MapUtil.newEntry("6153c5147535927c4353138d579ffa28657f8d5ebdc94820b80d7789a4499738", "999"),
                    MapUtil.newEntry("4b7f896509dd29b56931b9e0df293667eeca0c5979b43b9a4cbc5f5478fbfd33", "999"),
                    MapUtil.newEntry("480af74c3eb8e45df3c5c14391fdb2d591db31a028b3651ac8659960196da315", "999"),
                    MapUtil.newEntry("d21a1213ba31abf03135ee841336312edd42bc0b31827d0413e491c349882cf7", "999"),
                    MapUtil.newEntry("6397aa4c72c2f961dfe3c35818782091db9e67b89281bf5b7038ba6785563cc8", "999"),
                    MapUtil.newEntry("d38ae937417066db8650d8920d962d8f5e7395bc6a3b404744781ae58e7eb40d", "999")
                    }));

    /** ImageRepository. */
    public final com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository imageRepository;

    /** ConnectionRepository. */
    public final com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository connectionRepository;

    /**
     * Construct of CameraImageFinder.
     * @param imageRepository ImageRepository
     * @param connectionRepository ConnectionRepository
     */
    public CameraImageFinder(
            final com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository imageRepository,
            final com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository connectionRepository) {
        // imageRepository must be a CameraImageRepositoryImpl whose connectionRepository is a
        // CameraConnector, because both instance methods cast to those types and throw
        // ClassCastException otherwise.
        this.imageRepository = imageRepository;
        this.connectionRepository = connectionRepository;
    }

    /**
     * Implementation of findCameraImages.
     * @param cameraImageConditions CameraImageConditions
     * @param storageId StorageId
     * @param directoryId DirectoryId
     * @param holder ControllerHolder
     */
    public void findCameraImages(final CameraImageConditions cameraImageConditions, final int storageId, final int directoryId,
                                 final ControllerHolder holder) {
        logger.t("findCameraImages");

        final CameraImageConditions conditions;
        final CameraImageResultHandler resultHandler;

        // A null conditions argument falls back to the default conditions, so the handler is never
        // built with null conditions.
        if (cameraImageConditions == null) {
            conditions = CameraImageConditions.Companion.defaultCondition();
        } else {
            conditions = cameraImageConditions;
        }
        // The handler is built before any camera call so that every early exit below can report
        // through it.
        resultHandler = new CameraImageResultHandler(this, conditions, holder);

        final CameraImageRepositoryImpl repository = (CameraImageRepositoryImpl) this.imageRepository;
        final SolreZaLogger repositoryLogger = CameraImageRepositoryImpl.logger;
        // Clears the flag that cancelFindCameraImages may set, so a cancel left over from an
        // earlier search does not stop this one.
        repository.cancelled = false;
        final CameraController cameraController = ((CameraConnector) repository.connectionRepository).cameraController;
        // No controller means no camera session, so the search ends at once with
        // FAILED_COMMUNICATION_TO_CAMERA.
        if (cameraController == null) {
            final CameraImageManagementRepository.ImageErrorCode code = CameraImageManagementRepository.ImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
            repositoryLogger.e("onError : %s", code.toString());
            resultHandler.onError(code);
            return;
        }

        final ArrayList<ObjectMetaData> metaDataList = new ArrayList<>();
        // resultList starts as metaDataList, which the handle-based paths fill; only the metadata
        // path replaces it, with the camera's own list or with null on failure.
        List resultList = metaDataList;

        // Paths are tried in order: sorted handles if the repository supports them, else the
        // metadata action if the controller supports it, else a walk chosen by whether storageId
        // and directoryId are zero.
        if (repository.isSortedObjectHandlesSupported()) {
            List sortedHandles = null;
            final GetSortedObjectHandlesAction sortedAction = (GetSortedObjectHandlesAction) cameraController.getAction(Actions.GET_SORTED_OBJECT_HANDLES);
            // The three failure cases (no action, a FailedActionResult mapped from its response
            // code, any other result) each report an error and leave sortedHandles null, so the
            // check below returns.
            if (sortedAction == null) {
                final CameraImageManagementRepository.ImageErrorCode code = CameraImageManagementRepository.ImageErrorCode.UNSUPPORTED_ACTION;
                repositoryLogger.e("onError : %s", code.toString());
                resultHandler.onError(code);
            } else if (sortedAction.call()) {
                sortedHandles = sortedAction.getResponseObjectHandles();
            } else {
                final ActionResult result = sortedAction.getResult();
                if (result instanceof FailedActionResult) {
                    final short responseCode = CameraImageRepositoryImpl.getResponseCode((FailedActionResult) result);
                    repositoryLogger.e("getImages responseCode : 0x%04x", Short.valueOf(responseCode));
                    resultHandler.onError(CameraImageRepositoryImpl.toImageErrorCode(responseCode));
                } else {
                    resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.SYSTEM_ERROR);
                }
            }
            // This also returns, with no callback, when call() succeeded but the action gave back
            // a null handle list.
            if (sortedHandles == null) {
                repositoryLogger.e("getSortedObjectHandles is failed");
                return;
            }
            final List handles = repository.getImagesObjectHandle(cameraController, storageId, directoryId, resultHandler);
            if (handles == null) {
                repositoryLogger.e("getImagesObjectHandle is failed");
                return;
            }
            // Reorder the found handles by the camera's sorted handle order.
            final SparseArray handlesById = new SparseArray<>(handles.size());
            // Found handles are keyed by handle number so each sorted id can be looked up without
            // scanning the list; if a number appears twice, the later handle wins.
            for (final ObjectHandle handle : (List<ObjectHandle>) handles) {
                handlesById.put(handle.getHandle(), handle);
            }
            // The same list is cleared and refilled, so it keeps only handles present in both
            // lists, in the camera's order; e.g. found 5, 9, 3 with sorted ids 3, 7, 5, 9 gives 3,
            // 5, 9, and 7 is dropped because it was not found. An id repeated in the sorted list
            // is added once per repetition.
            handles.clear();
            for (int index = 0; index < sortedHandles.size(); index++) {
                final ObjectHandle handle = (ObjectHandle) handlesById.get(((Integer) sortedHandles.get(index)).intValue());
                if (handle != null) {
                    handles.add(handles.size(), handle);
                }
            }
            // Each metadata entry here is built from its handle alone; no per-object metadata
            // request is made on this path, and the cancel flag is never checked.
            for (final ObjectHandle handle : (List<ObjectHandle>) handles) {
                metaDataList.add(new ObjectMetaData(handle));
            }
        } else if (GetObjectsMetaDataAction.Companion.isSupportAction(cameraController)) {
            // With storageId 0 the storage info is read only to see whether any storage exists; no
            // storage gives an empty success rather than an error, and the metadata request is
            // then not sent.
            if (storageId == 0) {
                final GetStorageInfoAction storageInfoAction = (GetStorageInfoAction) cameraController.getAction(Actions.GET_STORAGE_INFO);
                if (storageInfoAction == null) {
                    repositoryLogger.e("onError : %s",
                            CameraImageManagementRepository.StorageErrorCode.UNSUPPORTED_ACTION.toString());
                    resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.UNSUPPORTED_ACTION);
                    return;
                }
                if (!storageInfoAction.call()) {
                    final ActionResult result = storageInfoAction.getResult();
                    if (result instanceof FailedActionResult) {
                        final short responseCode = CameraImageRepositoryImpl.getResponseCode((FailedActionResult) result);
                        repositoryLogger.e("findCameraStorages responseCode : 0x%04x", Short.valueOf(responseCode));
                    }
                    // Any failed storage query maps to SYSTEM_ERROR; the camera's response code,
                    // when there is one, is only logged.
                    resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.SYSTEM_ERROR);
                    return;
                }
                if (storageInfoAction.getInfoList().size() == 0) {
                    resultHandler.onSuccess(new ArrayList());
                    return;
                }
            }
            // A cancel flagged before the metadata request ends the search with CANCEL instead of
            // sending the request.
            if (repository.cancelled) {
                resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.CANCEL);
                repositoryLogger.d("GetObjectMetaData cancel.");
                return;
            }
            repositoryLogger.d("GetObjectMetaData call.");
            final GetObjectsMetaDataAction metaDataAction = (GetObjectsMetaDataAction) cameraController.getAction(Actions.GET_OBJECT_META_DATA);
            if (metaDataAction == null) {
                final CameraImageManagementRepository.ImageErrorCode code = CameraImageManagementRepository.ImageErrorCode.UNSUPPORTED_ACTION;
                repositoryLogger.e("onError : %s", code.toString());
                resultHandler.onError(code);
                resultList = null;
            } else {
                // The request is narrowed to a storage only when storageId is nonzero, and to a
                // folder only when both ids are nonzero; e.g. storageId 0 with directoryId 5 sets
                // neither, so the folder id is ignored.
                if (storageId != 0) {
                    metaDataAction.setStorageId(storageId);
                    if (directoryId != 0) {
                        metaDataAction.setFolderObjectHandle(directoryId);
                    }
                }
                // On success the holder's final-response listener is told before the list is read;
                // a RemoteException from that listener is only logged, so the search still reports
                // success.
                if (metaDataAction.call()) {
                    logger.i("received final response from camera.");
                    final FinalResponseNotifier notifier = holder.controller.finalResponseNotifier;
                    try {
                        notifier.listener.onReceivedFinalResponse();
                    } catch (RemoteException e) {
                        BackendService.logger.e("error finalResponse received.", e);
                    }
                    repositoryLogger.t("Received FinalResponse from Camera.");
                    resultList = metaDataAction.getResponseObjectsMetaData();
                } else {
                    final ActionResult result = metaDataAction.getResult();
                    if (result instanceof FailedActionResult) {
                        final short responseCode = CameraImageRepositoryImpl.getResponseCode((FailedActionResult) result);
                        repositoryLogger.e("getObjectMetaData responseCode : 0x%04x", Short.valueOf(responseCode));
                        // 0x201F: transaction cancelled
                        if (responseCode == 8223) {
                            logger.i("transaction cancelled.");
                            holder.controller.finalResponseNotifier.notifyTransactionCancelled();
                        } else {
                            resultHandler.onError(CameraImageRepositoryImpl.toImageErrorCode(responseCode));
                        }
                    } else {
                        resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.SYSTEM_ERROR);
                    }
                    // null marks failure so the check below returns before onSuccess is reached.
                    resultList = null;
                }
            }
            // The metadata path returns only on failure; on success it falls through to onSuccess
            // with the camera's list.
            if (resultList == null) {
                repositoryLogger.e("getImagesObjectMetaData is failed");
                return;
            }
        } else if (storageId == 0) {
            // Fallback with neither action and storageId 0: every storage is listed, then each
            // storage's directories, and each directory's handles are appended to metaDataList.
            final GetStorageInfoAction storageInfoAction = (GetStorageInfoAction) cameraController.getAction(Actions.GET_STORAGE_INFO);
            if (storageInfoAction == null) {
                repositoryLogger.e("onError : %s",
                        CameraImageManagementRepository.StorageErrorCode.UNSUPPORTED_ACTION.toString());
                resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.UNSUPPORTED_ACTION);
                return;
            }
            if (!storageInfoAction.call()) {
                final ActionResult result = storageInfoAction.getResult();
                if (result instanceof FailedActionResult) {
                    final short responseCode = CameraImageRepositoryImpl.getResponseCode((FailedActionResult) result);
                    repositoryLogger.e("findCameraStorages responseCode : 0x%04x", Short.valueOf(responseCode));
                    resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.SYSTEM_ERROR);
                    return;
                }
                // Failed storage queries report SYSTEM_ERROR whether or not the result carries a
                // response code.
                resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.SYSTEM_ERROR);
                return;
            }
            // Handles from all storages are gathered into one list, ordered by storage and then by
            // directory within it.
            for (final CameraStorage storage : (ArrayList<CameraStorage>) CameraImageRepositoryImpl.toCameraStorages(storageInfoAction.getInfoList())) {
                final List directories = repository.getCameraDirectoryList(storage.getStorageId(), directoryId);
                if (directories == null) {
                    repositoryLogger.e("getCameraDirectoryList is failed");
                    resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.SYSTEM_ERROR);
                    return;
                }
                // Cancel is checked after each storage's directory list and after each directory's
                // handles are read but before they are appended; either way CANCEL is reported and
                // everything gathered so far is dropped.
                if (repository.cancelled) {
                    resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.CANCEL);
                    repositoryLogger.d("getObjectHandles cancel.");
                    return;
                }
                for (final CameraDirectory directory : (List<CameraDirectory>) directories) {
                    final List handles = repository.getImagesObjectHandle(cameraController, storage.getStorageId(), directory.getHandle(), resultHandler);
                    if (handles == null) {
                        repositoryLogger.e("getImagesObjectHandle is failed");
                        // A failed directory read aborts the search, connected or not, so no
                        // partial list is reported as success.
                        return;
                    } else {
                        if (repository.cancelled) {
                            resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.CANCEL);
                            repositoryLogger.d("getObjectHandles cancel.");
                            return;
                        }
                        for (final ObjectHandle handle : (List<ObjectHandle>) handles) {
                            metaDataList.add(new ObjectMetaData(handle));
                        }
                    }
                }
            }
        } else if (directoryId == 0) {
            // Fallback for one storage with directoryId 0: that storage's directory list is walked
            // and each directory's handles are appended.
            final List directories = repository.getCameraDirectoryList(storageId, directoryId);
            if (directories == null) {
                // A null directory list reports SYSTEM_ERROR only while the state monitor says the
                // camera is connected; after a disconnect the method returns with no callback.
                if (((CameraStateMonitor) repository.stateMonitor).isConnected()) {
                    repositoryLogger.e("getCameraDirectoryList is failed");
                    resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.SYSTEM_ERROR);
                }
                return;
            }
            for (final CameraDirectory directory : (List<CameraDirectory>) directories) {
                final List handles = repository.getImagesObjectHandle(cameraController, storageId, directory.getHandle(), resultHandler);
                if (handles == null) {
                    // Unlike the directory-list failure above, this return happens whatever the
                    // connection state.
                    repositoryLogger.e("getImagesObjectHandle is failed");
                    return;
                }
                for (final ObjectHandle handle : (List<ObjectHandle>) handles) {
                    metaDataList.add(new ObjectMetaData(handle));
                }
                // Here cancel is checked after a directory's handles are appended, but the return
                // drops the whole list, so the handler still sees only CANCEL.
                if (repository.cancelled) {
                    resultHandler.onError(CameraImageManagementRepository.ImageErrorCode.CANCEL);
                    repositoryLogger.d("getObjectHandles cancel.");
                    return;
                }
            }
        } else {
            // Both ids nonzero: the handles of that single directory are the whole result.
            final List handles = repository.getImagesObjectHandle(cameraController, storageId, directoryId, resultHandler);
            if (handles == null) {
                repositoryLogger.e("getImagesObjectHandle is failed");
                return;
            }
            for (final ObjectHandle handle : (List<ObjectHandle>) handles) {
                metaDataList.add(new ObjectMetaData(handle));
            }
        }
        // Reached only when no path returned early; for the handle paths this is metaDataList, for
        // the metadata path the list the camera sent.
        resultHandler.onSuccess(resultList);
    }

    /**
     * Implementation of cancelFindCameraImages.
     */
    public void cancelFindCameraImages() {
        final CameraImageRepositoryImpl repository = (CameraImageRepositoryImpl) this.imageRepository;
        final SolreZaLogger repositoryLogger = CameraImageRepositoryImpl.logger;
        repositoryLogger.t("cancelFindCameraImages in Repository.");
        final CameraController cameraController = ((CameraConnector) repository.connectionRepository).cameraController;
        // Without a controller nothing is cancelled and the flag stays as it was; the failure is
        // only logged.
        if (cameraController == null) {
            repositoryLogger.e("onError : %s",
                    CameraImageManagementRepository.StorageErrorCode.FAILED_COMMUNICATION_TO_CAMERA.toString());
        } else {
            final GetObjectsMetaDataAction.Companion companion = GetObjectsMetaDataAction.Companion;
            // Where the metadata action exists the cancel is sent to the camera, and the flag is
            // set only when that cancel fails; otherwise the flag alone is set and
            // findCameraImages acts on it at its next check.
            if (companion.isSupportAction(cameraController)) {
                if (companion.cancelMetaDataAction(cameraController)) {
                    repositoryLogger.t("cancelCompleted! cancelFindCameraImages in Repository.");
                } else {
                    repositoryLogger.e("cancelError : %s", CameraImageManagementRepository.StorageErrorCode.SYSTEM_ERROR.toString());
                    repository.cancelled = true;
                }
            } else {
                repository.cancelled = true;
            }
        }
    }

    /**
     * Implementation of isFirmwareVersionSupported.
     * @param modelName Camera model name.
     * @param fwVersion Firmware version.
     * @return if the fw version supported, returns true.
     */
    public static boolean isFirmwareVersionSupported(final String modelName, final String fwVersion) {
        // The model name is prefixed with a fixed string and hashed with SHA-256 by
        // StringUtil.sha256; the resulting text is the key into firmwareVersions.
        final String sha256Text = StringUtil.sha256("a601f14622aa5cdaafd13d2414e04362b420b34bccb2901179b9a09ac7f339f6" + modelName);
        final String supportVersion = (String) firmwareVersions.get(sha256Text);
        if (supportVersion == null) {
            // Default is true.
            return true;
        } else {
            // For a listed model the result is the negation of StringUtil.isOldCameraFwVersion
            // applied to the table's version and fwVersion.
            return !StringUtil.isOldCameraFwVersion(supportVersion, fwVersion);
        }
    }

    /**
     * Logs the metadata of each object.
     * @param metaDataList list of ObjectMetaData
     */
    public static void logObjectMetaData(final List metaDataList) {
        // Entries are numbered from 1 because the counter is pre-incremented; a null attribute
        // prints "null" for the attribute, protected and rated fields instead of throwing.
        int outputIndex = 0;
        for (final ObjectMetaData data : (List<ObjectMetaData>) metaDataList) {
            logger.i("* #" + Integer.toString(++outputIndex) + "."
                    + "Handle: " + data.getObjectHandle().getHandle()
                    + " Attribute: " + (data.getObjectAttribute() == null ? "null" : data.getObjectAttribute().getAttribute())
                    + " Date: " + data.getLastUpdateAt()
                    + " Storage: " + data.getObjectHandle().getStoragePosition().name()
                    + " Format: " + data.getObjectHandle().getObjectFormat().name()
                    + " Protected: " + (data.getObjectAttribute() == null ? "null" : data.getObjectAttribute().isProtected())
                    + " Rated: " + (data.getObjectAttribute() == null ? "null" : data.getObjectAttribute().isRated()));
        }
    }

}
