/*
 * Holds a table indexed by error type ordinal that gives each listed type a small case number;
 * every other slot stays zero.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureBiasCompensationRepository;

public abstract class MovieExposureBiasErrorTypeSwitchMap {
    public static final int[] errorTypeSwitchMap = new int[MovieExposureBiasCompensationRepository.ErrorType.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time leaves only its slot
        // at zero instead of failing class loading.
        try {
            errorTypeSwitchMap[MovieExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeSwitchMap[MovieExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
