/*
 * Handles the NFC connect dialog when it is dismissed without a button. It clears the activity's
 * dialog-shown flag so the dialog can appear again, and it turns keep-screen-on off.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class NfcConnectCancelListener implements DialogInterface.OnCancelListener {
   private NkLConnectCameraActivity activity;

   NfcConnectCancelListener(NkLConnectCameraActivity activity) {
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
