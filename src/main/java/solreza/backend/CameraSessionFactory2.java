package solreza.backend;

import android.content.Context;

/**
 * Factory that resolves ten dependencies and builds a new PresetManager on every get() call.
 */
public final class CameraSessionFactory2 implements K3.b_2 {
    public final L3.a_2 contextProvider;
    public final SessionStateProvider markerInterfaceProvider;
    public final L3.a_2 constantsProvider;
    public final L3.a_2 cameraQueriesProvider;
    public final L3.a_2 cameraManagementMapperProvider;
    public final L3.a_2 pairingInductionImagesQueryProvider;
    public final L3.a_2 cameraCategoryStoreProvider;
    public final L3.a_2 npnsCameraCategoryStoreProvider;
    public final L3.a_2 masterManagementRepositoryProvider;
    public final ReservedMarkerProvider reservedMarkerProvider;

    /**
     * markerInterfaceProvider and reservedMarkerProvider are stored without a null assert, unlike
     * the other providers; a null here surfaces only in get().
     */
    public CameraSessionFactory2(DependencyModule2 module, L3.a_2 contextProvider, SessionStateProvider markerInterfaceProvider, L3.a_2 constantsProvider, L3.a_2 cameraQueriesProvider, L3.a_2 cameraManagementMapperProvider, L3.a_2 pairingInductionImagesQueryProvider, L3.a_2 cameraCategoryStoreProvider, L3.a_2 npnsCameraCategoryStoreProvider, L3.a_2 masterManagementRepositoryProvider, ReservedMarkerProvider reservedMarkerProvider) {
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

    @Override
    public final Object get() {
        // All providers are resolved before construction, so any provider failure aborts before a
        // PresetManager exists.
        Context context = (Context) this.contextProvider.get();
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
