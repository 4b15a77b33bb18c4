/*
 * Provider that, on every get call, asks both wrapped providers for an instance and combines the
 * two into a new PropertyPair. Because each call builds a fresh pair, callers never share one
 * instance through this provider.
 */
package solreza.backend;

import javax.inject.Provider;
import javax.inject.Provider;

/** Factory that builds a {@link PropertyPair} from two providers. */
public final class LkProvider implements Provider {
    private static final boolean assertionsDisabled;

    public final Provider primaryProvider;
    public final TimeoutConfigFactoryProvider secondaryProvider;

    static {
        assertionsDisabled = true;
    }

    public LkProvider(
            final DependencyModule2 module,
            final Provider primaryProvider,
            final TimeoutConfigFactoryProvider secondaryProvider) {
        if (!(assertionsDisabled || primaryProvider != null)) {
            throw new AssertionError();
        }
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public Object get() {
        // The primary result is cast to ListenerMarker4 and the secondary to TimeoutConfigFactory;
        // a provider yielding another type makes get fail with ClassCastException.
        final ListenerMarker4 listenerMarker = (ListenerMarker4) this.primaryProvider.get();
        final TimeoutConfigFactory timeoutConfigFactory = (TimeoutConfigFactory) this.secondaryProvider.get();
        return new PropertyPair(listenerMarker, timeoutConfigFactory);
    }
}
