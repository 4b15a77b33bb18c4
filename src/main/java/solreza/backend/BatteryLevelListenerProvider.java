/*
 * Creates a new BatteryLevelListener on every get() call, so each injection receives its own
 * instance.
 */
package solreza.backend;

public final class BatteryLevelListenerProvider implements dagger.internal.Factory {
   public BatteryLevelListenerProvider(DependencyModule module) {
   }

   @Override
   public final Object get() {
      return new BatteryLevelListener();
   }
}
