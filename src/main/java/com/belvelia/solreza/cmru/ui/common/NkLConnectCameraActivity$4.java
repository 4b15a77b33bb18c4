package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class NkLConnectCameraActivity$4 implements DialogInterface.OnCancelListener {
   private NkLConnectCameraActivity activity;

   NkLConnectCameraActivity$4(NkLConnectCameraActivity activity) {
      this.activity = activity;
   }

   /**
    * Back-button or outside-tap dismissal. Same as Cancel, except pairingStep is left unchanged.
    */
   public void onCancel(DialogInterface dialog) {
      this.activity.nfcDialogShown = false;
      this.activity.setKeepScreenOn(false);
   }
}
