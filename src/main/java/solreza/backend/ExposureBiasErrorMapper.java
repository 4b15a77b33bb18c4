/*
 * Maps each ExposureBiasCompensationRepository.ErrorType ordinal to a case number, set once at
 * class load: communication failure is 1, device busy is 2 and unsupported action is 3. Any other
 * constant reads 0.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureBiasCompensationRepository.ErrorType;

public abstract class ExposureBiasErrorMapper {
    public static final int[] errorTypeSwitchMap = new int[ExposureBiasCompensationRepository.ErrorType.values().length];

    static {
        // A missing constant raises NoSuchFieldError, which is caught so the remaining entries
        // still fill in.
        try {
            errorTypeSwitchMap[ExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeSwitchMap[ExposureBiasCompensationRepository.ErrorType.DEVICE_BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeSwitchMap[ExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
