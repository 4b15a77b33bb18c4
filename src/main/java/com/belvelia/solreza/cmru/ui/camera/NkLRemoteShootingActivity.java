/*
 * Remote shooting screen driven by background-service notifications. onResume checks for Wi-Fi, or
 * reconnects through the same stop-PTP chain as the camera tab. It then asks the camera to switch
 * mode, starts live view on a positive answer and redraws each frame read from a content provider.
 * Release, bulb and time exposures, AF mode, AF area from a touch and hold-to-zoom are sent as
 * requests whose outcomes arrive in onBackgroundServiceNotify. Objects the camera adds are queued
 * and fetched one at a time, each completed fetch starting the next. Leaving the screen closes the
 * live view session; while a start-live-view reply is pending, the close is deferred through
 * volatile flags and a 10-second timer.
 */
package com.belvelia.solreza.cmru.ui.camera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLAddObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewStatus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.ui.background.NkLLiveViewDatabaseColumns;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLBackgroundServiceNotifyActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Remote shooting screen, opened from the camera tab: live view, AF, zoom and release through the
 * background service; each new image on the camera is fetched to the phone.
 */
public class NkLRemoteShootingActivity extends NkLBackgroundServiceNotifyActivity {

    /** Shutter speeds of bulb and time exposures. */
    private static final int SHUTTER_BULB = 0xFFFFFFFF;
    /**
     * Compared with shutterSpeed from the live view status. Bulb changes what the release button
     * does; time raises an alert after a successful release.
     */
    private static final int SHUTTER_TIME = 0xFFFFFFFD;

    /** While true, the zoom runnables repeat their step. */
    volatile boolean repeatRunning = false;
    /** True while a start-live-view response is awaited. */
    volatile boolean waitingStartLiveViewRes = false;
    /** A close requested while waiting for the start-live-view response runs when the wait ends. */
    volatile boolean stopCloseSession = false;

    /**
     * Created for each start-live-view request, and cancelled and cleared by closeSession; null
     * when no wait is running.
     */
    private ResponseWaitTimer responseWaitTimer;

    private ImageView liveView;
    /**
     * AF mode as last accepted by the service. It is flipped only when reqChangeAfMode returns
     * true, and it is passed as 1 or 0 as the first argument of every executeRelease.
     */
    private boolean afLock = false;
    /**
     * True between a confirmed bulb start and the next release press, which ends the exposure
     * instead of starting a new one; a failed release reply also clears it.
     */
    private boolean bulbRunning = false;
    /**
     * Last shutter speed from a live view status notification. It is 0 until the first status
     * arrives, so neither bulb nor time handling applies before that.
     */
    private int shutterSpeed = 0;
    /**
     * Count of successful image fetches, shown through postUpdate.
     */
    private int receivedCount = 0;
    /**
     * True while one getImage request is out; it keeps fetchImage to a single fetch at a time.
     */
    private boolean fetching = false;
    /**
     * Queue of handles the camera added, fetched from the head.
     */
    private final List<NkLObjectHandle> addedImages = new ArrayList<>();
    /**
     * Handles of added objects whose format raised the video-recording dialog; fetchImage looks
     * them up to choose size 16.
     */
    private final List<Integer> addedMovies = new ArrayList<>();

    /**
     * Waits for the start-live-view response; when the time is up the task
     * ResponseWaitTimeoutTask ends the wait.
     */
    class ResponseWaitTimer {
        final NkLRemoteShootingActivity activity;
        /**
         * One Timer thread per wait; cancel stops it and drops the pending timeout task.
         */
        private final Timer timer = new Timer();

        ResponseWaitTimer(NkLRemoteShootingActivity outer) {
            this.activity = outer;
        }

        void start(long delayMs) {
            // The timeout task runs on the Timer's own thread, not on the UI thread.
            timer.schedule(new ResponseWaitTimeoutTask(this), delayMs);
        }

        void cancel() {
            timer.cancel();
        }
    }

    static class ResponseWaitTimeoutTask extends TimerTask {
        private NkLRemoteShootingActivity.ResponseWaitTimer timer;

        ResponseWaitTimeoutTask(NkLRemoteShootingActivity.ResponseWaitTimer paramResponseWaitTimer) {
            this.timer = paramResponseWaitTimer;
        }

        @Override
        public void run() {
            // The wait for a start-live-view response is over once this fires, whether or not a reply
            // arrived.
            timer.activity.waitingStartLiveViewRes = false;
            // The pending close is cleared before closeSession so it runs once per timeout.
            if (timer.activity.stopCloseSession) {
                timer.activity.stopCloseSession = false;
                timer.activity.closeSession();
                // Unlike the close run from the start-live-view reply, this path also finishes the
                // activity.
                timer.activity.onSessionClosed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_remote_shooting);
        liveView = (ImageView) findViewById(R.id.imageView_remote_shooting_liveView);
        liveView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The touched point in the frame's pixels is the new AF area.
                if (event.getAction() == MotionEvent.ACTION_UP && liveView.getDrawable() != null && view.getWidth() > 0) {
                    // Scales view coordinates to the frame's size. A touch at x 540 on a
                    // 1080-pixel-wide view over a 640-pixel frame gives 540 * 640 / 1080 = 320.
                    // The width check avoids dividing by zero before layout.
                    changeAfArea((int) (event.getX() * liveView.getDrawable().getIntrinsicWidth() / view.getWidth()),
                            (int) (event.getY() * liveView.getDrawable().getIntrinsicHeight() / view.getHeight()));
                }
                // Every touch is consumed; only an ACTION_UP with a frame shown moves the AF area.
                return true;
            }
        });
        findViewById(R.id.button_remote_shooting_afMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The flag flips only when the service accepts the change, so it keeps
                    // matching the camera after a refused request.
                    if (backgroundService != null && backgroundService.reqChangeAfMode(!afLock)) {
                        afLock = !afLock;
                    }
                } catch (RemoteException e) {
                    NkLExceptionUtil.log("RemoteShooting", e);
                }
            }
        });
        findViewById(R.id.button_remote_shooting_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                release();
            }
        });
        // 0 zooms to wide and 1 to tele, as startZoom maps them.
        findViewById(R.id.button_remote_shooting_zoomWide).setOnTouchListener(new ZoomKey(0));
        findViewById(R.id.button_remote_shooting_zoomTele).setOnTouchListener(new ZoomKey(1));
    }

    /** Zooms while the key is held. */
    private class ZoomKey implements View.OnTouchListener {
        private final int direction;

        ZoomKey(int direction) {
            this.direction = direction;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Down starts a repeating zoom thread, and up or cancel stops it. Returning true keeps
            // the key receiving the later events of the gesture.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startZoom(direction);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopZoom();
            }
            return true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (backgroundService != null) {
            try {
                // Retains the camera link while this screen is visible; onStop releases it.
                backgroundService.setConnectRetain(true, false);
            } catch (RemoteException e) {
                NkLExceptionUtil.log("RemoteShooting", e);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (backgroundService != null) {
            try {
                backgroundService.setConnectRetain(false, false);
            } catch (RemoteException e) {
                NkLExceptionUtil.log("RemoteShooting", e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (backgroundService == null) {
            return;
        }
        // Checked on every resume, so returning to the screen starts a new session after the close
        // done in onPause.
        if (getCameraConnectState() == LSApplicationConst.NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_WIFI_CONNECT) {
            startSession();
        } else {
            // Shooting needs the camera's Wi-Fi; the user is asked to switch to it.
            showAlertDialog(LSApplicationConst.NKL_DIALOG_NEED_WIFI_FOR_SHOOTING);
        }
    }

    /** The camera goes to remote mode; live view starts once it is there. */
    private void startSession() {
        // changeCameraMode(1) only sends the request. Its answer arrives as
        // NKL_STATE_CHANGE_CAMERA_MODE, and result 1 there starts live view.
        if (!changeCameraMode(1)) {
            showAlertDialog(LSApplicationConst.NKL_DIALOG_REMOTE_SHOOTING_DISABLE);
        }
    }

    private void startLiveViewSession() {
        // The flag is true only when the request was sent. A 10-second timer then bounds the wait,
        // so a missing reply cannot hold back a close requested in onPause forever.
        waitingStartLiveViewRes = startLiveView();
        if (waitingStartLiveViewRes) {
            responseWaitTimer = new ResponseWaitTimer(this);
            responseWaitTimer.start(10000);
        } else {
            showAlertDialog(LSApplicationConst.NKL_DIALOG_REMOTE_SHOOTING_DISABLE);
        }
    }

    private void release() {
        boolean requested;
        if (bulbRunning) {
            bulbRunning = false;
            // A press while bulb is running sends mode 2 and clears the flag first, so a failed
            // request does not leave the bulb marked as running.
            requested = executeRelease(afLock ? 1 : 0, 2);
        } else if (shutterSpeed == SHUTTER_BULB) {
            // Live view waits while the bulb exposure is confirmed.
            pauseLiveViewImage();
            showAlertDialog(LSApplicationConst.NKL_DIALOG_BULB_SHOOTING_CONFIRM);
            return;
        } else {
            // Any other speed releases at once with mode 0; a time exposure is recognised only
            // from the release reply.
            requested = executeRelease(afLock ? 1 : 0, 0);
        }
        // A refused request shows the release error at once; replies to sent requests come through
        // NKL_STATE_REQ_EXECUTE_RELEASE.
        if (!requested) {
            showAlertDialog(LSApplicationConst.NKL_DIALOG_REMOTE_RELEASE_RES_ERROR);
        }
    }

    @Override
    protected void onBaseInit() {
        // Branches on the type of the alert shown through showAlertDialog.
        switch (getAlertType()) {
            case LSApplicationConst.NKL_DIALOG_NEED_WIFI_FOR_SHOOTING:
                // The same steps as the camera tab's change to Wi-Fi.
                try {
                    if (backgroundService.reqStopPtpService() == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                        showNonCancelableProgress(R.string.IDS_COMMON_CONNECTING_CAMERA);
                    }
                } catch (RemoteException e) {
                    NkLExceptionUtil.log("RemoteShooting", e);
                }
                break;
            case LSApplicationConst.NKL_DIALOG_BULB_SHOOTING_CONFIRM:
                restartLiveViewImage();
                // Starts the bulb exposure with mode 1. bulbRunning records whether it was sent,
                // so the next release press ends it.
                bulbRunning = executeRelease(afLock ? 1 : 0, 1);
                if (!bulbRunning) {
                    showAlertDialog(LSApplicationConst.NKL_DIALOG_REMOTE_RELEASE_RES_ERROR);
                }
                break;
            case LSApplicationConst.NKL_DIALOG_ALERT_TIME_SHOOTING:
                // The time exposure ends when the alert is closed.
                terminateCapture();
                break;
            case LSApplicationConst.NKL_DIALOG_REMOTE_SHOOTING_DISABLE:
                finish();
                break;
        }
    }

    @Override
    protected void onBaseUpdate() {
        // For the Wi-Fi prompt this path closes the screen. For the bulb confirm it only resumes
        // the live view paused in release(), and no exposure is started.
        if (getAlertType() == LSApplicationConst.NKL_DIALOG_NEED_WIFI_FOR_SHOOTING) {
            finish();
        } else if (getAlertType() == LSApplicationConst.NKL_DIALOG_BULB_SHOOTING_CONFIRM) {
            restartLiveViewImage();
        }
    }

    @Override
    public void onBackgroundServiceNotify(int scope, int result, int message, Object object) {
        super.onBackgroundServiceNotify(scope, result, message, object);
        try {
            switch (scope) {
                // Same reconnect chain as the camera tab, ending in startSession instead of a card
                // listing.
                case LSApplicationConst.NKL_SERVICE_RES_STOP_PTPSERVICE:
                    if (result == 0) {
                        backgroundService.reqCloseSession();
                    }
                    break;
                case LSApplicationConst.NKL_STATE_CLOSE_SESSION:
                    backgroundService.reqDisconnect();
                    break;
                case LSApplicationConst.NKL_STATE_DISCONNECTED:
                    backgroundService.reqConnectWiFi();
                    break;
                case LSApplicationConst.NKL_SERVICE_RES_CONNECT_WIFI:
                    setTotalProgress(101);
                    if (result == 0) {
                        backgroundService.reqResumePtpService();
                        startSession();
                    } else {
                        showAlertDialog(11);
                    }
                    break;
                case LSApplicationConst.NKL_STATE_CHANGE_CAMERA_MODE:
                    if (result == 1) {
                        // A mode reply of 1 starts live view. Anything else shows the disable
                        // dialog, which onBaseInit answers by finishing.
                        startLiveViewSession();
                    } else {
                        showAlertDialog(LSApplicationConst.NKL_DIALOG_REMOTE_SHOOTING_DISABLE);
                    }
                    break;
                case LSApplicationConst.NKL_STATE_START_LIVE_VIEW:
                    // The reply ends the wait whatever its result, and a close deferred by onPause
                    // takes precedence over starting the frame updates.
                    waitingStartLiveViewRes = false;
                    if (stopCloseSession) {
                        stopCloseSession = false;
                        closeSession();
                    } else if (result == 1) {
                        startLiveViewImage(200);
                    } else {
                        showAlertDialog(LSApplicationConst.NKL_DIALOG_REMOTE_SHOOTING_DISABLE);
                    }
                    break;
                case LSApplicationConst.NKL_HANDLER_PTP_NOTIFY_LIVE_VIEW_STATUS:
                    if (object instanceof NkLLiveViewStatus) {
                        // Only the shutter speed is kept from each status; release() and the
                        // release reply read it.
                        shutterSpeed = ((NkLLiveViewStatus) object).getShutterSpeed();
                    }
                    break;
                case LSApplicationConst.NKL_HANDLER_PTP_NOTIFY_UPDATE_LIVE_VIEW_IMAGE:
                    showLiveViewImage();
                    break;
                case LSApplicationConst.NKL_STATE_REQ_EXECUTE_RELEASE:
                    // A failed reply clears bulbRunning so the next press starts over. fetchImage
                    // runs on every outcome to pick up any queued images.
                    if (result != 1) {
                        bulbRunning = false;
                        showAlertDialog(LSApplicationConst.NKL_DIALOG_REMOTE_RELEASE_RES_ERROR);
                    } else if (shutterSpeed == SHUTTER_TIME) {
                        showAlertDialog(LSApplicationConst.NKL_DIALOG_ALERT_TIME_SHOOTING);
                    }
                    fetchImage();
                    break;
                case LSApplicationConst.NKL_STATE_REQ_TERMINATE_CAPTURE:
                    fetchImage();
                    break;
                case LSApplicationConst.NKL_HANDLER_PTP_NOTIFY_ADD_OBJECT:
                    if (object instanceof NkLAddObject) {
                        NkLAddObject added = (NkLAddObject) object;
                        // Every added object is queued; objects with a matching format are also
                        // remembered by handle and announced with the video dialog.
                        addedImages.add(added.getObjectHandle());
                        int format = added.getObjectInfo().getObjectFormat();
                        if (format == 12301 || format == 12299 || format == -18046) {
                            addedMovies.add(added.getObjectHandle().getHandle());
                            showAlertDialog(LSApplicationConst.NKL_DIALOG_VIDEO_RECORDING_COMPLETED);
                        }
                        fetchImage();
                    }
                    break;
                case LSApplicationConst.NKL_STATE_GET_IMAGE:
                    // The reply frees the single fetch slot, and only result 1 is counted. The
                    // next queued handle is requested either way, so a failed image is not
                    // retried.
                    fetching = false;
                    if (result == 1) {
                        postUpdate(++receivedCount);
                    }
                    fetchImage();
                    break;
                case LSApplicationConst.NKL_HANDLER_PTP_NOTIFY_LIVE_VIEW_POWER_OFF:
                    // The camera ended live view (power off); the alert's button closes the session.
                    new AlertDialog.Builder(this).setMessage(R.string.IDS_ALERT_NO_BATTERY)
                            .setPositiveButton(R.string.IDS_COMMON_OK, new CloseSessionClickListener(this)).show();
                    break;
            }
        } catch (RemoteException e) {
            NkLExceptionUtil.log("RemoteShooting", e);
        }
    }

    /**
     * Dialog button listener; any button closes the session, since paramInt is ignored.
     */
    static class CloseSessionClickListener implements DialogInterface.OnClickListener {
        private NkLRemoteShootingActivity activity;

        CloseSessionClickListener(NkLRemoteShootingActivity paramNkLRemoteShootingActivity) {
            this.activity = paramNkLRemoteShootingActivity;
        }

        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            activity.closeSession();
        }
    }

    /** The newest frame, which the service keeps in the live view provider. */
    private void showLiveViewImage() {
        // Reads the PICTDATA column of the first row only. A null cursor, an empty table or a blob
        // that does not decode leaves the previous frame on screen.
        Cursor cursor = getContentResolver().query(NkLLiveViewDatabaseColumns.CONTENT_URI,
                new String[]{NkLLiveViewDatabaseColumns.PICTDATA}, null, null, null);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            byte[] frame = cursor.getBlob(0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(frame, 0, frame.length);
            if (bitmap != null) {
                liveView.setImageBitmap(bitmap);
            }
        }
        // Closed on both the empty path and the decoded path; a null cursor has already returned.
        cursor.close();
    }

    /** The images the camera added are fetched one at a time, in the size set for remote shooting; movies whole. */
    private void fetchImage() {
        // Sends only while no fetch is out and the queue has a head, and the head is removed only
        // when getImage accepts it. Size is 16 for remembered handles, otherwise the preference
        // with 1 as its default. With A and B queued, A is sent, removed and fetching set; B waits
        // until the NKL_STATE_GET_IMAGE reply clears fetching and calls this again.
        if (!fetching && !addedImages.isEmpty() && getImage(-1, addedImages.get(0), addedMovies.contains(
                addedImages.get(0).getHandle()) ? 16 : getIntPref("key_remote_import_picture_size", 1), 3)) {
            addedImages.remove(0);
            fetching = true;
        }
    }

    @Override
    protected void onPause() {
        // Stops any zoom thread at its next loop check.
        repeatRunning = false;
        if (waitingStartLiveViewRes) {
            // The session is closed once the start-live-view response wait is over.
            stopCloseSession = true;
        } else {
            // With no pending reply the session closes now; the activity is not finished on this
            // path.
            closeSession();
        }
        super.onPause();
    }

    /** Starts zooming to wide (0) or tele (1) until stopZoom. */
    void startZoom(int direction) {
        // Each press starts a fresh thread; the flag is shared, so one stop ends every running
        // repeater.
        repeatRunning = true;
        Runnable step = (direction == 0) ? new ZoomWideRepeater(this) : new ZoomTeleRepeater(this);
        new Thread(step).start();
    }

    void stopZoom() {
        repeatRunning = false;
    }

    /**
     * Run on its own thread by startZoom; it calls stepZoom, so zoom requests reach the service
     * off the UI thread.
     */
    static class ZoomWideRepeater implements Runnable {
        private NkLRemoteShootingActivity activity;

        ZoomWideRepeater(NkLRemoteShootingActivity paramNkLRemoteShootingActivity) {
            this.activity = paramNkLRemoteShootingActivity;
        }

        @Override
        public void run() {
            // Repeats until the activity clears repeatRunning, firing stepZoom with arguments 0 and 3
            // roughly every 500 ms.
            while (this.activity.repeatRunning) {
                NkLRemoteShootingActivity.stepZoom(activity, 0, 3);
                try {
                    // An interrupt is only logged, so the loop continues unless repeatRunning is false.
                    Thread.sleep(500);
                } catch (InterruptedException exception) {
                    NkLExceptionUtil.log("RemoteShooting", exception);
                }
            }
        }
    }

    static class ZoomTeleRepeater implements Runnable {
        private NkLRemoteShootingActivity activity;

        ZoomTeleRepeater(NkLRemoteShootingActivity paramNkLRemoteShootingActivity) {
            this.activity = paramNkLRemoteShootingActivity;
        }

        @Override
        public void run() {
            // Same loop as the other runnable but passes 1 instead of 0, every 500 ms until repeatRunning
            // clears.
            while (this.activity.repeatRunning) {
                NkLRemoteShootingActivity.stepZoom(activity, 1, 3);
                try {
                    // Interruption does not end the loop; only repeatRunning does.
                    Thread.sleep(500);
                } catch (InterruptedException exception) {
                    NkLExceptionUtil.log("RemoteShooting", exception);
                }
            }
        }
    }

    /**
     * Static bridge that lets the repeaters call the private changeZoom.
     */
    static void stepZoom(NkLRemoteShootingActivity activity, int direction, int speed) {
        activity.changeZoom(direction, speed);
    }

    private void changeZoom(int direction, int speed) {
        if (backgroundService == null) {
            return;
        }
        try {
            // Requests are sent only when the service reports zoom support. A missing service or a
            // RemoteException just skips this step, and the repeater keeps calling.
            if (backgroundService.checkSupportZoom()) {
                backgroundService.reqChangeZoomRatio(direction, speed);
            }
        } catch (RemoteException e) {
            NkLExceptionUtil.log("RemoteShooting", e);
        }
    }

    /** Shows the number of images received (posted with ReceivedCountUpdater). */
    void applyUpdate(int value) {
        // The view lookup is null-checked, so a layout without the status text ignores the count.
        TextView status = (TextView) findViewById(R.id.textView_remote_shooting_status);
        if (status != null) {
            status.setText(getString(R.string.IDS_UI_REMOTE_SHOOTING_IMAGES_RECEIVED, value));
        }
    }

    void postUpdate(int value) {
        // Posted through runOnUiThread, so the count is applied on the UI thread whatever thread
        // calls this.
        runOnUiThread(new ReceivedCountUpdater(this, value));
    }

    /**
     * Carries one int so applyUpdate can run later, for example posted to another thread.
     */
    static class ReceivedCountUpdater implements Runnable {
        private NkLRemoteShootingActivity activity;

        private int value;

        ReceivedCountUpdater(NkLRemoteShootingActivity paramNkLRemoteShootingActivity, int paramInt) {
            this.activity = paramNkLRemoteShootingActivity;
            this.value = paramInt;
        }

        @Override
        public void run() {
            activity.applyUpdate(this.value);
        }
    }

    /** Ends the live view session; the camera stays connected. */
    void closeSession() {
        // Cancelling the timer first keeps a pending timeout task from running closeSession again
        // later.
        if (responseWaitTimer != null) {
            responseWaitTimer.cancel();
            responseWaitTimer = null;
        }
        // Local frame updates stop before the service is asked to end live view.
        stopLiveViewImage();
        endLiveView(true);
    }

    void onSessionClosed() {
        // Called only from the timeout task, after a close deferred by onPause.
        finish();
    }
}
