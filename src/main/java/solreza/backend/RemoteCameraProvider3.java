package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteDeviceCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteIsoCallback;

public final class RemoteCameraProvider3 implements K3.b_2 {
   private static final boolean assertionsDisabled = true;
   public final L3.a_2 remoteProvider;
   public final L3.a_2 remoteStatusProvider;

   public RemoteCameraProvider3(DependencyModule module, L3.a_2 remoteProvider, L3.a_2 remoteStatusProvider) {
      if(!assertionsDisabled && remoteProvider == null) {
         throw new AssertionError();
      } else {
         this.remoteProvider = remoteProvider;
         if(!assertionsDisabled && remoteStatusProvider == null) {
            throw new AssertionError();
         } else {
            this.remoteStatusProvider = remoteStatusProvider;
         }
      }
   }

   public final Object get() {
      return new ExposureProgramModeUseCaseImpl((RemoteIsoCallback)this.remoteProvider.get(), (RemoteDeviceCallback)this.remoteStatusProvider.get());
   }
}
