/*
 * Builds two lookup tables, filled once at class initialization, that turn bulb-shooting error
 * enums into small fixed integers. Each array has one slot per enum constant, indexed by
 * ordinal(). Listed constants get codes from 1 upward, and any constant not listed stays 0.
 * Callers read a code with array[constant.ordinal()] and branch on the number, so the codes stay
 * the same even if the enum gains or reorders constants.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.BulbShootingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.BulbShootingRepository.StartErrorCode;

public abstract class BulbErrorCodeSwitchMap {
    /**
     * Codes 1 to 3 go to NOT_STARTED_LIVE_VIEW, FAILED_COMMUNICATION_TO_CAMERA and
     * NOT_COMPATIBLE_BULB; every other ShootingErrorCode value reads as 0.
     */
    public static final int[] shootingErrorCodeSwitchMap = new int[BulbShootingRepository.ShootingErrorCode.values().length];
    public static final int[] startErrorCodeSwitchMap;

    static {
        // Each assignment sits in its own try block. A constant missing from the enum at run time
        // raises NoSuchFieldError, which is swallowed, so only that slot is skipped; the remaining
        // codes are still set and class initialization does not fail.
        try {
            shootingErrorCodeSwitchMap[BulbShootingRepository.ShootingErrorCode.NOT_STARTED_LIVE_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            shootingErrorCodeSwitchMap[BulbShootingRepository.ShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            shootingErrorCodeSwitchMap[BulbShootingRepository.ShootingErrorCode.NOT_COMPATIBLE_BULB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Sized after the first table is filled. Codes run from 1 to 11, so
        // StartErrorCode.DEVICE_BUSY reads 3 and OTHER_CAMERA_ERROR reads 11.
        startErrorCodeSwitchMap = new int[BulbShootingRepository.StartErrorCode.values().length];
        try {
            startErrorCodeSwitchMap[BulbShootingRepository.StartErrorCode.NOT_STARTED_LIVE_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            startErrorCodeSwitchMap[BulbShootingRepository.StartErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            startErrorCodeSwitchMap[BulbShootingRepository.StartErrorCode.DEVICE_BUSY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            startErrorCodeSwitchMap[BulbShootingRepository.StartErrorCode.OUT_OF_FOCUS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            startErrorCodeSwitchMap[BulbShootingRepository.StartErrorCode.NOT_ENOUGH_CAMERA_STORAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            startErrorCodeSwitchMap[BulbShootingRepository.StartErrorCode.NOT_AVAILABLE_CAMERA_STORAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            startErrorCodeSwitchMap[BulbShootingRepository.StartErrorCode.CAMERA_STORAGE_READ_ONLY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            startErrorCodeSwitchMap[BulbShootingRepository.StartErrorCode.STORE_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            startErrorCodeSwitchMap[BulbShootingRepository.StartErrorCode.NOT_COMPATIBLE_BULB.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            startErrorCodeSwitchMap[BulbShootingRepository.StartErrorCode.CAMERA_MODE_NOT_ADJUST_F_NUMBER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            startErrorCodeSwitchMap[BulbShootingRepository.StartErrorCode.OTHER_CAMERA_ERROR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
    }
}
