/*
 * Relays firmware transfer events from the use case into FirmUpViewModel, reaching its fields
 * through the model's static accessors. Progress is forwarded unchanged. Completion logs
 * analytics, hands true to isTransferCompleted, calls finishTransfer on the use case and hands
 * false to isIdle. Errors log analytics and update isIdle. Any code other than TRANSFER_CANCELLED
 * also stores a message id and cancels the update.
 */
package com.belvelia.solreza.cmru.presentation.firmup;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFwFileSendErrorCode;
import com.belvelia.solreza.cmru.domain.usecase.FirmwareTransferListener;
import com.belvelia.solreza.cmru.frontend.analytics.AnalyticsTracking;
import com.belvelia.solreza.cmru.frontend.analytics.AnalyticsTracking.ActionName;
import com.belvelia.solreza.cmru.frontend.analytics.AnalyticsTracking.ElementName;
import com.belvelia.solreza.cmru.frontend.analytics.AnalyticsTracking.ScreenName;

public final class FirmUpTransferListener implements FirmwareTransferListener {
   final FirmUpViewModel model;

   FirmUpTransferListener(FirmUpViewModel model) {
      this.model = model;
   }

   @Override
   public final void onProgress(int progress) {
      FirmUpViewModel.getTransferProgress(this.model).a(Integer.valueOf(progress));
   }

   @Override
   public final void onCompleted() {
      AnalyticsTracking.Companion.trackEvent(ScreenName.FIRMUP_PROGRESS, ElementName.SCREEN, ActionName.TRANSFER_COMPLETED);
      this.model.isTransferCompleted.a(true);
      FirmUpViewModel.getFirmwareUpdateUseCase(this.model).finishTransfer();
      FirmUpViewModel.getIsIdle(this.model).a(false);
   }

   @Override
   public final void onError(CameraFwFileSendErrorCode error) {
      AnalyticsTracking.Companion.trackEvent(ScreenName.FIRMUP_PROGRESS, ElementName.SCREEN, ActionName.TRANSFER_ERROR);
      // The isIdle step runs for every error code, including TRANSFER_CANCELLED; the message and
      // cancelUpdate steps run only for other codes.
      FirmUpViewModel.getIsIdle(this.model).a(false);
      // A cancelled transfer is not reported as an error.
      if(error != CameraFwFileSendErrorCode.TRANSFER_CANCELLED) {
         FirmUpViewModel.getErrorMessageId(this.model).a(Integer.valueOf(FirmUpViewModel.getTransferErrorMessageId(error)));
         this.model.cancelUpdate();
      }

   }
}
