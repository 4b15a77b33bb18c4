/*
 * Receives the result of a remote-control shooting event request and passes failures to
 * SpecialShootingModeSelectViewModel through setErrorState(true). Success does nothing, and a
 * NOT_REMOTE_MODE code is dropped without touching the error state.
 */
package com.belvelia.solreza.cmru.presentation.bleremotecontroller;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlShootingEventListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlShootingEventErrorCode;

public final class ShootingModeErrorListener extends ICameraSetRemoteControlShootingEventListener.Stub {
   final SpecialShootingModeSelectViewModel model;

   ShootingModeErrorListener(SpecialShootingModeSelectViewModel model) {
      this.model = model;
   }

   @Override
   public final void onSuccess() {
   }

   @Override
   public final void onError(CameraSetRemoteControlShootingEventErrorCode code) {
      // A null code skips the switch, since switching on a null enum would throw, and still counts
      // as an error below.
      if(code != null) {
         switch(code) {
         case NOT_REMOTE_MODE:
            // Not being in remote mode is not shown as an error.
            return;
         default:
            break;
         }
      }
      this.model.setErrorState(true);
   }
}
