/*
 * Dagger factory that assembles an AutoLinkSettingApplier from fourteen injected providers. The
 * constructor stores each provider. Every get() call then pulls one value from each provider in a
 * fixed order and passes them by position to a new AutoLinkSettingApplier, so each call yields a
 * fresh instance. Because most providers are raw javax.inject.Provider types, the casts in get()
 * are the only type check, and a provider bound to the wrong type fails there with
 * ClassCastException rather than at compile time.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventI;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryMarker;

public final class SyncUseCaseProvider implements dagger.internal.Factory {
   /**
    * The constant true makes every !assertionsDisabled test false. None of the constructor's null
    * checks can throw, so a null provider is stored as is and fails only when get() dereferences
    * it.
    */
   private static final boolean assertionsDisabled = true;
   /**
    * The fields are numbered by constructor position. Their order must match the argument order of
    * the AutoLinkSettingApplier constructor in get(), since the first field feeds its first
    * parameter, the second field its second, and so on.
    */
   public final javax.inject.Provider firstProvider;
   public final javax.inject.Provider secondProvider;
   /**
    * Some slots are typed as specific factory classes rather than javax.inject.Provider. get()
    * still calls get() on them and casts the result, like the others.
    */
   public final ConnectionTokenProvider thirdProvider;
   public final javax.inject.Provider fourthProvider;
   public final UseCaseProvider fifthProvider;
   public final WrapperFactory sixthProvider;
   public final AutoTransferSettingsStoreProvider seventhProvider;
   public final PowerSavingSettingStoreProvider eighthProvider;
   public final LocationUseCaseProvider ninthProvider;
   public final BtcCooperationModeChangerFactory tenthProvider;
   public final CameraBtcCooperationManagerFactory eleventhProvider;
   public final CameraConnectionProvider8 twelfthProvider;
   public final CameraInteractorFactory thirteenthProvider;
   public final javax.inject.Provider fourteenthProvider;

   /**
    * The module argument is accepted but not stored. The nested branches reduce to assigning the
    * fourteen arguments to their matching fields in order.
    */
   public SyncUseCaseProvider(DependencyModule module, javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, ConnectionTokenProvider thirdProvider, javax.inject.Provider fourthProvider, UseCaseProvider fifthProvider, WrapperFactory sixthProvider, AutoTransferSettingsStoreProvider seventhProvider, PowerSavingSettingStoreProvider eighthProvider, LocationUseCaseProvider ninthProvider, BtcCooperationModeChangerFactory tenthProvider, CameraBtcCooperationManagerFactory eleventhProvider, CameraConnectionProvider8 twelfthProvider, CameraInteractorFactory thirteenthProvider, javax.inject.Provider fourteenthProvider) {
      if(!assertionsDisabled && firstProvider == null) {
         throw new AssertionError();
      } else {
         this.firstProvider = firstProvider;
         if(!assertionsDisabled && secondProvider == null) {
            throw new AssertionError();
         } else {
            this.secondProvider = secondProvider;
            if(!assertionsDisabled && thirdProvider == null) {
               throw new AssertionError();
            } else {
               this.thirdProvider = thirdProvider;
               if(!assertionsDisabled && fourthProvider == null) {
                  throw new AssertionError();
               } else {
                  this.fourthProvider = fourthProvider;
                  if(!assertionsDisabled && fifthProvider == null) {
                     throw new AssertionError();
                  } else {
                     this.fifthProvider = fifthProvider;
                     if(!assertionsDisabled && sixthProvider == null) {
                        throw new AssertionError();
                     } else {
                        this.sixthProvider = sixthProvider;
                        if(!assertionsDisabled && seventhProvider == null) {
                           throw new AssertionError();
                        } else {
                           this.seventhProvider = seventhProvider;
                           if(!assertionsDisabled && eighthProvider == null) {
                              throw new AssertionError();
                           } else {
                              this.eighthProvider = eighthProvider;
                              if(!assertionsDisabled && ninthProvider == null) {
                                 throw new AssertionError();
                              } else {
                                 this.ninthProvider = ninthProvider;
                                 if(!assertionsDisabled && tenthProvider == null) {
                                    throw new AssertionError();
                                 } else {
                                    this.tenthProvider = tenthProvider;
                                    if(!assertionsDisabled && eleventhProvider == null) {
                                       throw new AssertionError();
                                    } else {
                                       this.eleventhProvider = eleventhProvider;
                                       if(!assertionsDisabled && twelfthProvider == null) {
                                          throw new AssertionError();
                                       } else {
                                          this.twelfthProvider = twelfthProvider;
                                          if(!assertionsDisabled && thirteenthProvider == null) {
                                             throw new AssertionError();
                                          } else {
                                             this.thirteenthProvider = thirteenthProvider;
                                             if(!assertionsDisabled && fourteenthProvider == null) {
                                                throw new AssertionError();
                                             } else {
                                                this.fourteenthProvider = fourteenthProvider;
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Returns a new applier on every call. Nothing is cached here, so any sharing of instances
    * between appliers depends on the providers themselves.
    */
   public final Object get() {
      // Each provider's get() runs once per call in field order, and its result is cast to the
      // type the applier expects in that position, for example thirdProvider to ConnectionToken2
      // and fourteenthProvider to LocationRepositoryMarker. Reordering either list without the
      // other breaks the casts.
      return new AutoLinkSettingApplier((CameraServiceTaskExecutor)this.firstProvider.get(), (ImageTransferTaskHolder)this.secondProvider.get(), (ConnectionToken2)this.thirdProvider.get(), (SyncObserver)this.fourthProvider.get(), (AutoCollaborationSettings3)this.fifthProvider.get(), (AutoLinkModeStore2)this.sixthProvider.get(), (AutoTransferSettingsStore2)this.seventhProvider.get(), (PowerSavingSettingStore)this.eighthProvider.get(), (EmptyMarkerInterfaceB)this.ninthProvider.get(), (ConnectionEventI)this.tenthProvider.get(), (TaskMarker)this.eleventhProvider.get(), (CameraConnectionFacade)this.twelfthProvider.get(), (StateMarker2)this.thirteenthProvider.get(), (LocationRepositoryMarker)this.fourteenthProvider.get());
   }
}
