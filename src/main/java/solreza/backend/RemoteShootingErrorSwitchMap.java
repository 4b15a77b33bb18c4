/*
 * Gives ten RemoteShootingErrorCode constants the case numbers 1 to 10 in an array indexed by
 * ordinal, filled once when the class initialises. A constant not listed, or listed but absent at
 * run time, reads 0. The NoSuchFieldError catch around each assignment keeps one absent constant
 * from stopping the rest of the table.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShootingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShootingRepository.RemoteShootingErrorCode;

// Ordinal lookup table used by switches over RemoteShootingErrorCode.
public abstract class RemoteShootingErrorSwitchMap {
    /**
     * Length equals the number of error codes, so the ordinal of any code is a valid index.
     */
    public static final int[] remoteShootingErrorCodeSwitchMap = new int[RemoteShootingRepository.RemoteShootingErrorCode.values().length];

    static {
        // Communication and busy failures take 1 and 2, and a live view that has not started takes
        // 3.
        try {
            remoteShootingErrorCodeSwitchMap[RemoteShootingRepository.RemoteShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            remoteShootingErrorCodeSwitchMap[RemoteShootingRepository.RemoteShootingErrorCode.DEVICE_BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            remoteShootingErrorCodeSwitchMap[RemoteShootingRepository.RemoteShootingErrorCode.NOT_STARTED_LIVE_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            remoteShootingErrorCodeSwitchMap[RemoteShootingRepository.RemoteShootingErrorCode.OUT_OF_FOCUS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The storage-related codes are numbered 5 to 8 in a row: not available, read only, store
        // error and not enough space.
        try {
            remoteShootingErrorCodeSwitchMap[RemoteShootingRepository.RemoteShootingErrorCode.NOT_AVAILABLE_CAMERA_STORAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            remoteShootingErrorCodeSwitchMap[RemoteShootingRepository.RemoteShootingErrorCode.CAMERA_STORAGE_READ_ONLY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            remoteShootingErrorCodeSwitchMap[RemoteShootingRepository.RemoteShootingErrorCode.STORE_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            remoteShootingErrorCodeSwitchMap[RemoteShootingRepository.RemoteShootingErrorCode.NOT_ENOUGH_CAMERA_STORAGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            remoteShootingErrorCodeSwitchMap[RemoteShootingRepository.RemoteShootingErrorCode.CAMERA_MODE_NOT_ADJUST_F_NUMBER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // OTHER_CAMERA_ERROR is numbered last at 10, after the aperture-mode case at 9.
        try {
            remoteShootingErrorCodeSwitchMap[RemoteShootingRepository.RemoteShootingErrorCode.OTHER_CAMERA_ERROR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
