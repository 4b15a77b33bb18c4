/*
 * Builds a static lookup table indexed by ThumbnailErrorCode ordinal. It assigns thirteen named
 * codes the numbers 1 to 13, in the order they are listed below.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;

// Switch table that maps thumbnail error codes to case indices.
public abstract class ThumbnailErrorCodeMapping {
    /**
     * Sized to the enum's value count at class load, so every ordinal has a slot. Codes that are
     * not assigned below keep the default 0.
     */
    public static final int[] thumbnailErrorCodeSwitchMap = new int[CameraImageManagementRepository.ThumbnailErrorCode.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time raises
        // a NoSuchFieldError that is swallowed. Only that slot stays 0, and the remaining slots
        // are still filled.
        try {
            // Example: looking up FAILED_COMMUNICATION_TO_CAMERA's ordinal yields 1, TIMEOUT
            // yields 2, and CAMERA_ERROR at the end yields 13.
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // NO_THUMBNAIL_PRESENT and NCC_STALL are entries of this enum that the directory error
            // mapping does not list.
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.NO_THUMBNAIL_PRESENT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.ACCESS_DENIED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.UNSUPPORTED_ACTION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // The numbers follow the listing order here, not the enum's ordinals, so reordering
            // these blocks changes which number each code maps to.
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.NCC_STALL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            thumbnailErrorCodeSwitchMap[CameraImageManagementRepository.ThumbnailErrorCode.CAMERA_ERROR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
