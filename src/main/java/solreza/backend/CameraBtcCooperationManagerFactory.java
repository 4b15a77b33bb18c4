/*
 * Supplies CameraBtcCooperationManager objects to the dependency graph. Five sources are held.
 * get() reads them in field order and casts each result to the type the manager's constructor
 * expects, so the field names do not say what each source yields.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventI;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new CameraBtcCooperationManager from five providers on every call.
 */
public final class CameraBtcCooperationManagerFactory implements Factory {
    /**
     * Yields the AutoCollaborationSettings3, the manager's first argument.
     */
    public final UseCaseProvider cameraSessionProvider;
    /**
     * Yields the AutoLinkModeStore2, the manager's second argument.
     */
    public final WrapperFactory cameraInfoProvider;
    /**
     * Each get() on it builds a new BtcCooperationModeChanger, which the manager receives after a
     * cast to ConnectionEventI.
     */
    public final BtcCooperationModeChangerFactory settingsProvider;
    /**
     * Yields the RegisteredCameraRepository, the manager's fourth argument.
     */
    public final Provider eventSourceProvider;
    /**
     * Yields the BackendEmptyHolder, the manager's last argument.
     */
    public final Provider connectionProvider;

    /**
     * Always true, so the null checks in the constructor never throw.
     */
    private static final boolean assertionsOff = true;
    
    /**
     * The module argument is accepted but not stored.
     */
    public CameraBtcCooperationManagerFactory(final DependencyModule module, final UseCaseProvider cameraSessionProvider, final WrapperFactory cameraInfoProvider, final BtcCooperationModeChangerFactory settingsProvider, final Provider eventSourceProvider, final Provider connectionProvider) {
        if (!assertionsOff && cameraSessionProvider == null) {
            throw new AssertionError();
        }
        this.cameraSessionProvider = cameraSessionProvider;
        if (!assertionsOff && cameraInfoProvider == null) {
            throw new AssertionError();
        }
        this.cameraInfoProvider = cameraInfoProvider;
        if (!assertionsOff && settingsProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
        if (!assertionsOff && eventSourceProvider == null) {
            throw new AssertionError();
        }
        this.eventSourceProvider = eventSourceProvider;
        if (!assertionsOff && connectionProvider == null) {
            throw new AssertionError();
        }
        this.connectionProvider = connectionProvider;
    }
    
    @Override
    public final Object get() {
        // Each provider result is cast to the type the constructor needs; a wrong binding fails
        // here with a ClassCastException.
        return new CameraBtcCooperationManager((AutoCollaborationSettings3)this.cameraSessionProvider.get(), (AutoLinkModeStore2)this.cameraInfoProvider.get(), (ConnectionEventI)this.settingsProvider.get(), (RegisteredCameraRepository)this.eventSourceProvider.get(), (BackendEmptyHolder)this.connectionProvider.get());
    }
}
