/*
 * Builds a FilterSortViewModel on each get() call from three sources fixed at construction: a
 * Presenter from the ContextFactory, then the values of the EventDispatcher and SettingsHolder
 * holders.
 */
package app.factory;

import app.holder.ProviderHolder;
import app.provider.Provider;
import app.remote.ContextFactory;
import app.remotecontrol.EventDispatcher;
import app.settings.SettingsHolder;

public final class PresenterProvider implements Provider {

    public final ContextFactory viewProvider;
    public final ProviderHolder<EventDispatcher> cameraProvider;
    public final ProviderHolder<SettingsHolder> settingsProvider;

    public PresenterProvider(
            final ContextFactory viewProvider,
            final ProviderHolder<EventDispatcher> cameraProvider,
            final ProviderHolder<SettingsHolder> settingsProvider
    ) {
        this.viewProvider = viewProvider;
        this.cameraProvider = cameraProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Each call queries all three sources again and constructs a new view model; the Presenter
        // cast throws ClassCastException if the ContextFactory yields another type.
        return new FilterSortViewModel(
                (Presenter) this.viewProvider.get(),
                this.cameraProvider.get(),
                this.settingsProvider.get()
        );
    }
}
