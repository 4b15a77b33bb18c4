/*
 * Dagger factory that builds a new CameraBonjourDiscovery on each get(), passing the first
 * provider's EmptyMarkerInterfaceD and the second's WiFiStationRegistry in that order.
 */
package solreza.backend;

public final class PairProvider implements dagger.internal.Factory
{
    private static final boolean assertionsDisabled;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    @Override
    public final Object get() {
        EmptyMarkerInterfaceD marker = (EmptyMarkerInterfaceD)this.firstProvider.get();
        WiFiStationRegistry stationRegistry = (WiFiStationRegistry)this.secondProvider.get();
        return new CameraBonjourDiscovery(marker, stationRegistry);
    }

    public PairProvider(DependencyModule module, javax.inject.Provider first, javax.inject.Provider second) {
        // assertionsDisabled is always true, so these checks never throw; a null provider is
        // stored and fails only when get() calls it.
        if (!assertionsDisabled && first == null) {
            throw new AssertionError();
        }
        this.firstProvider = first;
        if (!assertionsDisabled && second == null) {
            throw new AssertionError();
        }
        this.secondProvider = second;
    }

    static {
        assertionsDisabled = true;
    }
}
