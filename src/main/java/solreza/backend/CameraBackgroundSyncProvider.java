/*
 * Dagger factory that builds a CameraBackgroundSync from six injected dependencies. The
 * constructor keeps one provider per dependency. Each get() call asks every provider for its
 * current object, casts it to the expected type and passes all six to a new CameraBackgroundSync
 * in a fixed order. Whether those dependencies are shared or fresh depends on the providers, not
 * on this class.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.CameraSyncManager;

public final class CameraBackgroundSyncProvider implements dagger.internal.Factory {
    /**
     * This is the constant true, so each null check in the constructor is skipped and the
     * arguments are stored as given.
     */
    private static final boolean ASSERTIONS_DISABLED = true;
    public final CameraStateRepositoryProvider stateRepositoryProvider;
    public final CameraConnectionStatusRepositoryProvider connectionStatusRepositoryProvider;
    public final PairingStateRepositoryProvider pairingStateRepositoryProvider;
    public final ImageTransferRepositoryProvider imageTransferRepositoryProvider;
    /**
     * This is a raw javax.inject.Provider, unlike the typed providers around it. get() casts its
     * result to CameraSyncManager.
     */
    public final javax.inject.Provider syncManagerProvider;
    public final WebServiceBridgeProvider webServiceBridgeProvider;

    public CameraBackgroundSyncProvider(BackendModule module,
                                        CameraStateRepositoryProvider stateRepositoryProvider,
                                        CameraConnectionStatusRepositoryProvider connectionStatusRepositoryProvider,
                                        PairingStateRepositoryProvider pairingStateRepositoryProvider,
                                        ImageTransferRepositoryProvider imageTransferRepositoryProvider,
                                        javax.inject.Provider syncManagerProvider,
                                        WebServiceBridgeProvider webServiceBridgeProvider) {
        // The flag is copied to a local once and reused for all six checks. A check throws
        // AssertionError only when the flag is false and the argument is null.
        boolean assertionsDisabled = ASSERTIONS_DISABLED;
        if (!assertionsDisabled && stateRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.stateRepositoryProvider = stateRepositoryProvider;
        if (!assertionsDisabled && connectionStatusRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.connectionStatusRepositoryProvider = connectionStatusRepositoryProvider;
        if (!assertionsDisabled && pairingStateRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.pairingStateRepositoryProvider = pairingStateRepositoryProvider;
        if (!assertionsDisabled && imageTransferRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.imageTransferRepositoryProvider = imageTransferRepositoryProvider;
        if (!assertionsDisabled && syncManagerProvider == null) {
            throw new AssertionError();
        }
        this.syncManagerProvider = syncManagerProvider;
        if (!assertionsDisabled && webServiceBridgeProvider == null) {
            throw new AssertionError();
        }
        this.webServiceBridgeProvider = webServiceBridgeProvider;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if a provider yields an object of another type, and
        // this happens before any CameraBackgroundSync is built.
        CameraStateRepository stateRepository = (CameraStateRepository) stateRepositoryProvider.get();
        CameraConnectionStatusRepository connectionStatusRepository = (CameraConnectionStatusRepository) connectionStatusRepositoryProvider.get();
        PairingStateRepository pairingStateRepository = (PairingStateRepository) pairingStateRepositoryProvider.get();
        ImageTransferRepository imageTransferRepository = (ImageTransferRepository) imageTransferRepositoryProvider.get();
        CameraSyncManager syncManager = (CameraSyncManager) syncManagerProvider.get();
        WebServiceBridge webServiceBridge = (WebServiceBridge) webServiceBridgeProvider.get();
        // A new instance is built on every call. The argument order must match the
        // CameraBackgroundSync constructor.
        return new CameraBackgroundSync(stateRepository, connectionStatusRepository, pairingStateRepository, imageTransferRepository, syncManager, webServiceBridge);
    }
}
