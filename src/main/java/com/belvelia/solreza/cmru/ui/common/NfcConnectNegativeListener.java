/*
 * Handles the Cancel button of the NFC connect dialog by writing three pieces of the shared
 * activity's state directly. The OK and dismissal listeners write some of the same fields, so all
 * three must be changed together.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class NfcConnectNegativeListener implements DialogInterface.OnClickListener {
   private NkLConnectCameraActivity activity;

   NfcConnectNegativeListener(NkLConnectCameraActivity activity) {
      this.activity = activity;
   }

   /**
    * Drops pairing progress and releases keep-screen-on. No connect is started.
    */
   public void onClick(DialogInterface dialog, int which) {
      this.activity.setPairingStep(0);
      this.activity.nfcDialogShown = false;
      this.activity.setKeepScreenOn(false);
   }
}
