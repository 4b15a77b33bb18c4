package solreza.backend;

/**
 * Builds a CameraBonjourDiscovery from two providers, which are asked in a fixed order on each
 * call.
 */
public final class PairProvider implements K3.b_2
{
    private static final boolean assertionsDisabled;
    public final L3.a_2 firstProvider;
    public final L3.a_2 secondProvider;

    @Override
    public final Object get() {
        // Each call asks both providers again, so whether instances are shared depends on those
        // providers.
        EmptyMarkerInterfaceD marker = (EmptyMarkerInterfaceD)this.firstProvider.get();
        WiFiStationRegistry stationRegistry = (WiFiStationRegistry)this.secondProvider.get();
        return new CameraBonjourDiscovery(marker, stationRegistry);
    }

    public PairProvider(DependencyModule module, L3.a_2 first, L3.a_2 second) {
        // The flag is always true, so these null checks never throw and null providers are stored
        // as given.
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
