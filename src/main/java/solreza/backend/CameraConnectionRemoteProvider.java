/*
 * Builds an ExposureIndexRepositoryImpl from three injected providers: the camera connection
 * repository, a connection listener and a connection event source. A new repository is created on
 * each get() from the values the providers return at that moment.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ExposureIndexRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL;

import javax.inject.Provider;

public final class CameraConnectionRemoteProvider
implements Provider
{
    private static final boolean $assertionsOff;
    public final Provider connectionProvider;
    public final Provider listenerProvider;
    public final Provider eventProvider;
    
    static {
        // Set to true, so none of the constructor's null checks ever throws.
        $assertionsOff = true;
    }
    
    public CameraConnectionRemoteProvider (final DependencyModule module, final Provider connectionProvider, final Provider listenerProvider, final Provider eventProvider)
    {
        if (!CameraConnectionRemoteProvider.$assertionsOff && connectionProvider == null) {
            throw new AssertionError();
        }
        this.connectionProvider = connectionProvider;
        if (!CameraConnectionRemoteProvider.$assertionsOff && listenerProvider == null) {
            throw new AssertionError();
        }
        this.listenerProvider = listenerProvider;
        if (!CameraConnectionRemoteProvider.$assertionsOff && eventProvider == null) {
            throw new AssertionError();
        }
        this.eventProvider = eventProvider;
    }
    
    @Override
    public final Object get ()
    {
        // connectionProvider, listenerProvider and eventProvider fill the first, second and third
        // constructor arguments in that order; each value is cast, so a mismatched provider throws
        // ClassCastException.
        return new ExposureIndexRepositoryImpl((CameraConnectionRepository) connectionProvider.get(), (CameraConnectionListener) listenerProvider.get(), (ConnectionEventL) eventProvider.get());
    }
}
