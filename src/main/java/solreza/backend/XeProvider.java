package solreza.backend;

import providerapi.Provider;

public final class XeProvider implements Provider {
    public XeProvider(ModuleComponent moduleComponent) {
    }

    @Override
    public final Object get() {
        // Each call to get returns a new instance.
        return new ClmStatusMappings();
    }
}
