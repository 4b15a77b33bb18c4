/*
 * A factory whose get builds a new DocumentTreeStorage from the Context returned by the stored
 * provider each time it is called.
 */
package solreza.backend;

import android.content.Context;

import factory.InstanceFactory;
import provider.DependencyProvider;

public final class ContextProviderFactory implements InstanceFactory {
   private static final boolean assertionsOff;
   public final DependencyProvider contextProvider;

   static {
      assertionsOff = true;
   }

   public ContextProviderFactory(DependencyModule p, DependencyProvider contextProvider) {
      // assertionsOff is always true, so this null check never throws and a null provider is
      // stored as given.
      if (!assertionsOff && contextProvider == null) {
         throw new AssertionError();
      } else {
         this.contextProvider = contextProvider;
      }
   }

   @Override
   public final Object get() {
      Context context = (Context)this.contextProvider.get();
      return new DocumentTreeStorage(context);
   }
}
