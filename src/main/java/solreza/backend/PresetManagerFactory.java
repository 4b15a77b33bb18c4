/*
 * Dagger factory that stores ten dependency sources when it is built and, on each get call,
 * resolves all of them in field order, casts each to its expected type and passes them to a new
 * PresetManager. Nine sources are javax.inject.Provider instances, and the second is held by its
 * concrete SessionStateProvider type. No instance is cached, so every call returns a separate
 * PresetManager built from whatever the sources return at that moment.
 */
package solreza.backend;

import android.content.Context;

/**
 * Factory that resolves ten dependencies and builds a new PresetManager on every get() call.
 */
public final class PresetManagerFactory implements dagger.internal.Factory {
    /**
     * Each field keeps its source for the life of the factory, and get calls every one of them
     * again on each invocation.
     */
    public final javax.inject.Provider contextProvider;
    /**
     * Typed as SessionStateProvider rather than javax.inject.Provider; in get its result is cast
     * to MarkerInterfaceC.
     */
    public final SessionStateProvider markerInterfaceProvider;
    public final javax.inject.Provider constantsProvider;
    public final javax.inject.Provider cameraQueriesProvider;
    public final javax.inject.Provider cameraManagementMapperProvider;
    public final javax.inject.Provider pairingInductionImagesQueryProvider;
    public final javax.inject.Provider cameraCategoryStoreProvider;
    public final javax.inject.Provider npnsCameraCategoryStoreProvider;
    public final javax.inject.Provider masterManagementRepositoryProvider;
    public final javax.inject.Provider reservedMarkerProvider;

    /**
     * markerInterfaceProvider and reservedMarkerProvider are stored without a null assert, unlike
     * the other providers; a null here surfaces only in get().
     */
    public PresetManagerFactory(DependencyModule2 module, javax.inject.Provider contextProvider, SessionStateProvider markerInterfaceProvider, javax.inject.Provider constantsProvider, javax.inject.Provider cameraQueriesProvider, javax.inject.Provider cameraManagementMapperProvider, javax.inject.Provider pairingInductionImagesQueryProvider, javax.inject.Provider cameraCategoryStoreProvider, javax.inject.Provider npnsCameraCategoryStoreProvider, javax.inject.Provider masterManagementRepositoryProvider, javax.inject.Provider reservedMarkerProvider) {
        // Java assert statements run only when assertions are enabled in the runtime, so with them
        // off every argument here is stored even if it is null.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        this.markerInterfaceProvider = markerInterfaceProvider;
        assert constantsProvider != null;
        this.constantsProvider = constantsProvider;
        assert cameraQueriesProvider != null;
        this.cameraQueriesProvider = cameraQueriesProvider;
        assert cameraManagementMapperProvider != null;
        this.cameraManagementMapperProvider = cameraManagementMapperProvider;
        assert pairingInductionImagesQueryProvider != null;
        this.pairingInductionImagesQueryProvider = pairingInductionImagesQueryProvider;
        assert cameraCategoryStoreProvider != null;
        this.cameraCategoryStoreProvider = cameraCategoryStoreProvider;
        assert npnsCameraCategoryStoreProvider != null;
        this.npnsCameraCategoryStoreProvider = npnsCameraCategoryStoreProvider;
        assert masterManagementRepositoryProvider != null;
        this.masterManagementRepositoryProvider = masterManagementRepositoryProvider;
        this.reservedMarkerProvider = reservedMarkerProvider;
    }

    /**
     * The factory's arguments and PresetManager's parameters line up differently. For example,
     * constants is this constructor's third provider but PresetManager's ninth argument, and
     * cameraManagementMapper moves from fifth to third. Only context, markerInterface and
     * reservedMarker keep their positions: first, second and tenth.
     */
    @Override
    public final Object get() {
        // All providers are resolved before construction, so any provider failure aborts before a
        // PresetManager exists.
        Context context = (Context) this.contextProvider.get();
        // Throws ClassCastException if the session-state source returns anything other than a
        // MarkerInterfaceC, and each cast below fails the same way for its own type.
        MarkerInterfaceC markerInterface = (MarkerInterfaceC) this.markerInterfaceProvider.get();
        ConstantsHolder constants = (ConstantsHolder) this.constantsProvider.get();
        NpnsCameraQueries cameraQueries = (NpnsCameraQueries) this.cameraQueriesProvider.get();
        NpnsCameraManagementMapper cameraManagementMapper = (NpnsCameraManagementMapper) this.cameraManagementMapperProvider.get();
        NpnsPairingInductionImagesQuery pairingInductionImagesQuery = (NpnsPairingInductionImagesQuery) this.pairingInductionImagesQueryProvider.get();
        CameraCategoryStore cameraCategoryStore = (CameraCategoryStore) this.cameraCategoryStoreProvider.get();
        NpnsCameraCategoryStore npnsCameraCategoryStore = (NpnsCameraCategoryStore) this.npnsCameraCategoryStoreProvider.get();
        MasterManagementRepository masterManagementRepository = (MasterManagementRepository) this.masterManagementRepositoryProvider.get();
        ReservedMarker reservedMarker = (ReservedMarker) this.reservedMarkerProvider.get();
        // PresetManager takes its arguments in a different order from the fields here, so keep
        // this mapping aligned with its constructor when reordering.
        return new PresetManager(context, markerInterface, cameraManagementMapper, cameraCategoryStore, npnsCameraCategoryStore, masterManagementRepository, cameraQueries, pairingInductionImagesQuery, constants, reservedMarker);
    }
}
