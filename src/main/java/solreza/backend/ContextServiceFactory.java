package solreza.backend;

import android.content.Context;

/**
 * Provider that builds a VersionProvider from the context provider on each get().
 */
public final class ContextServiceFactory implements K3.b_2 {
    private static final boolean assertionsDisabled = !ContextServiceFactory.class.desiredAssertionStatus();
    public final L3.a_2 contextProvider;

    public ContextServiceFactory(DependencyModule dependencyModule, L3.a_2 provider) {
        // Null is rejected only with assertions on; otherwise a null context reaches
        // VersionProvider.
        if (assertionsDisabled || provider != null) {
            this.contextProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new VersionProvider((Context) this.contextProvider.get());
    }
}
