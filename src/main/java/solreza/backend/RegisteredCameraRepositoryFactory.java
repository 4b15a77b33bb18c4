/*
 * Dagger factory with no dependencies and no state; the module argument is discarded.
 */
package solreza.backend;

/**
 * Returns a new RegisteredCameraRepository on each call.
 */
public final class RegisteredCameraRepositoryFactory implements dagger.internal.Factory {
    public RegisteredCameraRepositoryFactory(DependencyModule2 dependencyModule2) {
    }

    @Override
    public final Object get() {
        return new RegisteredCameraRepository();
    }
}
