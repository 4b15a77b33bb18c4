/*
 * Provider that builds a new NpnsRegistrationService on each get call. It combines a registration
 * marker from the injected dependency provider with a dependency from the NPNS registration
 * dependency provider, and queries both providers on every call.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsRegistrationMarker;

import dependency.DependencyProvider;
import injection.Provider;

public final class NpnsRegistrationServiceFactory implements Provider {

    private static final boolean assertionsDisabled;
    public final DependencyProvider npnsProvider;

    public final NpnsRegistrationDependencyProvider registrationDependencyProvider;

    // Assertions are compiled out.
    static {
        assertionsDisabled = true;
    }

    public NpnsRegistrationServiceFactory(DependencyModule2 dependencyModule2, DependencyProvider dependencyProvider, NpnsRegistrationDependencyProvider npnsRegistrationDependencyProvider) {
        // Because assertionsDisabled is always true, this null check never runs.
        if (!assertionsDisabled && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.npnsProvider = dependencyProvider;
        this.registrationDependencyProvider = npnsRegistrationDependencyProvider;
    }

    @Override
    public final Object get() {
        // The casts fix the types each provider must supply; a provider that yields another type
        // throws ClassCastException here.
        NpnsRegistrationMarker marker = (NpnsRegistrationMarker) this.npnsProvider.get();
        NpnsRegistrationDependency dependency = (NpnsRegistrationDependency) this.registrationDependencyProvider.get();
        return new NpnsRegistrationService(marker, dependency);
    }
}
