package solreza.backend;

/**
 * The module is stored but never used in get().
 */
public final class SettingsHolderProvider implements K3.b_2 {
    private static final boolean assertionsOff = true;
    public final L3.a_2 connectionMarkerProvider;
    public final DependencyModule2 module;

    public SettingsHolderProvider(DependencyModule2 module, L3.a_2 eventPipe) {
        this.module = module;
        if (assertionsOff || eventPipe != null) {
            this.connectionMarkerProvider = eventPipe;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Each call creates a new SettingsHolder.
        return new SettingsHolder((ConnectionMarker) this.connectionMarkerProvider.get());
    }
}
