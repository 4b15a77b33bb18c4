/*
 * Callback interface that reports either an error code through onError or a camera battery status
 * through onCompleted.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.management;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;

public interface BatteryStatusListener {
    void onError(CameraBatteryStatusUseCase.ErrorCode errorCode);

    void onCompleted(CameraBatteryStatus cameraBatteryStatus);
}
