/*
 * Holds the collaborators needed to react to camera connection, disconnection and auto-transfer
 * setting changes, and it can broadcast a wait-list-added notification inside the app's own
 * package. register attaches three listener objects, each built with a reference back to this
 * instance, to the connection repository, the session manager and the settings store, and
 * unregister detaches the same three. Both methods reset the list of already-notified cameras
 * under the instance lock, so each registration period starts with an empty list.
 */
package solreza.backend;

import android.content.Context;
import android.content.Intent;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectService;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingService;
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraWmuAutoTransferWaitListAddedNotification;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;

public final class AutoTransferWaitListNotifier implements AutoTransferWaitListObserver
{
    public final Context context;

    public final CameraConnectionRepository connectionRepository;

    public final CameraConnectionFacade sessionManager;

    public final AutoTransferSettingsStore2 eventBus;

    public final FlagStateReader settings;

    /**
     * Cleared only while holding this object's monitor, in both register and unregister.
     */
    public final ArrayList notifiedCameras;

    public final DisconnectListener wmuListener;

    public final AutoTransferSettingsListener cameraListener;

    public final WmuAutoTransferListener stateListener;

    public final StateMarker2 sessionHolder;

    public final ConnectService connectUseCase;

    public final RemoteShootingService remoteUseCase;

    static
    {
        new BackendLogger( AutoTransferWaitListNotifier.class );
    }

    public AutoTransferWaitListNotifier(
            Context context,
            CameraConnectionRepository connectionRepository,
            CameraConnectionFacade sessionManager,
            AutoTransferSettingsStore2 eventBus,
            FlagStateReader settings,
            StateMarker2 sessionHolder,
            ConnectService connectUseCase,
            RemoteShootingService remoteUseCase)
    {
        this.context = context;
        this.connectionRepository = connectionRepository;
        this.sessionManager = sessionManager;
        this.eventBus = eventBus;
        this.settings = settings;
        this.sessionHolder = sessionHolder;
        this.connectUseCase = connectUseCase;
        this.remoteUseCase = remoteUseCase;
        this.notifiedCameras = new ArrayList();
        // The listeners are created once and reused, so unregister removes exactly the instances
        // that register added.
        this.cameraListener = new AutoTransferSettingsListener( this );
        this.wmuListener = new DisconnectListener( this );
        this.stateListener = new WmuAutoTransferListener( this );
    }

    public final void unregister()
    {
        ( (CameraConnector) this.connectionRepository ).removeEventListener( this.stateListener );
        ( (CameraConnector) this.sessionManager.connection ).connectionListeners.remove( this.wmuListener );
        this.eventBus.removeListener( this.cameraListener );
        synchronized (this) {
            this.notifiedCameras.clear();
            return ;
        }
    }

    public final void register()
    {
        ( (CameraConnector) this.connectionRepository ).addEventListener( this.stateListener );
        this.sessionManager.addConnectionListener( this.wmuListener );
        this.eventBus.addListener( this.cameraListener );
        synchronized (this) {
            this.notifiedCameras.clear();
            return ;
        }
    }

    public final void notifyWaitListAdded()
    {
        Intent intent = new Intent( "com.belvelia.solreza.cmru.backend.camera.NOTIFY_WMU_AUTO_TRANSFER_WAIT_LIST_ADDED" );
        // Limiting the intent to this app's package name means only components of this app receive
        // the broadcast.
        intent.setPackage( this.context.getPackageName() );
        // The notification travels as the "OBJECT" extra, so receivers must read that same key.
        intent.putExtra( "OBJECT", new CameraWmuAutoTransferWaitListAddedNotification() );
        this.context.sendBroadcast( intent );
    }
}
