/*
 * Gives each CameraImageManagementRepository.ImageErrorCode a fixed case number from 1 to 13,
 * indexed by its ordinal, so a switch can branch on a plain int. The array is sized from the
 * enum's values() at class load. Any constant not assigned here keeps the default 0, which matches
 * no case. Each assignment has its own NoSuchFieldError catch, so a constant missing at run time
 * leaves only its own slot unset instead of failing class initialization.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository.ImageErrorCode;

// Ordinal lookup table used when switching on ImageErrorCode.
public abstract class ImageErrorCodeSwitchMap {
    /**
     * The length equals the number of constants, so every ordinal() is a valid index.
     */
    public static final int[] imageErrorCodeSwitchMap = new int[CameraImageManagementRepository.ImageErrorCode.values().length];

    static {
        try {
            // Example: if FAILED_COMMUNICATION_TO_CAMERA has ordinal 0, slot 0 becomes 1 and a
            // switch over that code takes case 1.
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The case numbers follow this source order, not the enum's ordinal order.
        try {
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.SPECIFICATION_BY_FORMAT_UNSUPPORTED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.ACCESS_DENIED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.UNSUPPORTED_ACTION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.CAMERA_ERROR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // CANCEL receives 13, the highest case number in the table.
            imageErrorCodeSwitchMap[CameraImageManagementRepository.ImageErrorCode.CANCEL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
