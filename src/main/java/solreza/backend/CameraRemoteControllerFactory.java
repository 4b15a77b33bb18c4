/*
 * A Dagger factory that builds a CameraShootingSettingsRepository from eleven injected providers.
 * The constructor only stores the providers. Each get() call asks every provider for its value
 * once, casts each value to the type the repository constructor expects, and returns a fresh
 * repository. Whether the dependencies themselves are shared between calls depends on those
 * providers.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteFileCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteLensCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteProgramCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteRecordingCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteSessionCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShutterCallback;

public final class CameraRemoteControllerFactory implements dagger.internal.Factory {
    /**
     * The static block sets this to true, so every !$assertionsDisabled && ... test in the
     * constructor is false and no provider is checked for null. A null provider is stored as given
     * and only fails with NullPointerException when get() calls it.
     */
    private static final boolean $assertionsDisabled;
    public final javax.inject.Provider connectionListenerSource;
    public final javax.inject.Provider connectionSource;
    public final javax.inject.Provider eventMarkerSource;
    public final javax.inject.Provider markerSource;
    public final javax.inject.Provider observerMarkerSource;
    public final javax.inject.Provider remoteFileSource;
    public final javax.inject.Provider remoteLensSource;
    public final javax.inject.Provider remoteProgramSource;
    public final javax.inject.Provider remoteRecordingSource;
    public final javax.inject.Provider remoteSessionSource;
    public final javax.inject.Provider remoteShutterSource;

    static {
        $assertionsDisabled = true;
    }

    /**
     * Parameters come in the order the repository constructor consumes them, not in field order:
     * connection, lens, shutter, file, observer marker, event marker, session, program, recording,
     * marker, connection listener. A caller that builds this by hand must keep that sequence.
     */
    public CameraRemoteControllerFactory(DependencyModule dependencyModule, javax.inject.Provider connectionSource, javax.inject.Provider remoteLensSource, javax.inject.Provider remoteShutterSource, javax.inject.Provider remoteFileSource, javax.inject.Provider observerMarkerSource, javax.inject.Provider eventMarkerSource, javax.inject.Provider remoteSessionSource, javax.inject.Provider remoteProgramSource, javax.inject.Provider remoteRecordingSource, javax.inject.Provider markerSource, javax.inject.Provider connectionListenerSource) {
        if (!$assertionsDisabled && connectionSource == null) {
            throw new AssertionError();
        }
        this.connectionSource = connectionSource;
        if (!$assertionsDisabled && remoteLensSource == null) {
            throw new AssertionError();
        }
        this.remoteLensSource = remoteLensSource;
        if (!$assertionsDisabled && remoteShutterSource == null) {
            throw new AssertionError();
        }
        this.remoteShutterSource = remoteShutterSource;
        if (!$assertionsDisabled && remoteFileSource == null) {
            throw new AssertionError();
        }
        this.remoteFileSource = remoteFileSource;
        if (!$assertionsDisabled && observerMarkerSource == null) {
            throw new AssertionError();
        }
        this.observerMarkerSource = observerMarkerSource;
        if (!$assertionsDisabled && eventMarkerSource == null) {
            throw new AssertionError();
        }
        this.eventMarkerSource = eventMarkerSource;
        if (!$assertionsDisabled && remoteSessionSource == null) {
            throw new AssertionError();
        }
        this.remoteSessionSource = remoteSessionSource;
        if (!$assertionsDisabled && remoteProgramSource == null) {
            throw new AssertionError();
        }
        this.remoteProgramSource = remoteProgramSource;
        if (!$assertionsDisabled && remoteRecordingSource == null) {
            throw new AssertionError();
        }
        this.remoteRecordingSource = remoteRecordingSource;
        if (!$assertionsDisabled && markerSource == null) {
            throw new AssertionError();
        }
        this.markerSource = markerSource;
        if (!$assertionsDisabled && connectionListenerSource == null) {
            throw new AssertionError();
        }
        this.connectionListenerSource = connectionListenerSource;
    }

    @Override
    public final Object get() {
        // Each cast is checked at run time, so a provider bound to the wrong type throws
        // ClassCastException here rather than at construction. The argument order must match the
        // CameraShootingSettingsRepository constructor.
        return new CameraShootingSettingsRepository((CameraConnectionRepository) this.connectionSource.get(), (RemoteLensCallback) this.remoteLensSource.get(), (RemoteShutterCallback) this.remoteShutterSource.get(), (RemoteFileCallback) this.remoteFileSource.get(), (EmptyObserverMarker) this.observerMarkerSource.get(), (EventMarker2) this.eventMarkerSource.get(), (RemoteSessionCallback) this.remoteSessionSource.get(), (RemoteProgramCallback) this.remoteProgramSource.get(), (RemoteRecordingCallback) this.remoteRecordingSource.get(), (MarkerInterfaceB) this.markerSource.get(), (CameraConnectionListener) this.connectionListenerSource.get());
    }
}
