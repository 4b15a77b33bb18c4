package solreza.backend;

/**
 * Dagger factory that, on each get, wraps the ConnectionMarker taken from its provider in a new
 * SettingsHolder. The module is stored in a field, but get does not use it.
 */
public final class WiFiStateFactory implements dagger.internal.Factory {
   public final javax.inject.Provider iwProvider;
   public final DependencyModule module;

   public WiFiStateFactory(final DependencyModule module, final javax.inject.Provider iwProvider) {
      this.module = module;

      assert iwProvider != null;

      this.iwProvider = iwProvider;
   }

   @Override
   public final Object get() {
      final ConnectionMarker connectionMarker = (ConnectionMarker)this.iwProvider.get();
      return new SettingsHolder(connectionMarker);
   }
}
