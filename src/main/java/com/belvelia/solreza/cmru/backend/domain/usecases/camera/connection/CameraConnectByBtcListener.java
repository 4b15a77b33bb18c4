package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

import android.os.RemoteException;

/**
 * Listener of {@link CameraConnectByBtcUseCase}.
 *
 */

public interface CameraConnectByBtcListener {

    /**
     * Called when UseCase state is changed.
     * @param progress progress notify
     */
    void onProgress(final CameraConnectByBtcUseCase.Progress progress);

    /**
     * Called when succeed Bluetooth connection.
     * @throws RemoteException connection failed after caution notice
     */
    void onSuccess() throws RemoteException;

    /**
     * Called when fail Bluetooth connection.
     * @param error cause error
     */
    void onError(final CameraConnectByBtcUseCase.ErrorCode error);
}
