/*
 * Provider that builds a new ModuleService on each get call, from a ModuleServiceSource supplied
 * by the injected dependency provider.
 */
package solreza.backend;

import dependency.DependencyProvider;
import injection.Provider;

public final class ModuleServiceFactory implements Provider {

    private static final boolean assertionsDisabled;

    public final DependencyProvider provider;

    // Assertions are compiled out.
    static {
        assertionsDisabled = true;
    }

    public ModuleServiceFactory(DependencyModule2 dependencyModule2, DependencyProvider dependencyProvider) {
        // Because assertionsDisabled is always true, this check never runs and a null provider is
        // accepted here.
        if (!assertionsDisabled && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.provider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // The cast requires the provider to supply a ModuleServiceSource; any other type throws
        // ClassCastException.
        ModuleServiceSource source = (ModuleServiceSource) this.provider.get();
        return new ModuleService(source);
    }
}
