/*
 * Keeps a repository reference and a DeviceUuidStore2 built from the Context, storing a
 * placeholder UUID string when none has been saved yet.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class DeviceUuidStore
        implements ExposureListener {

    public static final BackendLogger logger = new BackendLogger(DeviceUuidStore.class);

    public final EmptyMarkerInterfaceA repository;
    public final DeviceUuidStore2 prefs;

    public DeviceUuidStore(
            EmptyMarkerInterfaceA repository,
            Context context
    ) {
        this.repository = repository;
        this.prefs = new DeviceUuidStore2(context);

        // Only a missing key triggers the write, so an existing saved UUID is kept.
        if (!prefs.preferences.contains("DeviceUuid")) {
            prefs.saveUuid("DEVICE_UUID_DEFAULT");
        }
    }
}
