/*
 * Dagger factory that creates a new PairingConnectionDelegate on each get call from a BLE pairing
 * token use case and a connection event use case. It takes concrete provider types rather than
 * generic ones, yet still casts what they return.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenUseCase;

public final class PairingConnectionFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final CameraRemoteProvider pairingProvider;
    public final QueryProviderFactory connectionProvider;

    public PairingConnectionFactory(DependencyModule module, CameraRemoteProvider pairingProvider2, QueryProviderFactory connectionProvider2) {
        if (!$assertionsDisabled && pairingProvider2 == null) {
            throw new AssertionError();
        }
        this.pairingProvider = pairingProvider2;
        if (!$assertionsDisabled && connectionProvider2 == null) {
            throw new AssertionError();
        }
        this.connectionProvider = connectionProvider2;
    }

    @Override
    public final Object get() {
        // The pairing provider is asked first, then the connection provider, and each call takes
        // fresh results from both.
        return new PairingConnectionDelegate((BlePairingTokenUseCase) this.pairingProvider.get(), (ConnectionEventUseCase) this.connectionProvider.get());
    }
}
