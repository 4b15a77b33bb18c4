package solreza.backend;

import android.content.Context;

public final class ContextBoundProvider5 implements K3.b_2 {
   private static final boolean assertionsDisabled = true;
   public final L3.a_2 contextProvider;

   public ContextBoundProvider5(DependencyModule module, L3.a_2 contextProvider) {
      if(!assertionsDisabled && contextProvider == null) {
         throw new AssertionError();
      } else {
         this.contextProvider = contextProvider;
      }
   }

   public final Object get() {
      return new CameraSettingsRepository((Context)this.contextProvider.get());
   }
}
