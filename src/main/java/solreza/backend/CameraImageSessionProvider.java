/*
 * Builds a CameraAutoTransferReceiver on demand as a Dagger factory. The constructor stores six
 * providers. Each get() call pulls one value from each provider, casts it, and constructs a fresh
 * receiver from five of them. Whether those values are shared between receivers is up to the
 * providers, not this class.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;

public final class CameraImageSessionProvider implements dagger.internal.Factory {
    /**
     * Because this constant is true, every null check in the constructor is skipped. A null
     * provider is therefore stored as is and only fails, with a NullPointerException, when get()
     * calls it.
     */
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider cameraImageManagementProvider;
    public final javax.inject.Provider cameraConnectionProvider;
    public final SyncDependencyProvider syncDependencyProvider;
    public final CameraConnectionProvider8 cameraConnectionDependencyProvider;
    public final DataSourceProvider dataSourceProvider;
    public final EntityProvider entityProvider;

    public CameraImageSessionProvider(DependencyModule module,
    javax.inject.Provider cameraImageManagementProvider,
    javax.inject.Provider cameraConnectionProvider,
    SyncDependencyProvider syncDependencyProvider,
    CameraConnectionProvider8 cameraConnectionDependencyProvider,
    DataSourceProvider dataSourceProvider,
    EntityProvider entityProvider) {
        if (!assertionsOff && cameraImageManagementProvider == null) {
            throw new AssertionError();
        }
        this.cameraImageManagementProvider = cameraImageManagementProvider;
        if (!assertionsOff && cameraConnectionProvider == null) {
            throw new AssertionError();
        }
        this.cameraConnectionProvider = cameraConnectionProvider;
        if (!assertionsOff && syncDependencyProvider == null) {
            throw new AssertionError();
        }
        this.syncDependencyProvider = syncDependencyProvider;
        if (!assertionsOff && cameraConnectionDependencyProvider == null) {
            throw new AssertionError();
        }
        this.cameraConnectionDependencyProvider = cameraConnectionDependencyProvider;
        if (!assertionsOff && dataSourceProvider == null) {
            throw new AssertionError();
        }
        this.dataSourceProvider = dataSourceProvider;
        // Unlike the five fields above, this one is assigned with no null check at all.
        this.entityProvider = entityProvider;
    }

    @Override
    public final Object get() {
        // Each cast states the type expected from its provider. A provider yielding another type
        // makes get() throw ClassCastException before any receiver is built.
        CameraAutoTransferImageRepository cameraImageManagement = (CameraAutoTransferImageRepository) this.cameraImageManagementProvider.get();
        // Fetched but not passed on to the receiver.
        CameraConnectionRepository cameraConnection = (CameraConnectionRepository) this.cameraConnectionProvider.get();
        SyncDependency syncDependency = (SyncDependency) this.syncDependencyProvider.get();
        CameraConnectionDependency cameraConnectionDependency = (CameraConnectionDependency) this.cameraConnectionDependencyProvider.get();
        DataSource dataSource = (DataSource) this.dataSourceProvider.get();
        BackendEntity entity = (BackendEntity) this.entityProvider.get();
        // A new receiver is returned on every call, and the factory keeps no reference to it.
        return new CameraAutoTransferReceiver(
                cameraImageManagement,
                syncDependency,
                cameraConnectionDependency,
                dataSource,
                entity);
    }
}
