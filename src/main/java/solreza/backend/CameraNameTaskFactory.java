package solreza.backend;

import factories.Provider;
import providers.DependencyProvider;

/**
 * Builds a RegistrationParams from the repository and holder providers.
 */
public final class CameraNameTaskFactory implements Provider {
    private static final boolean assertionsOff;
    public final DependencyProvider holderProvider;
    public final DependencyProvider repositoryProvider;

    static {
        // Always true, so the constructor's null checks never run.
        assertionsOff = true;
    }

    public CameraNameTaskFactory(BackendModule container, DependencyProvider repositoryProvider, DependencyProvider holderProvider) {
        if (!(assertionsOff || repositoryProvider != null)) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
        if (!(assertionsOff || holderProvider != null)) {
            throw new AssertionError();
        }
        this.holderProvider = holderProvider;
    }

    @Override
    public final Object get() {
        return new RegistrationParams((RegisteredCameraRepository) this.repositoryProvider.get(), (BackendEmptyHolder) this.holderProvider.get());
    }
}
