/*
 * Returns one of several objects on each get call, chosen by the index given at construction. For
 * indexes 0 to 3, the context field is itself a ContextFactory whose own context is handed to a
 * navigator, factory, license navigator or color resolver.
 */
package app.remote;

import android.content.ContextWrapper;
import androidx.appcompat.app.AppCompatActivity;
import app.factory.RemoteControlFactory;
import app.provider.ProviderApi;
import firmup.FirmUpLicenseNavigator;
import app.theme.ThemeColorResolver;

public final class ContextFactory implements dagger.internal.Factory {
    public final Object context;
    public final int factoryIndex;

    public ContextFactory(Object context, int factoryIndex) {
        this.factoryIndex = factoryIndex;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch(factoryIndex) {
            case 0:
                // The double cast needs context to be a ContextFactory whose inner context is an
                // AppCompatActivity. Otherwise a ClassCastException is thrown.
                return new RemoteControlNavigator((AppCompatActivity) ((ContextFactory) context).context);
            case 1:
                return new RemoteControlFactory((AppCompatActivity) ((ContextFactory) context).context);
            case 2:
                return new FirmUpLicenseNavigator((AppCompatActivity) ((ContextFactory) context).context);
            case 3:
                return new ThemeColorResolver((ContextWrapper) ((ContextFactory) context).context);
            default:
                // Any index other than 0 to 3 returns the field directly, cast to ContextWrapper.
                return (ContextWrapper) context;
        }
    }
}
