/*
 * Dagger factory that creates an AutoTransferWaitListManager. The constructor stores seven
 * providers. Each get() call asks every one of them for an instance, casts the results to the
 * types the manager takes and passes six of them to the manager's constructor. The module argument
 * is accepted but not kept. The providers are queried again on every call, so whether two managers
 * share dependencies depends on how those providers are scoped.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingUseCase;

public final class ConnectionSessionProvider implements dagger.internal.Factory {
   /**
    * The static block sets this to true, so none of the constructor's null checks can throw. A
    * null provider is stored as is and only fails with a NullPointerException when get() calls it.
    */
   private static final boolean assertionsOff;
   public final javax.inject.Provider connectionProvider;
   public final CameraConnectionProvider8 settingsProvider;
   public final javax.inject.Provider contextProvider;
   public final CameraInteractorFactory remoteStateProvider;
   public final RemoteShootingUseCaseProvider remoteUseCaseProvider;
   public final AutoTransferSettingsStoreProvider settingsStoreProvider;
   public final EntityProvider entityProvider;

   public ConnectionSessionProvider(DependencyModule module, javax.inject.Provider contextProvider, javax.inject.Provider connectionProvider, CameraConnectionProvider8 settingsProvider, AutoTransferSettingsStoreProvider settingsStoreProvider, EntityProvider entityProvider, CameraInteractorFactory remoteStateProvider, RemoteShootingUseCaseProvider remoteUseCaseProvider) {
      if (!assertionsOff && contextProvider == null) {
         throw new AssertionError();
      } else {
         this.contextProvider = contextProvider;
         if (!assertionsOff && connectionProvider == null) {
            throw new AssertionError();
         } else {
            this.connectionProvider = connectionProvider;
            if (!assertionsOff && settingsProvider == null) {
               throw new AssertionError();
            } else {
               this.settingsProvider = settingsProvider;
               if (!assertionsOff && settingsStoreProvider == null) {
                  throw new AssertionError();
               } else {
                  this.settingsStoreProvider = settingsStoreProvider;
                  if (!assertionsOff && entityProvider == null) {
                     throw new AssertionError();
                  } else {
                     this.entityProvider = entityProvider;
                     if (!assertionsOff && remoteStateProvider == null) {
                        throw new AssertionError();
                     } else {
                        this.remoteStateProvider = remoteStateProvider;
                        if (!assertionsOff && remoteUseCaseProvider == null) {
                           throw new AssertionError();
                        } else {
                           this.remoteUseCaseProvider = remoteUseCaseProvider;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final Object get() {
      // The casts fix which concrete types the bound providers must supply; a provider bound to
      // any other type makes get() throw ClassCastException.
      Context context = (Context)this.contextProvider.get();
      CameraConnectionRepository connectionRepository = (CameraConnectionRepository)this.connectionProvider.get();
      CameraConnectionFacade connectionFacade = (CameraConnectionFacade)this.settingsProvider.get();
      AutoTransferSettingsStore2 settingsStore = (AutoTransferSettingsStore2)this.settingsStoreProvider.get();
      // This provider is invoked, but its result is dropped and never reaches the manager.
      this.entityProvider.get();
      StateMarker2 stateMarker = (StateMarker2)this.remoteStateProvider.get();
      RemoteShootingUseCase remoteShootingUseCase = (RemoteShootingUseCase)this.remoteUseCaseProvider.get();
      return new AutoTransferWaitListManager(context, connectionRepository, connectionFacade, settingsStore, stateMarker, remoteShootingUseCase);
   }

   static {
      assertionsOff = true;
   }
}
