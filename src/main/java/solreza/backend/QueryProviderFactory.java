/*
 * A factory whose get asks each of its three providers for a value, casts them to ConnectionToken,
 * AutoLinkModeStore2 and ErrorObserver, and builds a new CameraBleScanner2 from them on every
 * call.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QueryProviderFactory implements Factory {
   private static final boolean assertionsOff;
   public final Provider firstProvider;
   public final WrapperFactory secondProvider;
   public final Provider thirdProvider;

   static {
      assertionsOff = true;
   }

   public QueryProviderFactory(DependencyModule p, Provider backendConfigProvider, WrapperFactory settingsProvider, Provider callbacksProvider) {
      // assertionsOff is always true, so none of the null checks throws, and null providers are
      // stored as given and only fail when get runs.
      boolean skipChecks = assertionsOff;
      if (!skipChecks && backendConfigProvider == null) {
         throw new AssertionError();
      } else {
         this.firstProvider = backendConfigProvider;
         if (!skipChecks && settingsProvider == null) {
            throw new AssertionError();
         } else {
            this.secondProvider = settingsProvider;
            if (!skipChecks && callbacksProvider == null) {
               throw new AssertionError();
            } else {
               this.thirdProvider = callbacksProvider;
            }
         }
      }
   }

   @Override
   public final Object get() {
      ConnectionToken connectionToken = (ConnectionToken)this.firstProvider.get();
      AutoLinkModeStore2 autoLinkModeStore = (AutoLinkModeStore2)this.secondProvider.get();
      ErrorObserver errorObserver = (ErrorObserver)this.thirdProvider.get();
      // No instance is cached: two calls to get produce two separate scanners, and a provider that
      // returns the wrong type fails with ClassCastException.
      return new CameraBleScanner2(connectionToken, autoLinkModeStore, errorObserver);
   }
}
