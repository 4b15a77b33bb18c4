/*
 * An injection factory that builds a new DependencyPair2 on each get(), from a PairedComponent and
 * a TimeoutConfigFactory drawn from its two sources.
 */
package solreza.backend;

public final class DependencyPair2Provider implements dagger.internal.Factory {
    private static final boolean assertionsOff = true;
    public final javax.inject.Provider pairedComponentProvider;
    public final TimeoutConfigProvider timeoutConfigProvider;

    public DependencyPair2Provider(DependencyModule2 module, javax.inject.Provider eventPipe, TimeoutConfigProvider timeoutConfigProvider) {
        if (assertionsOff || eventPipe != null) {
            this.pairedComponentProvider = eventPipe;
            // Only eventPipe is null-tested, and that test cannot fail while assertionsOff is
            // true; timeoutConfigProvider is stored without a check.
            this.timeoutConfigProvider = timeoutConfigProvider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new DependencyPair2((PairedComponent) this.pairedComponentProvider.get(), (TimeoutConfigFactory) this.timeoutConfigProvider.get());
    }
}
