package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.PowerZoomRepository;

// Lookup table used by switch statements over PowerZoomRepository error types.
public abstract class PowerZoomErrorMapping {
    /**
     * Indexed by enum ordinal. Only FAILED_COMMUNICATION_TO_CAMERA is set, to 1; every other entry
     * stays 0.
     */
    public static final int[] errorTypeSwitchMap = new int[PowerZoomRepository.ErrorType.values().length];

    static {
        try {
            errorTypeSwitchMap[PowerZoomRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
