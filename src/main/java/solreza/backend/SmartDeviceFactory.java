package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.smartdevice.SmartDeviceRepositoryMarker;

/**
 * Factory that builds a new ImageSummaryDeleter on each get() call.
 */
public final class SmartDeviceFactory implements K3.b_2 {
    public final L3.a_2 imageSummaryDataSourceProvider;
    public final L3.a_2 smartDeviceProvider;
    public final L3.a_2 connectionMarkerProvider;
    public final L3.a_2 emptyStubProvider;

    public SmartDeviceFactory(DependencyModule module, L3.a_2 imageSummaryDataSourceProvider, L3.a_2 smartDeviceProvider, L3.a_2 connectionMarkerProvider, L3.a_2 emptyStubProvider) {
        assert imageSummaryDataSourceProvider != null;
        this.imageSummaryDataSourceProvider = imageSummaryDataSourceProvider;
        assert smartDeviceProvider != null;
        this.smartDeviceProvider = smartDeviceProvider;
        assert connectionMarkerProvider != null;
        this.connectionMarkerProvider = connectionMarkerProvider;
        assert emptyStubProvider != null;
        this.emptyStubProvider = emptyStubProvider;
    }

    @Override
    public final Object get() {
        // Argument order matches ImageSummaryDeleter's constructor: data source, smart device
        // repository, connection marker, stub.
        return new ImageSummaryDeleter((ImageSummaryDataSource) this.imageSummaryDataSourceProvider.get(), (SmartDeviceRepositoryMarker) this.smartDeviceProvider.get(), (ConnectionMarker) this.connectionMarkerProvider.get(), (EmptyStub) this.emptyStubProvider.get());
    }
}
