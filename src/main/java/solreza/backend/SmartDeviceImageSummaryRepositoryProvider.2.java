package solreza.backend;

/**
 * Each get() returns a new repository instance with no dependencies.
 */
public final class SmartDeviceImageSummaryRepositoryProvider implements dagger.internal.Factory {
    public SmartDeviceImageSummaryRepositoryProvider(DependencyModule dependencyModule) {
    }

    @Override
    public final Object get() {
        return new SmartDeviceImageSummaryRepository();
    }
}
