/*
 * Dagger factory that builds a new CameraAutoTransferModeUseCaseImpl on each get call, wrapping
 * whatever CameraAutoTransferImageRepository its provider yields at that moment.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;

public final class ImageRepositoryProviderFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    public final javax.inject.Provider repositoryProvider;

    static {
        assertionsOff = true;
    }

    public ImageRepositoryProviderFactory(DependencyModule module, javax.inject.Provider provider) {
        // assertionsOff is fixed to true in the static block, so this check never throws and a
        // null provider is stored as given.
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the provider yields another type.
        return new CameraAutoTransferModeUseCaseImpl(((CameraAutoTransferImageRepository) this.repositoryProvider.get()));
    }
}
