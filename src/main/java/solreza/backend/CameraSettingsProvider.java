/*
 * A Dagger factory that builds a new CameraConnectionChecker from three injected providers each
 * time get() is called.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CameraSettingsProvider implements Factory {
    public final Provider repositoryProvider;
    public final CameraInteractorFactory dataProvider;
    public final Provider presenterProvider;
    
    private static final boolean assertionsOff = true;
    
    public CameraSettingsProvider(final DependencyModule module, final Provider repositoryProvider, final CameraInteractorFactory dataProvider, final Provider presenterProvider) {
        // assertionsOff is the constant true, so none of these checks can throw; a null provider
        // is stored and fails only when get() uses it.
        if (!assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
        if (!assertionsOff && dataProvider == null) {
            throw new AssertionError();
        }
        this.dataProvider = dataProvider;
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }
    
    @Override
    public final Object get() {
        // Nothing is cached; each call asks every provider again. Each result is cast to the
        // constructor's parameter type, so a provider of any other type fails here with
        // ClassCastException.
        return new CameraConnectionChecker((RegisteredCameraRepository)this.repositoryProvider.get(), (StateMarker2)this.dataProvider.get(), (WiFiStationRegistry)this.presenterProvider.get());
    }
}
