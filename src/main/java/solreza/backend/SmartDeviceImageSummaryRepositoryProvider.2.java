package solreza.backend;

/**
 * Each get() returns a new repository instance with no dependencies.
 */
public final class SmartDeviceImageSummaryRepositoryProvider implements K3.b_2 {
    public SmartDeviceImageSummaryRepositoryProvider(DependencyModule dependencyModule) {
    }

    @Override
    public final Object get() {
        return new SmartDeviceImageSummaryRepository();
    }
}
