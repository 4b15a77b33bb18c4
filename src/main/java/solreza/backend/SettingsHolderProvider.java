/*
 * An injection factory that builds a new SettingsHolder from the ConnectionMarker its provider
 * yields, once per get() call.
 */
package solreza.backend;

public final class SettingsHolderProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider connectionMarkerProvider;
    public final DependencyModule2 module;

    public SettingsHolderProvider(DependencyModule2 module, javax.inject.Provider eventPipe) {
        // The module is stored before the null test, and that test cannot fail while assertionsOff
        // is true.
        this.module = module;
        if (assertionsOff || eventPipe != null) {
            this.connectionMarkerProvider = eventPipe;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new SettingsHolder((ConnectionMarker) this.connectionMarkerProvider.get());
    }
}
