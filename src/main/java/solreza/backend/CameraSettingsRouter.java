/*
 * Acts as a TransferController that forwards each call to one of two backing controllers, chosen
 * afresh on every call. The AutoTransferRepository is used when the hash of the selected
 * registered camera's model number is in AppConstants.pinnedHashesPrimary. In every other case the
 * AutoTransferQueue is used. Both are built once in the constructor and kept for the life of the
 * router, so the target can change between calls if the selected camera changes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.CameraSettingHashGenerator;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 *  入力されたイメージをカメラによって区別して処理します。<br>
 *  Differentiates and processes input images by camera.
 */
public final class CameraSettingsRouter implements TransferController {

    public static final BackendLogger logger = new BackendLogger(CameraSettingsRouter.class);

    public final RegisteredCameraRepository cameraStore;
    public final AutoTransferRepository cameraSettings;
    public final AutoTransferQueue defaultSettings;

    /**
     *  Constructor
     * @param preferences Store to handle preferences.
     * @param imageDao    Data access object for file transfer.
     * @param cameraStore The store for registered cameras.
     */
    public CameraSettingsRouter(BackendEmptyHolder preferences, AutoTransferImageDao imageDao, RegisteredCameraRepository cameraStore) {
        this.cameraStore = cameraStore;
        // Both backends are created here rather than passed in. The preferences and imageDao
        // arguments go only to the repository, and the queue takes no arguments.
        this.cameraSettings = new AutoTransferRepository(preferences, imageDao);
        this.defaultSettings = new AutoTransferQueue();
    }


    /**
     * The model number is hashed on every wrapped call. The default queue is returned in three
     * cases: no camera is selected, the hash is not in the pinned set, or hashing throws
     * NoSuchAlgorithmException.
     */
    public final TransferController selectSettings() {
        RegisteredCamera selectedCamera = RegisteredCameraRepository.getSelectedCamera();
        if (selectedCamera != null) {
            try {
                String modelHash = CameraSettingHashGenerator.createHash(selectedCamera.getModelNumber());
                if (AppConstants.pinnedHashesPrimary.contains(modelHash)) {
                    return cameraSettings;
                }

            } catch (NoSuchAlgorithmException e) {
                // The exception is logged and not rethrown, so execution falls through to return
                // defaultSettings.
                logger.e(e, "Could not encode camera model.");
            }
        }
        return defaultSettings;
    }

    // ======== The following methods wrap the implementations of selected settings ========
    @Override
    public final void setObjectStatus(long objectHandle, int format) {
        // Each wrapper calls selectSettings again, so two calls in a row can reach different
        // backends if the selected camera changes between them.
        selectSettings().setObjectStatus(objectHandle, format);
    }

    @Override
    public final List getObjectHandles(int status) {
        return selectSettings().getObjectHandles(status);
    }

    @Override
    public final void setObjectHandles(ArrayList objectHandles) {
        selectSettings().setObjectHandles(objectHandles);
    }

    @Override
    public final void releaseObject(long objectHandle) {
        selectSettings().releaseObject(objectHandle);
    }

    @Override
    public final void deleteObject(long objectHandle) {
        selectSettings().deleteObject(objectHandle);
    }

    @Override
    public final void clearObjects() {
        // Clears the store of the selected settings, like the other wrapped methods.
        selectSettings().clearObjects();
    }
}
