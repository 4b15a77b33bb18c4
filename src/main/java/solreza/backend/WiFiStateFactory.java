package solreza.backend;

/**
 * Creates a SettingsHolder from the connection marker on each get.
 */
public final class WiFiStateFactory implements K3.b_2 {
   public final L3.a_2 iwProvider;
   public final DependencyModule module;

   public WiFiStateFactory(final DependencyModule module, final L3.a_2 iwProvider) {
      // The module is kept but get never uses it.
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
