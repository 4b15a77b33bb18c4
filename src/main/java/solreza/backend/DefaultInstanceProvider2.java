package solreza.backend;

/**
 * Returns a new RegisteredCameraRepository on each call.
 */
public final class DefaultInstanceProvider2 implements dagger.internal.Factory {
    public DefaultInstanceProvider2(DependencyModule2 dependencyModule2) {
    }

    @Override
    public final Object get() {
        return new RegisteredCameraRepository();
    }
}
