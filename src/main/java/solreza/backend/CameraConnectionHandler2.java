/*
 * Keeps a camera connection repository and a callback slot that starts as null, and creates one
 * BackendLogger for the class when the class is initialized.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class CameraConnectionHandler2 implements Callback
{
    public static final BackendLogger logger;
    public final CameraConnectionRepository connectionRepository;
    public TextPair callback;

    public CameraConnectionHandler2(CameraConnectionRepository repository) {
        this.callback = null;
        this.connectionRepository = repository;
    }

    static {
        logger = new BackendLogger(CameraConnectionHandler2.class);
    }
}
