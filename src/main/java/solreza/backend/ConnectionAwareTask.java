/*
 * Camera event listener built on BackendBase that holds four collaborators given at construction,
 * plus a class-tagged logger. The class itself declares no methods beyond its constructor.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ConnectionAwareTask extends BackendBase implements CameraEventListener {

    public static final BackendLogger LOGGER = new BackendLogger(ConnectionAwareTask.class);

    public final ListenerMarker3 taskContext;
    public final TaskDispatcher dispatcher;
    public final ClmCredentialStore connection;
    public final ListenerMarker4 hostInfo;

    public ConnectionAwareTask(ListenerMarker3 taskContext, TaskDispatcher dispatcher, ClmCredentialStore connection, ListenerMarker4 hostInfo) {
        this.taskContext = taskContext;
        this.dispatcher = dispatcher;
        this.connection = connection;
        this.hostInfo = hostInfo;
    }


}
