/*
 * Dagger factory returning a new SmartDeviceImageSummaryRepository on every get(). Both
 * constructors ignore their module argument, so either module type can build it.
 */
package solreza.backend;

public final class SmartDeviceImageSummaryRepositoryProvider implements dagger.internal.Factory {
    public SmartDeviceImageSummaryRepositoryProvider(DependencyModule2 dependencyModule) {
    }

    public SmartDeviceImageSummaryRepositoryProvider(DependencyModule dependencyModule) {
    }

    @Override
    public final Object get() {
        return new SmartDeviceImageSummaryRepository();
    }
}
