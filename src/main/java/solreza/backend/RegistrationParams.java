/*
 * Holds a registered-camera repository and a BackendEmptyHolder together; it implements
 * ListenerMarker5 but adds no behavior.
 */
package solreza.backend;

public final class RegistrationParams implements ListenerMarker5 {
    public final RegisteredCameraRepository repository;
    public final BackendEmptyHolder scheduler;

    public RegistrationParams(RegisteredCameraRepository registeredCameraRepository, BackendEmptyHolder backendEmptyHolder) {
        this.repository = registeredCameraRepository;
        this.scheduler = backendEmptyHolder;
    }
}
