/*
 * Dagger factory that builds a new RegistrationParams on every get() from the current values of
 * the repository and holder providers; the container argument is not kept.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CameraNameTaskFactory implements Factory {
    private static final boolean assertionsOff;
    public final Provider holderProvider;
    public final Provider repositoryProvider;

    static {
        assertionsOff = true;
    }

    public CameraNameTaskFactory(DependencyModule container, Provider repositoryProvider, Provider holderProvider) {
        // assertionsOff is fixed to true by the static block, so neither null check can throw.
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
