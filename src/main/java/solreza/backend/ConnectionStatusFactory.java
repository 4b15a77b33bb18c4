package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

/**
 * Provider that builds a ConnectionNotRequiredSupport around the BLE connection repository.
 */
public final class ConnectionStatusFactory implements K3.b_2 {
    private static final boolean assertionsDisabled = !ConnectionStatusFactory.class.desiredAssertionStatus();
    public final L3.a_2 connectionRepositoryProvider;

    public ConnectionStatusFactory(DependencyModule dependencyModule, L3.a_2 provider) {
        // Null is rejected only with assertions on; otherwise get() fails on first use.
        if (assertionsDisabled || provider != null) {
            this.connectionRepositoryProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // The provider's object is cast to BleLibConnectionRepository; another type fails here
        // with ClassCastException.
        return new ConnectionNotRequiredSupport((BleLibConnectionRepository) this.connectionRepositoryProvider.get());
    }
}
