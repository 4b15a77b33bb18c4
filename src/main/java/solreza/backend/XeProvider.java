/*
 * A javax.inject Provider that returns a new ClmStatusMappings on each get; the module argument is
 * unused.
 */
package solreza.backend;

import javax.inject.Provider;

public final class XeProvider implements Provider {
    public XeProvider(DependencyModule moduleComponent) {
    }

    @Override
    public final Object get() {
        return new ClmStatusMappings();
    }
}
