/*
 * Injection factory for CameraConnectionManager. The constructor stores eight providers. Each get
 * call reads one instance from each provider, casts it to the type the manager's constructor
 * expects and builds a new manager. A provider that returns some other type fails with
 * ClassCastException inside get.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventUseCase;

public final class CameraConnectionManagerProvider implements dagger.internal.Factory {
   /**
    * Set to true in the static block, so none of the constructor's null checks throws. A null
    * provider is stored as given and only fails later, with a NullPointerException in get.
    */
   private static final boolean assertionsOff;
   public final ConnectionSessionFactory connectionUseCaseProvider;
   /**
    * Has the same ProviderHolder type as connectionProvider, and the two differ only by
    * constructor position. Swapping them still compiles but breaks the BleScanController2 and
    * BleLibConnectionRepository casts in get.
    */
   public final ProviderHolder sessionProvider;
   public final EmptyMarkerProvider emptyMarkerProvider;
   public final UseCaseProvider cameraProvider;
   public final CameraConnectionProvider8 eventProvider;
   public final ConnectionListenerRegistryFactory liveViewProvider;
   public final ProviderHolder connectionProvider;
   public final CameraConnectionStatusProviderFactory settingsProvider;

   static {
      assertionsOff = true;
   }

   /**
    * Stores each provider in the field named like its parameter. get relies on each one yielding
    * the type it casts to; for example, sessionProvider must yield a BleScanController2 and
    * cameraProvider an AutoCollaborationSettings3.
    */
   public CameraConnectionManagerProvider(DependencyContainer container, ConnectionSessionFactory connectionUseCaseProvider, ProviderHolder sessionProvider, EmptyMarkerProvider emptyMarkerProvider, UseCaseProvider cameraProvider, CameraConnectionProvider8 eventProvider, ConnectionListenerRegistryFactory liveViewProvider, ProviderHolder connectionProvider, CameraConnectionStatusProviderFactory settingsProvider) {
      if(!assertionsOff && connectionUseCaseProvider == null) {
         throw new AssertionError();
      }

      this.connectionUseCaseProvider = connectionUseCaseProvider;
      if(!assertionsOff && sessionProvider == null) {
         throw new AssertionError();
      }

      this.sessionProvider = sessionProvider;
      if(!assertionsOff && emptyMarkerProvider == null) {
         throw new AssertionError();
      }

      this.emptyMarkerProvider = emptyMarkerProvider;
      if(!assertionsOff && cameraProvider == null) {
         throw new AssertionError();
      }

      this.cameraProvider = cameraProvider;
      if(!assertionsOff && eventProvider == null) {
         throw new AssertionError();
      }

      this.eventProvider = eventProvider;
      if(!assertionsOff && liveViewProvider == null) {
         throw new AssertionError();
      }

      this.liveViewProvider = liveViewProvider;
      if(!assertionsOff && connectionProvider == null) {
         throw new AssertionError();
      }

      this.connectionProvider = connectionProvider;
      if(!assertionsOff && settingsProvider == null) {
         throw new AssertionError();
      }

      this.settingsProvider = settingsProvider;
   }

   @Override
   public final Object get() {
      ConnectionEventUseCase connectionEventUseCase = (ConnectionEventUseCase)this.connectionUseCaseProvider.get();
      BleScanController2 bleScanController = (BleScanController2)this.sessionProvider.get();
      EmptyMarker2 emptyMarker = (EmptyMarker2)this.emptyMarkerProvider.get();
      AutoCollaborationSettings3 autoCollaborationSettings = (AutoCollaborationSettings3)this.cameraProvider.get();
      CameraConnectionFacade connectionFacade = (CameraConnectionFacade)this.eventProvider.get();
      ConnectionListenerRegistry listenerRegistry = (ConnectionListenerRegistry)this.liveViewProvider.get();
      BleLibConnectionRepository connectionRepository = (BleLibConnectionRepository)this.connectionProvider.get();
      CameraConnectionStatusSource statusSource = (CameraConnectionStatusSource)this.settingsProvider.get();
      return new CameraConnectionManager(connectionEventUseCase, bleScanController, emptyMarker, autoCollaborationSettings, connectionFacade, listenerRegistry, connectionRepository, statusSource);
   }
}
