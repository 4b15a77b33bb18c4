/*
 * Listener for a BTC connection attempt whose whole effect is logging through the
 * CameraAutoTransferImageForRemoteUseCaseImpl logger, at debug, trace and error level.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;

/**
 * Listener that logs the progress and result of a BTC connection.
 */
public final class BtcConnectListener implements CameraConnectByBtcListener {

    /** Constructor. */
    public BtcConnectListener() {
    }

    @Override
    public void onProgress(final CameraConnectByBtcUseCase.Progress progress) {
        CameraAutoTransferImageForRemoteUseCaseImpl.logger.d("BTC connect onProgress: %s", progress.toString());
    }

    @Override
    public void onSuccess() {
        CameraAutoTransferImageForRemoteUseCaseImpl.logger.t("BTC connect onSuccess!!");
    }

    /**
     * The error code is left out of the message, so the log shows only that the connection failed.
     */
    @Override
    public void onError(final CameraConnectByBtcUseCase.ErrorCode errorCode) {
        CameraAutoTransferImageForRemoteUseCaseImpl.logger.e("Cannot connect BTC...");
    }
}
