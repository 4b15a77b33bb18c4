/*
 * Pairs a scan listener with its device set, copying the set at construction so the caller's later
 * edits don't reach this registration.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;

import java.util.HashSet;

public final class BleScanRegistration {
    public final BleScanAbility.Listener listener;
    public final HashSet devices;

    public BleScanRegistration(BleScanAbility.Listener listener, HashSet hashSet) {
        this.listener = listener;
        this.devices = new HashSet(hashSet);
    }
}
