package solreza.backend;

import android.content.Context;

/**
 * Creates a LocationSettingsStore3 from the provided Context on each get.
 */
public final class ContextServiceFactory2 implements K3.b_2 {
   public final L3.a_2 contextProvider;

   public ContextServiceFactory2(final DependencyModule module, final L3.a_2 contextProvider) {
      assert contextProvider != null;

      this.contextProvider = contextProvider;
   }

   @Override
   public final Object get() {
      final Context context = (Context)this.contextProvider.get();
      return new LocationSettingsStore3(context);
   }
}
