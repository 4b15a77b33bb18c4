/*
 * Supplies a new CameraLocationSettingsStore per request from a resolved Context. Each creation
 * also seeds any missing location keys with defaults.
 */
package solreza.backend;

import android.content.Context;

/**
 * Creates a CameraLocationSettingsStore from the provided Context on each get.
 */
public final class CameraLocationSettingsStoreFactory implements dagger.internal.Factory {
   public final javax.inject.Provider contextProvider;

   public CameraLocationSettingsStoreFactory(final DependencyModule module, final javax.inject.Provider contextProvider) {
      // Checked only when assertions are enabled; the module is not stored.
      assert contextProvider != null;

      this.contextProvider = contextProvider;
   }

   @Override
   public final Object get() {
      final Context context = (Context)this.contextProvider.get();
      return new CameraLocationSettingsStore(context);
   }
}
