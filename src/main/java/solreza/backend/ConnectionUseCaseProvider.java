/*
 * Dagger factory that creates a new CameraDeviceManager on each get, from the Context and
 * CameraConnectionRepository supplied by its two providers. The DependencyModule parameter is not
 * kept.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

public final class ConnectionUseCaseProvider implements dagger.internal.Factory
{
    private static final boolean $assertionsDisabled;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider connectionRepositoryProvider;

    @Override
    public final Object get() {
        return new CameraDeviceManager((Context)this.contextProvider.get(), (CameraConnectionRepository)this.connectionRepositoryProvider.get());
    }

    static {
        $assertionsDisabled = true;
    }

    public ConnectionUseCaseProvider(final DependencyModule module, final javax.inject.Provider contextProvider, final javax.inject.Provider connectionRepositoryProvider) {
        // With $assertionsDisabled fixed to true, both null checks pass at once and neither
        // AssertionError branch is reached.
        if (ConnectionUseCaseProvider.$assertionsDisabled || contextProvider != null) {
            this.contextProvider = contextProvider;
            if (ConnectionUseCaseProvider.$assertionsDisabled || connectionRepositoryProvider != null) {
                this.connectionRepositoryProvider = connectionRepositoryProvider;
                return;
            }
            throw new AssertionError();
        }
        else {
            throw new AssertionError();
        }
    }
}
