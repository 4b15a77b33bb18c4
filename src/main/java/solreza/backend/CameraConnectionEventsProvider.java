/*
 * Builds a BluetoothStateReceiver from four injected providers: a Context, the camera list
 * repository, the camera connection repository and a connection binding. The providers are stored
 * at construction and read again on every get(), so each call yields a new receiver built from
 * whatever the providers return at that moment.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraListRepository;

import javax.inject.Provider;

public final class CameraConnectionEventsProvider
implements Provider
{
    private static final boolean $assertionsOff;
    public final Provider contextProvider;
    public final Provider connectionProvider;
    public final Provider connectionStateProvider;
    public final ConnectionBoundFactory cameraProvider;
    
    static {
        // Because the flag is true, the constructor's null checks never throw; a null provider is
        // stored and fails only when get() dereferences it.
        $assertionsOff = true;
    }
    
    public CameraConnectionEventsProvider (final DependencyModule module, final Provider contextProvider, final Provider connectionProvider, final Provider connectionStateProvider, final ConnectionBoundFactory cameraProvider)
    {
        if (!CameraConnectionEventsProvider.$assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!CameraConnectionEventsProvider.$assertionsOff && connectionProvider == null) {
            throw new AssertionError();
        }
        this.connectionProvider = connectionProvider;
        if (!CameraConnectionEventsProvider.$assertionsOff && connectionStateProvider == null) {
            throw new AssertionError();
        }
        this.connectionStateProvider = connectionStateProvider;
        if (!CameraConnectionEventsProvider.$assertionsOff && cameraProvider == null) {
            throw new AssertionError();
        }
        this.cameraProvider = cameraProvider;
    }
    
    @Override
    public final Object get ()
    {
        // Each value is cast to its constructor parameter's type, so a provider that yields a
        // different type raises ClassCastException here.
        return new BluetoothStateReceiver ((Context) contextProvider.get(), (CameraListRepository) connectionProvider.get(), (CameraConnectionRepository) connectionStateProvider.get(), (ConnectionBinding) cameraProvider.get());
    }
}
