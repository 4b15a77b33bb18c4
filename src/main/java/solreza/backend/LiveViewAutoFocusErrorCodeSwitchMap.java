/*
 * Builds an ordinal-indexed table that turns each LiveViewAutoFocusRepository.ErrorCode into a
 * switch case number from 1 to 8, in the order of the assignments below: NOT_STARTED_LIVE_VIEW is
 * 1, OUT_OF_FOCUS is 6 and SYSTEM_ERROR is 8. The table is filled once, during class
 * initialization.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusRepository;

/**
 * LiveViewAutoFocusRepository$ErrorCodeのマッピング用.
 */
public abstract class LiveViewAutoFocusErrorCodeSwitchMap {
    /**
     * エラーコードのマッピング.
     */
    public static final int[] errorCodeSwitchMap;

    static {
        // Sized by values().length so any constant's ordinal is a valid index; constants not
        // listed below keep 0.
        final int[] map = new int[LiveViewAutoFocusRepository.ErrorCode.values().length];

        // Each entry has its own try: if a constant no longer exists at run time, the
        // NoSuchFieldError is ignored, its slot stays 0 and the later entries are still filled.
        try {
            map[LiveViewAutoFocusRepository.ErrorCode.NOT_STARTED_LIVE_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[LiveViewAutoFocusRepository.ErrorCode.DEVICE_BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[LiveViewAutoFocusRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[LiveViewAutoFocusRepository.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[LiveViewAutoFocusRepository.ErrorCode.ALREADY_STARTED_AUTO_FOCUS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[LiveViewAutoFocusRepository.ErrorCode.OUT_OF_FOCUS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[LiveViewAutoFocusRepository.ErrorCode.UNKNOWN_CAMERA_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[LiveViewAutoFocusRepository.ErrorCode.SYSTEM_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {

        }

        errorCodeSwitchMap = map;
    }
}
