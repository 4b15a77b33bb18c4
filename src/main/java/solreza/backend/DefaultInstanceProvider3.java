/*
 * Dagger factory whose get() returns a newly constructed AutoTransferSettingsStore on every call.
 */
package solreza.backend;

public final class DefaultInstanceProvider3 implements dagger.internal.Factory {
    public DefaultInstanceProvider3(DependencyContainer dependencyContainer) {
    }

    @Override
    public final Object get() {
        return new AutoTransferSettingsStore();
    }
}
