package com.belvelia.solreza.cmru.ui.camera;

import android.content.DialogInterface;

/**
 * Dialog button listener; any button closes the session, since paramInt is ignored.
 */
class NkLRemoteShootingActivity$3 implements DialogInterface.OnClickListener {
  private NkLRemoteShootingActivity activity;
  
  NkLRemoteShootingActivity$3(NkLRemoteShootingActivity paramNkLRemoteShootingActivity) {
    this.activity = paramNkLRemoteShootingActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    activity.closeSession();
  }
}
