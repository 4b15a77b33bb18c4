/*
 * Handles the OK button of the NFC connect dialog by handing control back to the activity to begin
 * the camera connection. It shares the dialog-shown flag with the Cancel and dismissal listeners,
 * and each of them clears the flag when the dialog closes.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.DialogInterface;

class NfcConnectPositiveListener implements DialogInterface.OnClickListener {
   private NkLConnectCameraActivity activity;

   NfcConnectPositiveListener(NkLConnectCameraActivity activity) {
      this.activity = activity;
   }

   /**
    * The flag is cleared first so a later NFC result can show a dialog. The connect uses the
    * cameraName stored when this dialog was built.
    */
   public void onClick(DialogInterface dialog, int which) {
      this.activity.nfcDialogShown = false;
      this.activity.startConnectCamera();
   }
}
