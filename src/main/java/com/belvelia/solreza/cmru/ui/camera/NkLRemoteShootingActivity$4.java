package com.belvelia.solreza.cmru.ui.camera;

/**
 * Carries one int so applyUpdate can run later, for example posted to another thread.
 */
class NkLRemoteShootingActivity$4 implements Runnable {
  private NkLRemoteShootingActivity activity;
  
  private int value;
  
  NkLRemoteShootingActivity$4(NkLRemoteShootingActivity paramNkLRemoteShootingActivity, int paramInt) {
    this.activity = paramNkLRemoteShootingActivity;
    this.value = paramInt;
  }
  
  @Override
  public void run() {
    activity.applyUpdate(this.value);
  }
}
