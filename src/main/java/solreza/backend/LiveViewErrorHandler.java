/*
 * Routes live view connection errors: a camera mode change failure only raises a flag in a
 * one-element boolean array, and every other code goes to the LiveViewErrorNotifier.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository;

public final class LiveViewErrorHandler {
    /**
     * Stored by reference, not copied, so whoever passed the array sees element 0 change.
     */
    public final boolean[] changeModeFlag;
    public final LiveViewErrorNotifier fallbackHandler;
    public final LiveViewUseCaseImpl connectionManager;

    public LiveViewErrorHandler(LiveViewUseCaseImpl connectionManager, LiveViewErrorNotifier fallbackHandler, final boolean[] changeModeFlag) {
        this.connectionManager = connectionManager;
        this.fallbackHandler = fallbackHandler;
        this.changeModeFlag = changeModeFlag;
    }

    public final void handleError(LiveViewConnectionManagementRepository.ErrorCode errorCode) {
        if (errorCode.equals(LiveViewConnectionManagementRepository.ErrorCode.CHANGE_CAMERA_MODE_FAILED)) {
            this.changeModeFlag[0] = true;
        } else {
            this.fallbackHandler.notifyError(errorCode);
        }
    }
}
