/*
 * Dagger factory that creates a new ImageManagementUseCase on each get from the
 * CameraAutoTransferImageRepository its provider returns. The DependencyModule argument is
 * discarded.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;

public final class ImageManagementUseCaseProvider implements dagger.internal.Factory
{
    private static final boolean $assertionsDisabled;
    public final javax.inject.Provider repositoryProvider;

    @Override
    public final Object get() {
        return new ImageManagementUseCase((CameraAutoTransferImageRepository)this.repositoryProvider.get());
    }

    static {
        $assertionsDisabled = true;
    }

    public ImageManagementUseCaseProvider(final DependencyModule module, final javax.inject.Provider repositoryProvider) {
        // The flag is always true, so a null repositoryProvider is stored without an error.
        if (ImageManagementUseCaseProvider.$assertionsDisabled || repositoryProvider != null) {
            this.repositoryProvider = repositoryProvider;
            return;
        }
        throw new AssertionError();
    }
}
