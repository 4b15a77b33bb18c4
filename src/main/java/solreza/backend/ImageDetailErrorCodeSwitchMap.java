/*
 * Builds a table from each ImageDetailErrorCode ordinal to a case number from 1 to 13, so code can
 * branch on fixed numbers instead of the enum's ordinals.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository.ImageDetailErrorCode;

public abstract class ImageDetailErrorCodeSwitchMap {
    /**
     * Sized to the enum's constant count at run time; any constant not assigned below keeps the
     * default 0.
     */
    public static final int[] imageDetailErrorCodeSwitchMap = new int[CameraImageManagementRepository.ImageDetailErrorCode.values().length];

    static {
        // Each entry is filled in its own try, so if a constant is missing from the enum at run
        // time the NoSuchFieldError is caught, that slot stays 0, and the remaining entries are
        // still filled. For example, TIMEOUT's ordinal slot holds 2 and CAMERA_ERROR's holds 13.
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.ACCESS_DENIED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.UNEXPECTED_OBJECT_INFO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.INTERRUPTED_ACTION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.UNSUPPORTED_ACTION.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            imageDetailErrorCodeSwitchMap[CameraImageManagementRepository.ImageDetailErrorCode.CAMERA_ERROR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
