/*
 * Gathers the ten collaborators a FirmwareUpdateController needs and resolves them only inside
 * get, so each call builds a new controller from the providers' current values. Three fields hold
 * concrete provider classes (ConnectUseCaseProvider, ConnectionEventUseCaseProvider,
 * ContextProvider) and one holds a ConnectionListenerRegistryFactory; the rest are plain
 * javax.inject.Provider instances. The constructor only stores references through a nested chain
 * of checks. get reads each field once, casts it to the controller's parameter type and passes all
 * ten in a fixed order. The DependencyModule argument is not kept.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventUseCase;

/**
 * Builds a FirmwareUpdateController from ten injected providers on each get.
 */
public final class FirmwareUpdateControllerFactory implements dagger.internal.Factory {
   /**
    * Fixed to true, so none of the constructor's null checks throw.
    */
   private static final boolean assertionsOff;
   /**
    * This supplies the ConnectUseCase, the controller's fifth argument.
    */
   public final ConnectUseCaseProvider connectUseCaseProvider;
   /**
    * This supplies the ConnectionEventUseCase, the controller's eighth argument.
    */
   public final ConnectionEventUseCaseProvider eventProvider;
   /**
    * It is read first in get, and its result becomes the controller's first argument.
    */
   public final javax.inject.Provider contextProvider;
   /**
    * It is read last in get, and its result becomes the controller's final argument.
    */
   public final javax.inject.Provider contextSourceProvider;
   /**
    * This is a concrete ContextProvider class whose result becomes the seventh argument.
    */
   public final ContextProvider connectionStateProvider;
   /**
    * Its result becomes the controller's third argument.
    */
   public final javax.inject.Provider cameraProvider;
   /**
    * This supplies the CameraConnectionRepository, the ninth argument, which is a separate value
    * from the BLE repository read first.
    */
   public final javax.inject.Provider remoteProvider;
   /**
    * Its result becomes the controller's fourth argument.
    */
   public final javax.inject.Provider sessionProvider;
   /**
    * This is held as the concrete ConnectionListenerRegistryFactory, and its result is cast to
    * ListenerRegistry for the second argument.
    */
   public final ConnectionListenerRegistryFactory cameraStateProvider;
   /**
    * This supplies the RegisteredCameraRepository, the sixth argument.
    */
   public final javax.inject.Provider storeProvider;

   /**
    * Parameter order differs from field and get order; match providers by name, not position.
    */
   public FirmwareUpdateControllerFactory(DependencyModule module, javax.inject.Provider contextProvider, ConnectionListenerRegistryFactory cameraStateProvider, javax.inject.Provider cameraProvider, javax.inject.Provider sessionProvider, ConnectUseCaseProvider connectUseCaseProvider, javax.inject.Provider storeProvider, ContextProvider connectionStateProvider, ConnectionEventUseCaseProvider eventProvider, javax.inject.Provider remoteProvider, javax.inject.Provider contextSourceProvider) {
      // Checks run in parameter order, each nested in the previous else, so with assertionsOff
      // true the chain just assigns all ten fields in sequence.
      if (!assertionsOff && contextProvider == null) {
         throw new AssertionError();
      } else {
         this.contextProvider = contextProvider;
         if (!assertionsOff && cameraStateProvider == null) {
            throw new AssertionError();
         } else {
            this.cameraStateProvider = cameraStateProvider;
            if (!assertionsOff && cameraProvider == null) {
               throw new AssertionError();
            } else {
               this.cameraProvider = cameraProvider;
               if (!assertionsOff && sessionProvider == null) {
                  throw new AssertionError();
               } else {
                  this.sessionProvider = sessionProvider;
                  if (!assertionsOff && connectUseCaseProvider == null) {
                     throw new AssertionError();
                  } else {
                     this.connectUseCaseProvider = connectUseCaseProvider;
                     if (!assertionsOff && storeProvider == null) {
                        throw new AssertionError();
                     } else {
                        this.storeProvider = storeProvider;
                        if (!assertionsOff && connectionStateProvider == null) {
                           throw new AssertionError();
                        } else {
                           this.connectionStateProvider = connectionStateProvider;
                           if (!assertionsOff && eventProvider == null) {
                              throw new AssertionError();
                           } else {
                              this.eventProvider = eventProvider;
                              if (!assertionsOff && remoteProvider == null) {
                                 throw new AssertionError();
                              } else {
                                 this.remoteProvider = remoteProvider;
                                 if (!assertionsOff && contextSourceProvider == null) {
                                    throw new AssertionError();
                                 } else {
                                    this.contextSourceProvider = contextSourceProvider;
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

   @Override
   public final Object get() {
      // Despite its name, contextProvider yields the BLE connection repository;
      // contextSourceProvider yields the Context.
      BleLibConnectionRepository bleConnectionRepository = (BleLibConnectionRepository)this.contextProvider.get();
      // The value must be a ListenerRegistry, or this cast throws ClassCastException.
      ListenerRegistry listenerRegistry = (ListenerRegistry)this.cameraStateProvider.get();
      // cameraProvider yields the tag interface and sessionProvider the BLE scanner; the names do
      // not match what they supply.
      EmptyTagInterfaceA tagInterface = (EmptyTagInterfaceA)this.cameraProvider.get();
      BleScanner bleScanner = (BleScanner)this.sessionProvider.get();
      // Providers are read in the controller's argument order; a provider that throws stops the
      // build before later ones are read.
      ConnectUseCase connectUseCase = (ConnectUseCase)this.connectUseCaseProvider.get();
      RegisteredCameraRepository registeredCameraRepository = (RegisteredCameraRepository)this.storeProvider.get();
      // connectionStateProvider yields the Wi-Fi scan ability.
      WifiScanAbilityImpl wifiScanAbility = (WifiScanAbilityImpl)this.connectionStateProvider.get();
      ConnectionEventUseCase connectionEventUseCase = (ConnectionEventUseCase)this.eventProvider.get();
      CameraConnectionRepository cameraConnectionRepository = (CameraConnectionRepository)this.remoteProvider.get();
      Context context = (Context)this.contextSourceProvider.get();
      // Arguments must stay in the FirmwareUpdateController constructor order; each cast fails
      // with ClassCastException if a provider is rebound to another type.
      return new FirmwareUpdateController(bleConnectionRepository, listenerRegistry, tagInterface, bleScanner, connectUseCase, registeredCameraRepository, wifiScanAbility, connectionEventUseCase, cameraConnectionRepository, context);
   }

   static {
      // This runs at class initialization, before any constructor, so the constructor's checks
      // always see true.
      assertionsOff = true;
   }
}
