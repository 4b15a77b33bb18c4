/*
 * Builds a CameraListProvider from a connection controller, the registered camera repository and
 * the camera list repository. Each is taken from its own injected provider on every get(), so each
 * call returns a new instance.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraListRepository;

import javax.inject.Provider;

public final class CameraRemoteProvider
implements Provider
{
    private static final boolean $assertionsOff;
    public final Provider connectionProvider;
    public final Provider sessionProvider;
    public final Provider repositoryProvider;
    
    static {
        // Because this flag is true, the constructor's null checks are disabled.
        $assertionsOff = true;
    }
    
    public CameraRemoteProvider (final DependencyModule module, final Provider connectionProvider, final Provider sessionProvider, final Provider repositoryProvider)
    {
        if (!CameraRemoteProvider.$assertionsOff && connectionProvider == null) {
            throw new AssertionError();
        }
        this.connectionProvider = connectionProvider;
        if (!CameraRemoteProvider.$assertionsOff && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!CameraRemoteProvider.$assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
    }
    
    @Override
    public final Object get ()
    {
        return new CameraListProvider ((ConnectionController) connectionProvider.get(), (RegisteredCameraRepository) sessionProvider.get(), (CameraListRepository) repositoryProvider.get());
    }
}
