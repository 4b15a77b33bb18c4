/*
 * Callback interface whose single method receives a bulb-shooting error code.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote;

public interface BulbShootingListener {
    void onError(BulbShootingUseCase.BulbErrorCode bulbErrorCode);
}
