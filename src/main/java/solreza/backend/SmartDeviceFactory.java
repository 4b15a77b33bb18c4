/*
 * Dagger factory that creates a new ImageSummaryDeleter on every get call. It takes an
 * ImageSummaryDataSource, a SmartDeviceRepositoryMarker, a ConnectionMarker and an EmptyStub from
 * its four providers.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.smartdevice.SmartDeviceRepositoryMarker;

public final class SmartDeviceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider imageSummaryDataSourceProvider;
    public final javax.inject.Provider smartDeviceProvider;
    public final javax.inject.Provider connectionMarkerProvider;
    public final javax.inject.Provider emptyStubProvider;

    /**
     * The module parameter is dropped. Each assert rejects null only when assertions are enabled;
     * otherwise a null provider surfaces in get as a NullPointerException.
     */
    public SmartDeviceFactory(DependencyModule module, javax.inject.Provider imageSummaryDataSourceProvider, javax.inject.Provider smartDeviceProvider, javax.inject.Provider connectionMarkerProvider, javax.inject.Provider emptyStubProvider) {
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
        // The casts follow the deleter's constructor order, so wiring a provider to the wrong slot
        // throws ClassCastException here.
        return new ImageSummaryDeleter((ImageSummaryDataSource) this.imageSummaryDataSourceProvider.get(), (SmartDeviceRepositoryMarker) this.smartDeviceProvider.get(), (ConnectionMarker) this.connectionMarkerProvider.get(), (EmptyStub) this.emptyStubProvider.get());
    }
}
