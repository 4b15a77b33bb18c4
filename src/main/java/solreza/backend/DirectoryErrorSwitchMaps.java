/*
 * Lookup table from each directory error code's ordinal to a case number from 1 to 12, as used by
 * switches on that enum. Each slot is filled in its own try block. A constant missing from the
 * enum at run time raises NoSuchFieldError, which is swallowed, so only that entry is skipped and
 * the rest are still set.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;

public abstract class DirectoryErrorSwitchMaps {
    /**
     * Sized by values().length so every ordinal is a valid index. Slots start at 0, which no
     * listed constant uses, so 0 marks an unmapped or missing code. Example: TIMEOUT always stores
     * 2, at whatever ordinal it sits.
     */
    public static final int[] directoryErrorCodeSwitchMap = new int[CameraImageManagementRepository.DirectoryErrorCode.values().length];

    static {
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.NOT_EXIST_DCIM_DIRECTORY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.ACCESS_DENIED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.UNSUPPORTED_ACTION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            directoryErrorCodeSwitchMap[CameraImageManagementRepository.DirectoryErrorCode.CAMERA_ERROR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
