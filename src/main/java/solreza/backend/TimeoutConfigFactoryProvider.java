/*
 * A Dagger factory whose get() returns a new TimeoutConfigFactory on every call; the module passed
 * to the constructor is not kept.
 */
package solreza.backend;

/**
 * Provides new TimeoutConfigFactory instances.
 */
public final class TimeoutConfigFactoryProvider implements dagger.internal.Factory {
    public TimeoutConfigFactoryProvider(DependencyModule2 module) {}

    @Override
    public final Object get() {
        return new TimeoutConfigFactory();
    }
}
