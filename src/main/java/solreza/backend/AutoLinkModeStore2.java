/*
 * Gives access to an auto-link setting object: listeners are added to and removed from its shared
 * linkedDevices list, and the current auto-link mode is read from its preferences. Each list
 * change takes a lock on that list, so other code that touches it must lock the same object.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;

public final class AutoLinkModeStore2 {
    public final AutoLinkSettings storage;

    public AutoLinkModeStore2(AutoLinkSettings storage) {
        this.storage = storage;
    }

    public final void addListener(ResourceSourceWrapper l) {
        synchronized (this.storage.linkedDevices) {
            this.storage.linkedDevices.add(l);
        }
    }

    public final void removeListener(ResourceSourceWrapper l) {
        synchronized (this.storage.linkedDevices) {
            this.storage.linkedDevices.remove(l);
        }
    }

    public final AutoLinkMode getAutoLinkMode() {
        // The stored string is turned back into the enum with valueOf, and
        // AutoLinkModeStore.DEFAULT_MODE is the fallback when the key is missing. A stored name
        // that matches no constant throws IllegalArgumentException.
        return AutoLinkMode.valueOf(this.storage.settings.preferences.getString("AutoLinkModeSetting", AutoLinkModeStore.DEFAULT_MODE.name()));
    }
}
