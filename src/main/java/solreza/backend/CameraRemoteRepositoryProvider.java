/*
 * Builds a new MovieShutterSpeedRepositoryImpl on each get(), passing the camera connection
 * repository that the single injected provider returns at that moment.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.MovieShutterSpeedRepositoryImpl;

import javax.inject.Provider;

public final class CameraRemoteRepositoryProvider
implements Provider
{
    private static final boolean $assertionsOff;
    public final Provider connectionProvider;
    
    static {
        // True here, so the constructor's null check never throws.
        $assertionsOff = true;
    }
    
    public CameraRemoteRepositoryProvider (final DependencyModule module, final Provider connectionProvider)
    {
        if (!CameraRemoteRepositoryProvider.$assertionsOff && connectionProvider == null) {
            throw new AssertionError();
        }
        this.connectionProvider = connectionProvider;
    }
    
    @Override
    public final Object get ()
    {
        return new MovieShutterSpeedRepositoryImpl((CameraConnectionRepository) connectionProvider.get());
    }
}
