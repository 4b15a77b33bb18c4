/*
 * Callback interface that reports either a getter error code, or a shutter speed together with an
 * untyped list.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;

import java.util.List;

public interface ShutterSpeedListener {
    void onError(ShutterSpeedUseCase.GetterErrorCode getterErrorCode);

    void onCompleted(CameraShutterSpeed cameraShutterSpeed, List list);
}
