/*
 * Builds an ErrorType ordinal table for switches: FAILED_COMMUNICATION_TO_CAMERA is 1,
 * NOT_SUPPORT_ACTION is 2, every other constant stays 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureBiasCompensationRepository;

/**
 * ExposureBiasCompensationRepository$ErrorTypeのマッピング用.
 */
public abstract class ExposureBiasErrorTypeSwitchMap {

    static {
        final int[] map = new int[ExposureBiasCompensationRepository.ErrorType.values().length];

        // Each entry has its own try, so a constant missing at run time leaves its slot 0 instead
        // of failing class initialization.
        try {
            map[ExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            map[ExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }

        errorTypeSwitchMap = map;
    }

    /**
     * マッピング.
     */
    public static final int[] errorTypeSwitchMap;
}
