/*
 * Holder pairing a RegisteredCameraRepository with a BackendEmptyHolder, both set once by the
 * constructor and exposed as public final fields.
 */
package solreza.backend;

public final class DependencyBundle implements EmptyTagInterfaceB {

    public final RegisteredCameraRepository repository;

    public final BackendEmptyHolder service;

    public DependencyBundle(
            final RegisteredCameraRepository repository,
            final BackendEmptyHolder service) {
        this.repository = repository;
        this.service = service;
    }
}
