package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

import android.os.RemoteException;

/**
 * Listener of {@link CameraBtcCooperationModeSettingUseCase}.
 *
 */

public interface CameraBtcCooperationModeSettingListener {
    /**
     * Called when UseCase state is changed.
     * @param progress progress notify
     */
    void onProgress(final CameraBtcCooperationModeSettingUseCase.Progress progress);

    /**
     * Called when Notify Cooperation Mode Setting Completed.
     * @throws RemoteException connection failed after caution notice
     * */
    void onCompleted() throws RemoteException;

    /**
     * Called when cooperation mode setting fails.
     * @param error cause error
     */
    void onError(final CameraBtcCooperationModeSettingUseCase.ErrorCode error);
}
