package com.belvelia.solreza.cmru.ui.camera;

import android.os.Bundle;
import android.os.RemoteException;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.BaseActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.Timer;

/**
 * Remote shooting screen: live view, zoom and release through the background service. Its
 * runnables, dialog listener and timer task are the NkLRemoteShootingActivity$n classes.
 */
public class NkLRemoteShootingActivity extends BaseActivity {

    /** While true, the zoom runnables repeat their step. */
    volatile boolean repeatRunning = false;
    /** True while a start-live-view response is awaited. */
    volatile boolean waitingStartLiveViewRes = false;
    /** A close requested while waiting for the start-live-view response runs when the wait ends. */
    volatile boolean stopCloseSession = false;

    private ResponseWaitTimer responseWaitTimer;

    /**
     * Waits for the start-live-view response; when the time is up the task
     * NkLRemoteShootingActivity$ResponseWaitTimer$1 ends the wait.
     */
    class ResponseWaitTimer {
        final NkLRemoteShootingActivity this$0;
        private final Timer timer = new Timer();

        ResponseWaitTimer(NkLRemoteShootingActivity outer) {
            this.this$0 = outer;
        }

        void start(long delayMs) {
            timer.schedule(new NkLRemoteShootingActivity$ResponseWaitTimer$1(this), delayMs);
        }

        void cancel() {
            timer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_remote_shooting);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (backgroundService == null) {
            return;
        }
        try {
            waitingStartLiveViewRes = backgroundService.reqStartLiveView();
            if (waitingStartLiveViewRes) {
                responseWaitTimer = new ResponseWaitTimer(this);
                responseWaitTimer.start(10000);
            }
        } catch (RemoteException e) {
            NkLExceptionUtil.log("RemoteShooting", e);
        }
    }

    @Override
    protected void onPause() {
        repeatRunning = false;
        if (waitingStartLiveViewRes) {
            // The session is closed once the start-live-view response wait is over.
            stopCloseSession = true;
        } else {
            closeSession();
        }
        super.onPause();
    }

    /** Starts zooming to wide (0) or tele (1) until stopZoom. */
    void startZoom(int direction) {
        repeatRunning = true;
        Runnable step = (direction == 0) ? new NkLRemoteShootingActivity$1(this) : new NkLRemoteShootingActivity$2(this);
        new Thread(step).start();
    }

    void stopZoom() {
        repeatRunning = false;
    }

    static void access$1000(NkLRemoteShootingActivity activity, int direction, int speed) {
        activity.changeZoom(direction, speed);
    }

    private void changeZoom(int direction, int speed) {
        if (backgroundService == null) {
            return;
        }
        try {
            if (backgroundService.checkSupportZoom()) {
                backgroundService.reqChangeZoomRatio(direction, speed);
            }
        } catch (RemoteException e) {
            NkLExceptionUtil.log("RemoteShooting", e);
        }
    }

    /** Shows a value from the camera (posted with NkLRemoteShootingActivity$4). */
    void applyUpdate(int value) {
        TextView status = (TextView) findViewById(R.id.textView_remote_shooting_status);
        if (status != null) {
            status.setText(String.valueOf(value));
        }
    }

    void postUpdate(int value) {
        runOnUiThread(new NkLRemoteShootingActivity$4(this, value));
    }

    /** Ends the live view session; the camera stays connected. */
    void closeSession() {
        if (responseWaitTimer != null) {
            responseWaitTimer.cancel();
            responseWaitTimer = null;
        }
        if (backgroundService == null) {
            return;
        }
        try {
            backgroundService.reqEndLiveView(true);
        } catch (RemoteException e) {
            NkLExceptionUtil.log("RemoteShooting", e);
        }
    }

    void onSessionClosed() {
        finish();
    }
}
