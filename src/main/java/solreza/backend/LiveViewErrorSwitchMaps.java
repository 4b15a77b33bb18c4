/*
 * Two ordinal-to-case tables for live-view enums. Save-remote-shooting error codes map to 1–3, and
 * warning codes map to 1–4. Each assignment has its own try block, so a constant absent at run
 * time leaves only its slot at 0 and the other entries are still filled.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.LiveViewUseCase;

public abstract class LiveViewErrorSwitchMaps {
    public static final int[] saveRemoteShootingErrorCodeSwitchMap = new int[LiveViewUseCase.SaveRemoteShootingErrorCode.values().length];
    /**
     * Declared without an initializer and assigned inside the static block, after the first
     * table's entries are written.
     */
    public static final int[] warningCodeSwitchMap;

    static {
        try {
            saveRemoteShootingErrorCodeSwitchMap[LiveViewUseCase.SaveRemoteShootingErrorCode.SHOOTING_IN_PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            saveRemoteShootingErrorCodeSwitchMap[LiveViewUseCase.SaveRemoteShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            saveRemoteShootingErrorCodeSwitchMap[LiveViewUseCase.SaveRemoteShootingErrorCode.UNSUPPORTED_MOVIE_RECORDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized by the warning code count, so every ordinal indexes within bounds. Unlisted codes
        // read as 0.
        warningCodeSwitchMap = new int[LiveViewConnectionManagementRepository.WarningCode.values().length];
        try {
            warningCodeSwitchMap[LiveViewConnectionManagementRepository.WarningCode.UNSUPPORTED_WHITE_BALANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            warningCodeSwitchMap[LiveViewConnectionManagementRepository.WarningCode.UNSUPPORTED_EXPOSURE_INDEX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            warningCodeSwitchMap[LiveViewConnectionManagementRepository.WarningCode.UNSUPPORTED_EXPOSURE_INDEX_LO_OVER_100.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            warningCodeSwitchMap[LiveViewConnectionManagementRepository.WarningCode.UNSUPPORTED_MOVIE_SHUTTER_MODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
