/*
 * Dagger factory whose get builds a fresh CommandFeatureForControllerImpl on each call, taking
 * nothing from the module.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.impl.CommandFeatureForControllerImpl;

public final class CameraSyncManagementFactory implements dagger.internal.Factory {
    public CameraSyncManagementFactory(DependencyModule dependencyModule) {
    }

    @Override
    public final Object get() {
        return new CommandFeatureForControllerImpl();
    }
}
