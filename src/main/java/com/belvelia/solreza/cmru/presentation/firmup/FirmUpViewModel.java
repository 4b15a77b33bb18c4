/*
 * Drives the firmware update screen. It holds the screen's live data, maps download and transfer
 * error codes to string resource ids, and chains the update steps through FirmwareUpdateUseCase.
 * startDownload reports download progress and, on completion, calls startTransfer, which prepares
 * the transfer and reports its progress. FirmUpTransferListener feeds the same live data through
 * the static accessors. Each failure stores a message id and calls cancelUpdate, except
 * TRANSFER_CANCELLED. Version text, message URL and firmware size are read from the use case's
 * FwInfoFileData, and each one tolerates a missing info.
 */
package com.belvelia.solreza.cmru.presentation.firmup;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFwFileSendErrorCode;
import com.belvelia.solreza.cmru.domain.usecase.FirmwareDownloadListener;
import com.belvelia.solreza.cmru.domain.usecase.FirmwarePrepareListener;
import com.belvelia.solreza.cmru.domain.usecase.FirmwareUpdateUseCase;
import com.belvelia.solreza.cmru.domain.usecase.FirmwareUpdateUseCase.FirmwareUpdateError;
import com.belvelia.solreza.cmru.frontend.AppContext;
import com.belvelia.solreza.cmru.frontend.U;
import com.belvelia.solreza.cmru.frontend.analytics.AnalyticsTracking;
import com.belvelia.solreza.cmru.frontend.analytics.AnalyticsTracking.ActionName;
import com.belvelia.solreza.cmru.frontend.analytics.AnalyticsTracking.ElementName;
import com.belvelia.solreza.cmru.frontend.analytics.AnalyticsTracking.ScreenName;
import com.belvelia.solreza.cmru.presentation.entity.FwInfoFileData;

import kotlin.NoWhenBranchMatchedException;
import timber.log.Timber;

public final class FirmUpViewModel extends ViewModel {
   public MutableLiveData<String> titleText;
   public MutableLiveData<Boolean> isCancelable;
   public MutableLiveData<String> messageText;
   public final FirmUpRouting firmUpRouting;
   public MutableLiveData<Boolean> isDownloaded;
   MutableLiveData<Boolean> isPreparing;
   MutableLiveData<Boolean> isTransferring;
   public final FirmwareUpdateUseCase firmwareUpdateUseCase;
   MutableLiveData<Integer> errorMessageId;
   MutableLiveData<Boolean> isIdle;
   MutableLiveData<RoutingType> routingType;
   public MutableLiveData<Integer> transferProgress;
   MutableLiveData<Boolean> isSpinnerShown;
   MutableLiveData<TitleType> titleType;
   MutableLiveData<Integer> downloadProgress;
   public MutableLiveData<Boolean> isTransferCompleted;
   public MutableLiveData<Boolean> isBusy;

   /**
    * Each live data is handed a starting value through b before it is stored. The flags get false,
    * ids and progress get 0, the texts get "", and the enum values get CLOSE and FIRM_UP.
    */
   public FirmUpViewModel(FirmUpRouting firmUpRouting, FirmwareUpdateUseCase firmwareUpdateUseCase) {
      super();
      this.firmUpRouting = firmUpRouting;
      this.firmwareUpdateUseCase = firmwareUpdateUseCase;
      MutableLiveData booleanLiveData = new MutableLiveData();
      booleanLiveData.b(false);
      this.isDownloaded = booleanLiveData;
      booleanLiveData = new MutableLiveData();
      booleanLiveData.b(false);
      this.isTransferCompleted = booleanLiveData;
      booleanLiveData = new MutableLiveData();
      booleanLiveData.b(false);
      this.isBusy = booleanLiveData;
      booleanLiveData = new MutableLiveData();
      booleanLiveData.b(false);
      this.isPreparing = booleanLiveData;
      booleanLiveData = new MutableLiveData();
      booleanLiveData.b(false);
      this.isCancelable = booleanLiveData;
      MutableLiveData liveData = new MutableLiveData();
      liveData.b(0);
      this.errorMessageId = liveData;
      liveData = new MutableLiveData();
      liveData.b(0);
      this.downloadProgress = liveData;
      liveData = new MutableLiveData();
      liveData.b(0);
      this.transferProgress = liveData;
      liveData = new MutableLiveData();
      liveData.b("");
      this.titleText = liveData;
      liveData = new MutableLiveData();
      liveData.b("");
      this.messageText = liveData;
      booleanLiveData = new MutableLiveData();
      booleanLiveData.b(false);
      this.isTransferring = booleanLiveData;
      booleanLiveData = new MutableLiveData();
      booleanLiveData.b(false);
      this.isIdle = booleanLiveData;
      booleanLiveData = new MutableLiveData();
      booleanLiveData.b(false);
      this.isSpinnerShown = booleanLiveData;
      liveData = new MutableLiveData();
      liveData.b(FirmUpViewModel.RoutingType.CLOSE);
      this.routingType = liveData;
      liveData = new MutableLiveData();
      liveData.b(FirmUpViewModel.TitleType.FIRM_UP);
      this.titleType = liveData;
   }

   /**
    * Several camera-side causes share MID_FWU_ERROR_CAMERA_STATUS, MMC_CARD included.
    * TRANSFER_CANCELLED also maps there, although the callers in this file and
    * FirmUpTransferListener filter it out first. A null code throws NullPointerException at the
    * switch, and an unlisted constant throws NoWhenBranchMatchedException.
    */
   public static final int getTransferErrorMessageId(CameraFwFileSendErrorCode errorCode) {
      switch(errorCode) {
      case POWER_OFF:
         return R.string.MID_FWU_ERROR_POWER_OFF;
      case NO_CARD:
         return R.string.MID_FWU_ERROR_MEMORY_CARD_OFF;
      case NO_FREE_SPACE:
         return R.string.MID_FWU_ERROR_MEMORY_CARD_FULL;
      case CARD_PROTECTED:
         return R.string.MID_FWU_ERROR_CARD_PROTECTED;
      case MMC_CARD:
         return R.string.MID_FWU_ERROR_CAMERA_STATUS;
      case BATTERY_SHORTAGE:
         return R.string.MID_FWU_ERROR_BATTERY_NOT_ENOUGH;
      case USING_BATTERY_PACK:
      case UPDATE_PROHIBITED:
      case EXCLUDED_FILE:
      case OLD_FILE:
      case FILE_EXIST:
      case CARD_IO_ERROR:
      case USER_CANCELLED:
      case TRANSFER_CANCELLED:
         return R.string.MID_FWU_ERROR_CAMERA_STATUS;
      case OTHER:
         return R.string.MID_FWU_ERROR_UNKNOWN;
      default:
         throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * Download errors map to network, server or unknown texts; OTHER shares MID_FWU_ERROR_UNKNOWN
    * with transfer errors.
    */
   public static final int getDownloadErrorMessageId(FirmwareUpdateError error) {
      switch(error) {
      case NETWORK_ERROR:
         return R.string.MID_FWU_ERROR_NETWORK;
      case SERVER_ERROR:
         return R.string.MID_FWU_ERROR_SERVER;
      case OTHER:
         return R.string.MID_FWU_ERROR_UNKNOWN;
      default:
         throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * These static accessors give the listeners in this file and FirmUpTransferListener access to
    * the model's fields. Each one returns the field directly and throws NullPointerException for a
    * null model.
    */
   public static final MutableLiveData getErrorMessageId(FirmUpViewModel model) {
      return model.errorMessageId;
   }

   public static final MutableLiveData getIsIdle(FirmUpViewModel model) {
      return model.isIdle;
   }

   public static final MutableLiveData getDownloadProgress(FirmUpViewModel model) {
      return model.downloadProgress;
   }

   public static final MutableLiveData getTransferProgress(FirmUpViewModel model) {
      return model.transferProgress;
   }

   public static final MutableLiveData getIsTransferring(FirmUpViewModel model) {
      return model.isTransferring;
   }

   public static final FirmwareUpdateUseCase getFirmwareUpdateUseCase(FirmUpViewModel model) {
      return model.firmwareUpdateUseCase;
   }

   public final void setRoutingType(RoutingType routingType) {
      this.routingType.a(routingType);
   }

   public final void setTitleType(TitleType titleType) {
      this.titleType.a(titleType);
   }

   /**
    * isIdle always receives the opposite of isBusy. Example: setBusy(true) passes true to isBusy
    * and false to isIdle.
    */
   public final void setBusy(boolean isBusy) {
      boolean idle = true;
      this.isBusy.a(isBusy);
      MutableLiveData<Boolean> idleState = this.isIdle;
      if(isBusy) {
         idle = false;
      }

      idleState.a(idle);
   }

   public final void close() {
      this.firmUpRouting.close();
   }

   /**
    * The args array always has one element, which stays null when getFwInfo returns null, so
    * MID_COMMON_VERSION is still formatted with one argument.
    */
   final String buildVersionText() {
      AppContext appDelegate = U.appDelegate;
      Object[] args = new Object[]{null};
      FwInfoFileData fwInfo = this.firmwareUpdateUseCase.getFwInfo();
      if(fwInfo != null) {
         args[0] = fwInfo.getLatestVersion();
      }

      String versionText = appDelegate.getString(R.string.MID_COMMON_VERSION, args);
      return versionText;
   }

   /**
    * The tap is tracked before FwInfo is read. Without FwInfo, null is passed as the url argument.
    */
   public final void openMessageUrl() {
      AnalyticsTracking.Companion.trackEvent(ScreenName.FIRMUP_CONFIRM, ElementName.VERSION_UP_INFO, ActionName.TAP);
      FwInfoFileData fwInfo = this.firmwareUpdateUseCase.getFwInfo();
      String url;
      if(fwInfo != null) {
         url = fwInfo.getMessageURL();
      } else {
         url = null;
      }

      U.openUrl(url);
   }

   /**
    * Returns 0.0 when FwInfo or its size string is null, or when the string does not parse; a
    * parse failure is only logged. Example: "12.5" gives 12.5, while "abc" gives 0.0.
    */
   public final double getFwSize() {
      double size = 0.0D;

      try {
         FwInfoFileData fwInfo = this.firmwareUpdateUseCase.getFwInfo();
         if(fwInfo != null) {
            String fwSize = fwInfo.getFwSize();
            if(fwSize != null) {
               size = Double.parseDouble(fwSize);
               return size;
            }
         }
      } catch (NumberFormatException e) {
         Timber.d("fwSize in FwInfo is illegal string");
      }

      return size;
   }

   /**
    * setBusy(false) leaves isBusy false and isIdle true while the download runs.
    */
   public final void startDownload() {
      this.setBusy(false);
      this.firmwareUpdateUseCase.downloadFirmware(new FirmwareDownloadListener() {
         @Override
         public final void onProgress(int progress) {
            FirmUpViewModel.getDownloadProgress(FirmUpViewModel.this).a(Integer.valueOf(progress));
         }

         @Override
         public final void onCompleted() {
            AnalyticsTracking.Companion.trackEvent(ScreenName.FIRMUP_PROGRESS, ElementName.SCREEN, ActionName.DOWNLOAD_COMPLETED);
            // isDownloaded is updated before the transfer starts automatically, so observers see
            // the download as finished first.
            FirmUpViewModel.this.isDownloaded.a(true);
            FirmUpViewModel.this.startTransfer();
         }

         @Override
         public final void onError(FirmwareUpdateError error) {
            AnalyticsTracking.Companion.trackEvent(ScreenName.FIRMUP_PROGRESS, ElementName.SCREEN, ActionName.DOWNLOAD_ERROR);
            FirmUpViewModel.getErrorMessageId(FirmUpViewModel.this).a(Integer.valueOf(FirmUpViewModel.getDownloadErrorMessageId(error)));
            // Unlike transfer errors, every download error stores a message, updates isIdle and
            // cancels the update, with no code exempted.
            FirmUpViewModel.getIsIdle(FirmUpViewModel.this).a(false);
            FirmUpViewModel.this.cancelUpdate();
         }
      });
   }

   public final void startTransfer() {
      this.setBusy(false);
      this.isSpinnerShown.a(true);
      // The prepare listener reports both completion and transfer progress. Completion hands true
      // to isTransferring, and progress shares transferProgress with FirmUpTransferListener.
      this.firmwareUpdateUseCase.prepareTransferFw(new FirmwarePrepareListener() {
         @Override
         public final void onCompleted() {
            FirmUpViewModel.getIsTransferring(FirmUpViewModel.this).a(true);
         }

         @Override
         public final void onProgress(int progress) {
            FirmUpViewModel.getTransferProgress(FirmUpViewModel.this).a(Integer.valueOf(progress));
         }

         @Override
         public final void onError(CameraFwFileSendErrorCode error) {
            Timber.a("prepareTransferFw onError:" + error.toString(), new Object[0]);
            // The isIdle step runs for every code, matching FirmUpTransferListener.onError.
            FirmUpViewModel.getIsIdle(FirmUpViewModel.this).a(false);
            // A cancelled transfer is not reported as an error.
            if(error != CameraFwFileSendErrorCode.TRANSFER_CANCELLED) {
               FirmUpViewModel.getErrorMessageId(FirmUpViewModel.this).a(Integer.valueOf(FirmUpViewModel.getTransferErrorMessageId(error)));
               FirmUpViewModel.this.cancelUpdate();
            }
         }
      });
   }

   /**
    * Called from each non-cancellation error path in this file and in FirmUpTransferListener.
    */
   public final void cancelUpdate() {
      this.firmwareUpdateUseCase.cancelUpdate();
   }

   /**
    * Values held by titleType, which starts at FIRM_UP and is changed through setTitleType.
    */
   public static enum TitleType {
      FIRM_UP,
      FIRM_UP_NOTICE,
      FIRM_UP_LICENSE
   }

   /**
    * Values held by routingType, which starts at CLOSE and is changed through setRoutingType.
    */
   public static enum RoutingType {
      CLOSE,
      BACK,
      INVISIBLE
   }
}
