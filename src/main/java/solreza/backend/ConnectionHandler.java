/*
 * Holds a session handler and a timeout configuration factory received at construction, and
 * implements ConnectionHandlerApi without declaring any methods of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ConnectionHandler implements ConnectionHandlerApi
{
    private static final BackendLogger logger = new BackendLogger(ConnectionHandler.class);

    public final FrameMarker sessionHandler;
    public final TimeoutConfigFactory storage;

    /**
     * コンストラクタ
     */
    public ConnectionHandler(final FrameMarker sessionHandler,
                      final TimeoutConfigFactory storage)
    {
        this.sessionHandler = sessionHandler;
        this.storage = storage;
    }
}
