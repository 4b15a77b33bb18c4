/*
 * A Dagger factory that assembles a new ThumbnailService on every get() from six sources: three
 * typed factories and three plain providers. Each source is queried once per call and its value is
 * cast to the matching constructor parameter type.
 */
package solreza.backend;

public final class RemoteSessionProviderFactory implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled;
    /**
     * Field names do not match the constructor's parameter names: kwSource holds the
     * WiFiStateFactory, ewSource the TargetHolderFactory, rwSource the SmartDeviceFactory,
     * oeSource the web service provider, pwSource the thumbnail use case provider and hxSource the
     * executor provider.
     */
    public final TargetHolderFactory ewSource;
    public final javax.inject.Provider hxSource;
    public final WiFiStateFactory kwSource;
    public final javax.inject.Provider oeSource;
    public final javax.inject.Provider pwSource;
    public final SmartDeviceFactory rwSource;

    static {
        $assertionsDisabled = true;
    }

    public RemoteSessionProviderFactory(DependencyModule dependencyModule, WiFiStateFactory wiFiStateFactory, TargetHolderFactory wrappingProvider2, SmartDeviceFactory smartDeviceFactory, javax.inject.Provider webServiceSource, javax.inject.Provider thumbnailUseCaseSource, javax.inject.Provider executorSource) {
        if (!$assertionsDisabled && wiFiStateFactory == null) {
            throw new AssertionError();
        }
        this.kwSource = wiFiStateFactory;
        if (!$assertionsDisabled && wrappingProvider2 == null) {
            throw new AssertionError();
        }
        this.ewSource = wrappingProvider2;
        if (!$assertionsDisabled && smartDeviceFactory == null) {
            throw new AssertionError();
        }
        this.rwSource = smartDeviceFactory;
        if (!$assertionsDisabled && webServiceSource == null) {
            throw new AssertionError();
        }
        this.oeSource = webServiceSource;
        if (!$assertionsDisabled && thumbnailUseCaseSource == null) {
            throw new AssertionError();
        }
        this.pwSource = thumbnailUseCaseSource;
        if (!$assertionsDisabled && executorSource == null) {
            throw new AssertionError();
        }
        this.hxSource = executorSource;
    }

    @Override
    public final Object get() {
        // This order fixes the ThumbnailService argument order: WiFi state, wrapped dependency,
        // smart device, web service manager, thumbnail use case, then executor. A source that
        // yields another type fails the cast with ClassCastException.
        return new ThumbnailService((WiFiState) this.kwSource.get(), (WrappedDependency) this.ewSource.get(), (SmartDevice) this.rwSource.get(), (WebServiceInterfaceManager) this.oeSource.get(), (SmartDeviceImageThumbnailUseCase) this.pwSource.get(), (LoggingTaskExecutor) this.hxSource.get());
    }
}
