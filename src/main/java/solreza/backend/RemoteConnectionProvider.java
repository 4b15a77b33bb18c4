/*
 * Provider that creates an ExposureBiasCompensationRepositoryImpl each time get() is called. It
 * feeds the implementation a CameraConnectionRepository and a ConnectionEventUseCase from its two
 * stored dependency providers. The constructor only records those providers.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ExposureBiasCompensationRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventUseCase;

public final class RemoteConnectionProvider implements ProviderContract.InstanceProvider {
    private static final boolean $assertionsDisabled = true;
    public final DependencyContract.DependencyProvider connectionRepository;
    public final DependencyContract.DependencyProvider connectionUseCase;

    public RemoteConnectionProvider(DependencyModule dependencyModule, DependencyContract.DependencyProvider dependencyProvider, DependencyContract.DependencyProvider dependencyProvider2) {
        // The flag is the constant true, so neither null check throws. Both providers are stored
        // exactly as given, and the module argument is discarded.
        if ($assertionsDisabled || dependencyProvider != null) {
            this.connectionRepository = dependencyProvider;
            if (!$assertionsDisabled) {
                if (dependencyProvider2 == null) {
                    throw new AssertionError();
                }
            }
            this.connectionUseCase = dependencyProvider2;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // The connection repository is passed first and the event use case second, matching the
        // implementation's constructor. Each call yields a distinct repository object.
        return new ExposureBiasCompensationRepositoryImpl((CameraConnectionRepository) this.connectionRepository.get(), (ConnectionEventUseCase) this.connectionUseCase.get());
    }
}
