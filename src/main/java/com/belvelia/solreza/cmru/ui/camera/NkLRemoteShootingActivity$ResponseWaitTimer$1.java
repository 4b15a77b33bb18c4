package com.belvelia.solreza.cmru.ui.camera;

import java.util.TimerTask;

class NkLRemoteShootingActivity$ResponseWaitTimer$1 extends TimerTask {
  private NkLRemoteShootingActivity.ResponseWaitTimer timer;
  
  NkLRemoteShootingActivity$ResponseWaitTimer$1(NkLRemoteShootingActivity.ResponseWaitTimer paramResponseWaitTimer) {
    this.timer = paramResponseWaitTimer;
  }
  
  @Override
  public void run() {
    // The wait for a start-live-view response is over once this fires, whether or not a reply
    // arrived.
    timer.this$0.waitingStartLiveViewRes = false;
    // The pending close is cleared before closeSession so it runs once per timeout.
    if (timer.this$0.stopCloseSession) {
      timer.this$0.stopCloseSession = false;
      timer.this$0.closeSession();
      timer.this$0.onSessionClosed();
    }
  }
}
