/*
 * Holds the error state of the special shooting mode selection screen and passes camera
 * remote-control events to the router. Construction prepares the use case and then registers an
 * info listener. Info errors set the error state, and a disconnection goes to
 * router.onDisconnected. Every non-null status info except the first calls router.onStatusChanged.
 * ShootingModeErrorListener reports its failures through the same setErrorState method.
 */
package com.belvelia.solreza.cmru.presentation.bleremotecontroller;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlShootingInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlStatusInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlInfoErrorCode;
import com.belvelia.solreza.cmru.domain.usecase.BleRemoteControllerUseCase;

public final class SpecialShootingModeSelectViewModel extends ViewModel {
   MutableLiveData<Boolean> errorState;
   final BleRemoteControllerUseCase useCase;
   final BleRemoteControllerRouter router;

   public SpecialShootingModeSelectViewModel(BleRemoteControllerUseCase bleRemoteControllerUseCase, BleRemoteControllerRouter bleRemoteControllerRouter) {
      super();
      this.useCase = bleRemoteControllerUseCase;
      this.router = bleRemoteControllerRouter;
      MutableLiveData<Boolean> liveData = new MutableLiveData<>();
      liveData.b(false);
      this.errorState = liveData;
      this.useCase.prepare();
      this.useCase.setRemoteControlInfoListener(new ICameraRemoteControlInfoListener.Stub() {
         // The first status info received is ignored.
         private boolean isFirst = true;

         @Override
         public final void onError(CameraRemoteControlInfoErrorCode code) {
            SpecialShootingModeSelectViewModel.this.setErrorState(true);
         }

         @Override
         public final void onReceivedShootingInfo(RemoteControlShootingInfo info) {
         }

         @Override
         public final void onReceivedStatusInfo(RemoteControlStatusInfo info) {
            if(info != null) {
               // Only a non-null info clears isFirst, so a null info neither uses up the skip nor
               // reaches the router. Example: infos A, null, B give A skipped, null ignored, and B
               // calling onStatusChanged.
               if(this.isFirst) {
                  this.isFirst = false;
               } else {
                  SpecialShootingModeSelectViewModel.this.router.onStatusChanged();
               }
            }

         }

         @Override
         public final void onDisconnected() {
            SpecialShootingModeSelectViewModel.this.router.onDisconnected();
         }
      });
   }

   /**
    * Static accessor for the router field; a null model throws NullPointerException.
    */
   public static final BleRemoteControllerRouter getRouter(SpecialShootingModeSelectViewModel model) {
      return model.router;
   }

   /**
    * Shared entry point for the inner info listener and ShootingModeErrorListener, both of which
    * pass only true.
    */
   public final void setErrorState(boolean isError) {
      this.errorState.a(isError);
   }
}
