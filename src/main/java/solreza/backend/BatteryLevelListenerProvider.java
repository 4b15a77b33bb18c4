package solreza.backend;

public final class BatteryLevelListenerProvider implements K3.b_2 {
   public BatteryLevelListenerProvider(DependencyModule module) {
   }

   @Override
   public final Object get() {
      // Each call returns a new BatteryLevelListener.
      return new BatteryLevelListener();
   }
}
