/*
 * Panel that starts a Wi-Fi Direct connection to the camera the first time it is attached and
 * turns the service's callbacks into follow-up steps. connectWifiDirect saves a result code for
 * the current connection state and the current mode, sets the shared state to 2, and hands
 * ConnectResultListener to the camera service. On success or error, if the saved mode was not
 * WIFI_DIRECT, the listener first requests a mode change (WIFI_DIRECT on success, PAIRING on
 * error) and continues from that change's callback. Both paths then restore the shared state from
 * the saved code, mark the app busy, dim the tab visuals, and post a DelayedRegistrationTask,
 * sometimes after a dialog.
 */
package app.tasks;

import app.camera.control.AppState;
import app.camera.control.CameraConnectionState2;
import app.camera.control.CameraServiceHolder;
import app.camera.control.ResultCallback;
import app.camera.dialog.CameraDialogAction;
import app.ui.navigation.TransitionPanel;
import app.util.EnumIndexConverter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiDirectConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectProgress;

import java.util.NoSuchElementException;

public final class WiFiDirectConnectScreen extends TransitionPanel {

    public static final int NONE = 0;

    public final ConnectResultListener connectListener;
    public final View pairingTab;
    public final View wifiTab;

    public final ImageView iconView;

    /**
     * Result code derived from CameraConnectionState2.state before this screen overwrites it; -1
     * until a connection starts. The listener searches for the state index that maps back to this
     * code, and on success a negative value shows a dialog before the deferred task.
     */
    public int modeIndex;
    public CameraConnectionMode connectionMode;
    /**
     * Set on first attach and never reset in this class, so re-attaching does not start a second
     * connection.
     */
    public boolean connecting;

    public WiFiDirectConnectScreen() {
        super(R.layout.ms_wifi_direct_connect);
        this.connectListener = new ConnectResultListener(this);

        setBarTitle(AppState.appContext.getString(R.string.nkapp_common_popup_title_1));
        setBarType(-1);
        this.modeIndex = -1;
        this.connectionMode = CameraConnectionMode.PAIRING;
        this.connecting = false;
        ImageView iconView = (ImageView) findViewById(R.id.ms_wifi_direct_connect_icon_light);
        this.iconView = iconView;
        this.pairingTab = findViewById(R.id.ms_wifi_connect_tab_1);
        View secondTab = findViewById(R.id.ms_wifi_connect_tab_2);
        Bitmap dotsBitmap = null;
        ImageView dotsImageView = (ImageView) findViewById(R.id.ms_wifi_direct_connect_dots);
        // If memory runs out while decoding, the dots image is left empty instead of the panel
        // failing to build.
        try {
            dotsBitmap = BitmapFactory.decodeResource(AppState.appContext.getResources(), R.drawable.ms_wifi_connect_dots);
        } catch (OutOfMemoryError ignored) {
        }
        dotsImageView.setImageBitmap(dotsBitmap);
        // Tabs sit at one third and two thirds of the screen width, shifted left by 25dp. For
        // example, on a 1080-pixel-wide screen at density 3.0 the margins are 360-75=285 and
        // 720-75=645 pixels.
        int thirdWidth = AppState.screenSize.x / 3;
        int offset25 = (int) (AppState.density * 25.0f);
        AppState.setMarginStart(this.pairingTab, thirdWidth - offset25);
        AppState.setMarginStart(secondTab, 2 * thirdWidth - offset25);
        this.wifiTab = findViewById(2131232143);
    }

    @Override
    public final void onAttached() {
        if (!this.connecting) {
            this.connecting = true;
            connectWifiDirect();
        }
    }

    @Override
    public final void dismiss() {
    }

    public final void connectWifiDirect() {
        // Off the UI thread the call is handed to AppState.runOnMain as a DispatchTask and returns
        // at once.
        if (!AppState.isUiThread()) {
            AppState.runOnMain(new DispatchTask(this, 0));
            return;
        }
        setTabAnim(true);
        // The previous state is turned into a result code before 2 overwrites it, so the listener
        // can later restore it.
        this.modeIndex = CameraDialogAction.resultCodeFor(CameraConnectionState2.state);
        CameraConnectionState2.state = 2;
        AppState.busy = false;
        this.connectionMode = CameraConnectionState2.mode;
        ICameraWiFiDirectConnectResultListener listener = this.connectListener;
        try {
            ICameraService service = AppState.cameraService.service;
            if (service == null) {
                // no bound camera service: report the attempt as cancelled
                listener.onError(CameraWiFiDirectConnectErrorCode.CANCEL);
            } else {
                // Results arrive later on connectListener; if the remote call throws, no listener
                // callback runs and the tab keeps its highlighted look.
                service.connectByWiFiDirect(listener);
            }
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Enabled highlights the pairing tab and shows the icon fully opaque; disabled clears the tab
     * background and dims the icon to half opacity. Off the UI thread it reposts itself with the
     * same argument.
     */
    private void setTabAnim(boolean enabled) {
        if (!AppState.isUiThread()) {
            AppState.runOnMain(new Runnable() {
                @Override
                public final void run() {
                    setTabAnimFor(WiFiDirectConnectScreen.this, enabled);
                }
            });
            return;
        }
        View modeTab = this.pairingTab;
        if (enabled) {
            AppState.setBackgroundRes(modeTab, R.drawable.ms_wifi_connect_tab_on);
            this.iconView.setAlpha(1.0f);
            return;
        }
        AppState.clearBackground(modeTab);
        modeTab.setBackground(null);
        this.iconView.setAlpha(0.5f);
    }

    /**
     * Static entry through which the nested callbacks and the reposted runnable reach the private
     * setTabAnim.
     */
    public static void setTabAnimFor(WiFiDirectConnectScreen screen, boolean enabled) {
        screen.setTabAnim(enabled);
    }

    /**
     * Binder callback given to the camera service; its nested ResultCallback classes continue the
     * flow after a mode change or a dialog closes.
     */
    public final class ConnectResultListener extends ICameraWiFiDirectConnectResultListener.Stub {

        public final WiFiDirectConnectScreen screen;

        /**
         * Continues the success path after the switch to WIFI_DIRECT reports back, whatever the
         * result code.
         */
        public final class ConnectRetryCallback implements ResultCallback {
            public final ConnectResultListener owner;

            public ConnectRetryCallback(ConnectResultListener listener) {
                this.owner = listener;
            }

            @Override
            public final void onResult(int dialogResult) {
                this.owner.connectAfterMode();
            }
        }

        /**
         * Keeps the original error so it can be shown after the switch back to PAIRING reports
         * back, whatever that switch's result.
         */
        public final class ErrorRetryCallback implements ResultCallback {
            public final ConnectResultListener owner;
            public final CameraWiFiDirectConnectErrorCode code;

            public ErrorRetryCallback(ConnectResultListener listener, CameraWiFiDirectConnectErrorCode code) {
                this.owner = listener;
                this.code = code;
            }

            @Override
            public final void onResult(int dialogResult) {
                this.owner.showConnectError(this.code);
            }
        }

        /**
         * When the error dialog closes, posts a DelayedRegistrationTask for the screen with true.
         */
        public final class ErrorDismissCallback implements ResultCallback {
            public final ConnectResultListener owner;

            public ErrorDismissCallback(ConnectResultListener listener) {
                this.owner = listener;
            }

            @Override
            public final void onResult(int dialogResult) {
                WiFiDirectConnectScreen screen2 = this.owner.screen;
                screen2.getClass();
                AppState.postDeferred(new DelayedRegistrationTask(screen2, true));
            }
        }

        public final class ConnectSuccessRunnable implements Runnable {
            public final ConnectResultListener owner;

            public ConnectSuccessRunnable(ConnectResultListener listener) {
                this.owner = listener;
            }

            @Override
            public final void run() {
                // Marks the app busy, disables the Wi-Fi tab view and removes the tab highlight,
                // then disconnects the camera session and clears the stored session before moving
                // on.
                AppState.busy = true;
                WiFiDirectConnectScreen screen2 = this.owner.screen;
                AppState.setViewEnabled(screen2.wifiTab, false);
                setTabAnimFor(screen2, false);
                AppState.cameraSession.disconnect();
                AppState.appContext.getSessionStore().clearSession();
                // A non-negative modeIndex posts the deferred task straight away; a negative one
                // first shows an informational dialog, and closing it posts the same task through
                // NavigateCallback.
                if (screen2.modeIndex >= 0) {
                    AppState.postDeferred(new DelayedRegistrationTask(screen2, false));
                } else {
                    AppState.showDialog(AppState.appContext.getString(R.string.nkapp_smtcam_0_1), AppState.appContext.getString(R.string.nkapp_smtcam_0_2), new NavigateCallback(this));
                }
            }

            public final class NavigateCallback implements ResultCallback {
                public final ConnectSuccessRunnable owner;

                public NavigateCallback(ConnectSuccessRunnable successRunnable) {
                    this.owner = successRunnable;
                }

                @Override
                public final void onResult(int dialogResult) {
                    WiFiDirectConnectScreen screen2 = this.owner.owner.screen;
                    int i = WiFiDirectConnectScreen.NONE;
                    screen2.getClass();
                    AppState.postDeferred(new DelayedRegistrationTask(screen2, false));
                }
            }
        }

        public ConnectResultListener(WiFiDirectConnectScreen wifiDirectConnectScreen) {
            this.screen = wifiDirectConnectScreen;
        }

        /**
         * Checks each value from EnumIndexConverter.indices(4) for one whose result code equals
         * modeIndex and writes it back as the shared state, undoing the temporary 2 set in
         * connectWifiDirect. The success runnable then runs on the main thread. If no index
         * matches, NoSuchElementException is thrown and nothing else happens.
         */
        public final void connectAfterMode() {
            int modeToTest = this.screen.modeIndex;
            int[] it = EnumIndexConverter.indices(4);
            for (int i : it) {
                if (CameraDialogAction.resultCodeFor(i) == modeToTest) {
                    CameraConnectionState2.state = i;
                    AppState.runOnMain(new ConnectSuccessRunnable(this));
                    return;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        /**
         * Restores the shared state the same way as connectAfterMode, then, on the calling thread,
         * marks the app busy, dims the tab visuals and shows an error dialog. The dialog's title
         * and message are looked up from the error code's string form.
         */
        public final void showConnectError(CameraWiFiDirectConnectErrorCode errorCode) {
            WiFiDirectConnectScreen screen2 = this.screen;
            int modeToTest = screen2.modeIndex;
            int[] it = EnumIndexConverter.indices(4);
            for (int i : it) {
                if (CameraDialogAction.resultCodeFor(i) == modeToTest) {
                    CameraConnectionState2.state = i;
                    AppState.busy = true;
                    AppState.setViewEnabled(screen2.wifiTab, false);
                    setTabAnimFor(screen2, false);
                    String code = errorCode.toString();
                    AppState.showErrorDialog(CameraServiceHolder.errorTitle(code), CameraServiceHolder.errorMessage(code), new ErrorDismissCallback(this));
                    return;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        @Override
        public final void onError(CameraWiFiDirectConnectErrorCode error) throws RemoteException {
            // When the saved mode is not WIFI_DIRECT, the error dialog waits until the switch to
            // PAIRING calls back. This also covers the CANCEL sent when no service is bound.
            if (this.screen.connectionMode != CameraConnectionMode.WIFI_DIRECT) {
                AppState.cameraService.changeMode(CameraConnectionMode.PAIRING, new ErrorRetryCallback(this, error));
            } else {
                showConnectError(error);
            }
        }

        @Override
        public final void onConnected() throws RemoteException {
            // When the saved mode is not WIFI_DIRECT, the success steps wait until the switch to
            // WIFI_DIRECT calls back.
            if (this.screen.connectionMode != CameraConnectionMode.WIFI_DIRECT) {
                AppState.cameraService.changeMode(CameraConnectionMode.WIFI_DIRECT, new ConnectRetryCallback(this));
            } else {
                connectAfterMode();
            }
        }

        /**
         * Progress updates are ignored.
         */
        @Override
        public final void onProgress(CameraWiFiDirectConnectProgress progress) throws RemoteException {
        }
    }
}
