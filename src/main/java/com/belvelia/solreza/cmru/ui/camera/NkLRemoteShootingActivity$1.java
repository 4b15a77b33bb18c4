package com.belvelia.solreza.cmru.ui.camera;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

class NkLRemoteShootingActivity$1 implements Runnable {
  private NkLRemoteShootingActivity activity;
  
  NkLRemoteShootingActivity$1(NkLRemoteShootingActivity paramNkLRemoteShootingActivity) {
    this.activity = paramNkLRemoteShootingActivity;
  }
  
  @Override
  public void run() {
    // Repeats until the activity clears repeatRunning, firing access$1000 with arguments 0 and 3
    // roughly every 500 ms.
    while (this.activity.repeatRunning) {
      NkLRemoteShootingActivity.access$1000(activity, 0, 3);
      try {
        // An interrupt is only logged, so the loop continues unless repeatRunning is false.
        Thread.sleep(500);
      } catch (InterruptedException exception) {
        NkLExceptionUtil.log("RemoteShooting", exception);
      }
    }
  }
}
