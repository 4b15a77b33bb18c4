package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

import android.os.RemoteException;

/**
 * Listener of {@link BleConnectUseCase}.
 *
 */

public interface BleConnectListener {

    /**
     * Called when UseCase state is changed.
     * @param progress progress notify
     */
    void onProgress(final BleConnectUseCase.Progress progress);

    /**
     * Called when succeed BLE connection.
     * @throws RemoteException connection failed after caution notice
     */
    void onSuccess() throws RemoteException;

    /**
     * Called when fail BLE connection.
     * @param error cause error
     * @throws RemoteException connection failed after caution notice
     */
    void onError(final BleConnectUseCase.ErrorCode error) throws RemoteException;
}
