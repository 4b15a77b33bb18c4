/*
 * Fills the table at class load: FAILED_COMMUNICATION_TO_CAMERA gives 1, DEVICE_BUSY 2 and
 * NOT_SUPPORT_ACTION 3, and any other ordinal keeps Java's default 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureBiasCompensationRepository;

// Ordinal lookup table used by switches over MovieExposureBiasCompensationRepository.ErrorType.
public abstract class MovieExposureBiasErrorMapping {
    public static final int[] errorTypeSwitchMap = new int[MovieExposureBiasCompensationRepository.ErrorType.values().length];

    static {
        // Each assignment has its own NoSuchFieldError catch, so a constant missing at run time
        // leaves only its own slot at 0.
        try {
            errorTypeSwitchMap[MovieExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeSwitchMap[MovieExposureBiasCompensationRepository.ErrorType.DEVICE_BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeSwitchMap[MovieExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
