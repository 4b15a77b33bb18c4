/*
 * Wraps one RegisteredCameraRepository, exposing it under two field names, and reports the active
 * camera.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;

/**
 * Holds the registered camera repository; the active camera is the one selected there.
 */
public final class ProviderHolder {
    public final RegisteredCameraRepository provider;
    public final RegisteredCameraRepository cameraStore;

    public ProviderHolder(RegisteredCameraRepository provider) {
        this.provider = provider;
        this.cameraStore = provider;
    }

    public RegisteredCamera getActiveCamera() {
        // This is a static call, so the result does not depend on which repository instance the
        // holder was built with.
        return RegisteredCameraRepository.getSelectedCamera();
    }
}
