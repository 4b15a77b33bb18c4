/*
 * Chooses which view model get() builds from an integer kind set at construction: kind 0 yields a
 * FilterViewModel, any other value a FirmUpViewModel. Both branches read the first provider as a
 * ContextFactory and take a value from the second holder, casting each to the type that view model
 * needs.
 */
package app.factory;

import firmup.FirmUpNavigator;
import app.holder.ProviderHolder;
import app.provider.Provider;
import app.remote.ContextFactory;
import app.remotecontrol.EventDispatcher;
import app.remotecontrol.FirmwareUpdateChecker;
import com.belvelia.solreza.cmru.presentation.firmup.FirmUpViewModel;

public final class ScreenProvider implements Provider {

    /**
     * Any value other than 0, including negatives, selects the firmware branch.
     */
    public final int kind;
    public final Provider firstProvider;
    public final ProviderHolder secondProvider;

    public ScreenProvider(
            final Provider first,
            final ProviderHolder second,
            final int kind
    ) {
        this.kind = kind;
        this.firstProvider = first;
        this.secondProvider = second;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // Casting firstProvider to ContextFactory throws ClassCastException unless the
                // constructor received one.
                return new FilterViewModel(((Presenter) ((ContextFactory) firstProvider).get()), ((EventDispatcher) secondProvider.get()));
            default:
                return new FirmUpViewModel(((FirmUpNavigator) ((ContextFactory) firstProvider).get()), ((FirmwareUpdateChecker) secondProvider.get()));
        }
    }
}
