/*
 * Dagger factory that builds a new AutoLinkModeStore2 from the AutoLinkSettings supplied by its
 * provider each time get is called. A null provider is rejected at construction only when
 * assertions are enabled.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WrapperFactory implements Factory {
    private static final boolean assertionsDisabled = !WrapperFactory.class.desiredAssertionStatus();
    public final Provider settingsProvider;

    public WrapperFactory(DependencyModule dependencyModule, Provider provider) {
        if (assertionsDisabled || provider != null) {
            this.settingsProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new AutoLinkModeStore2((AutoLinkSettings) this.settingsProvider.get());
    }
}
