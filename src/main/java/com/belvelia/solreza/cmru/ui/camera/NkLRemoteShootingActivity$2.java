package com.belvelia.solreza.cmru.ui.camera;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

class NkLRemoteShootingActivity$2 implements Runnable {
  private NkLRemoteShootingActivity activity;
  
  NkLRemoteShootingActivity$2(NkLRemoteShootingActivity paramNkLRemoteShootingActivity) {
    this.activity = paramNkLRemoteShootingActivity;
  }
  
  @Override
  public void run() {
    // Same loop as the other runnable but passes 1 instead of 0, every 500 ms until repeatRunning
    // clears.
    while (this.activity.repeatRunning) {
      NkLRemoteShootingActivity.access$1000(activity, 1, 3);
      try {
        // Interruption does not end the loop; only repeatRunning does.
        Thread.sleep(500);
      } catch (InterruptedException exception) {
        NkLExceptionUtil.log("RemoteShooting", exception);
      }
    }
  }
}
