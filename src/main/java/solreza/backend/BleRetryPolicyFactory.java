/*
 * Supplies BleRetryPolicy objects, each built from the CapabilityMarker value that the held
 * CameraConnectionProvider4 returns at call time.
 */
package solreza.backend;

import dagger.internal.Factory;

public final class BleRetryPolicyFactory implements Factory {
    /**
     * Always true here, so a null provider passes the constructor unchecked.
     */
    private static final boolean $assertionsDisabled;
    /**
     * Its result is cast to CapabilityMarker in get(); any other type throws ClassCastException.
     */
    public final CameraConnectionProvider4 provider;

    public BleRetryPolicyFactory(DependencyModule dependencyModule, CameraConnectionProvider4 cameraConnectionProvider4) {
        if ($assertionsDisabled || cameraConnectionProvider4 != null) {
            this.provider = cameraConnectionProvider4;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Each get() wraps a new value from the provider in a fresh BleRetryPolicy.
        return new BleRetryPolicy((CapabilityMarker) this.provider.get());
    }

    static {
        $assertionsDisabled = true;
    }
}
