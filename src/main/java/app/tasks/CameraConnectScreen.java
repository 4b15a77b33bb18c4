/*
 * A panel where the user picks a camera and connects to it. Given a CameraInfo, it shows the
 * connect layout at once and calls selectCamera after a delay; given null, it waits on the list.
 * selectCamera records the registered camera and calls startConnection. startConnection
 * disconnects, shows a cancellable progress dialog and calls connectToCamera with connectListener.
 * That listener updates progress and then either sets up the connected camera or shows an error.
 * Either way it ends in navigateAfterConnect or a reconnect to the registered camera. State is
 * shared through AppState globals and CameraConnectionState2.state, which is 2 while connecting
 * and set back to 1 afterward.
 */
package app.tasks;

import app.assurance.CallbackAdapter;
import app.camera.control.AnalyticsTracker;
import app.camera.control.AppDelegate;
import app.camera.control.AppState;
import app.camera.control.AppPreferences;
import app.camera.control.CameraConnectionState2;
import app.camera.control.CameraServiceHolder;
import app.camera.control.CameraServiceHolder.ConnectProgressSwitchMap;
import app.camera.control.ResultCallback;
import app.common.CursorUtil;
import app.remotecontrol.FirmwareUpdateManager;
import app.resources.BitmapUtils;
import app.storage.PreferenceWriter;
import app.ui.navigation.CameraConnector;
import app.ui.navigation.CameraListReconnector;
import app.ui.navigation.TransitionPanel;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.master.MasterCamera;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.DisplayRegisteredCameraInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetAutoLinkSettingInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraConnectProgress;

/**
 * 接続するカメラ選択画面
 *
 */
public final class CameraConnectScreen extends TransitionPanel {
    // 状態定義
    // カメラ選択待ち
    private static final int PHASE_WAIT = 0;
    // カメラ接続
    private static final int PHASE_COMPLETE = 1;
    // カメラ接続状態
    public final CameraConnector connectState;
    // 初期接続カメラ
    public CameraInfo cameraInfo;
    // スマートデバイス連携設定されたカメラ
    public DisplayRegisteredCameraInfo registeredCamera;

    public final View contentView;
    public final View listHeader;
    public final View modeView;
    public final ListView cameraList;
    public final ImageView cameraImage;
    public final ImageView cameraImageHeader;
    public final View bottomBar;
    public final View tabBackground;
    public final ImageView cameraNameImage;
    public final TextView cameraNameText;
    // 処理フェーズ
    public int mode;

    /**
     * コンストラクタ
     *
     * @param info
     *        接続するカメラ
     */
    public CameraConnectScreen(final CameraInfo info) {
        // Inflates the connect-device layout; every view looked up below comes from it, so those
        // IDs must exist there.
        super(R.layout.webapi_connectdevice);
        setBarTitle(AppState.activity.getString(R.string.str_camera_connect_title));
        setBarType(3);
        // cameraInfo may be null here; it is set later from the list in onClick, and setMode
        // returns early while it is null.
        cameraInfo = info;
        registeredCamera = null;
        connectState = new CameraConnector();

        // コンテント
        contentView = findViewById(R.id.connect_layout);

        // カメラ一覧の設定
        cameraList = (ListView) findViewById(R.id.connect_camera_list);
        // The adapter reads AppState.cameras directly, so the list shows whatever that global list
        // holds when rows are bound.
        CameraListAdapter adapter = new CameraListAdapter();
        cameraList.setAdapter(adapter);

        // カメラ一覧ヘッダ
        listHeader = findViewById(R.id.connect_header);

        // モードヘッダ
        modeView = findViewById(R.id.connect_mode_layout);
        // Brought to the front so the mode header draws above the camera list in the shared
        // layout.
        modeView.bringToFront();
        cameraImageHeader = (ImageView) findViewById(R.id.connect_mode_image);
        tabBackground = findViewById(R.id.tab_switch_bg);
        View tabHighlight = findViewById(R.id.connect_mode_tab);
        cameraNameImage = (ImageView) findViewById(R.id.connect_mode_logo);
        cameraNameText = (TextView) findViewById(R.id.connect_mode_text);
        cameraImage = (ImageView) findViewById(R.id.connect_camera_image);

        // Places the tab background 25×density px left of the one-third line and the highlight the
        // same distance left of the two-thirds line; for example, a width of 1080 and density 3
        // give third 360 and left margins 285 and 645.
        int third = AppState.displaySize.x / 3;
        AppState.setLeftMargin(tabBackground, third - (int) (25f * AppState.density));
        AppState.setLeftMargin(tabHighlight, third * 2 - (int) (25f * AppState.density));

        // 下部のバー
        bottomBar = findViewById(R.id.connect_bottom_bar);
        // Kept above the list so scrolling rows never cover the bottom bar.
        bottomBar.bringToFront();

        // With an initial camera the connect layout is shown first, and selectCamera is deferred
        // through AppState.runDelayed rather than called inside the constructor.
        if (info != null) {
            setMode(PHASE_COMPLETE);
            // 初期カメラ接続の場合
            AppState.runDelayed(new Runnable() {
                public void run() {
                    selectCamera();
                }
            }, 300, 1003);
        } else {
            // With no initial camera the screen only shows the list and waits for a button press.
            setMode(PHASE_WAIT);
        }
    }

    /**
     * モード切り替え
     *
     * @param newMode
     *        処理フェーズ
     */
    private void setMode(final int newMode) {
        // The mode is stored first; a value other than the two phases changes nothing else.
        mode = newMode;
        if (mode == PHASE_WAIT) {
            contentView.setVisibility(View.GONE);
            listHeader.setVisibility(View.VISIBLE);
            modeView.setVisibility(View.GONE);
            // リストに選択画面のタブを表示
            setTabAnim(false);

            AnalyticsTracker.sendScreen(38);
        } else if (mode == PHASE_COMPLETE) {
            // The list header gets a fixed 48 px top margin here, and it stays even if the screen
            // later returns to the wait phase.
            contentView.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) listHeader.getLayoutParams()).setMargins(0, 48, 0, 0);

            // Clears the service holder's state before the chosen camera is shown.
            AppState.cameraServiceHolder.resetState();

            // With no camera chosen, the content stays visible but the name, image and header tabs
            // are left as they were.
            if (cameraInfo == null) {
                return;
            }

            String cameraName = cameraInfo.getCameraName();

            // A null name is shown as empty text.
            if (cameraName == null) {
                cameraName = "";
            } else {
                // アンダースコアがあればその前を製品名とする
                int start = cameraName.lastIndexOf("_");
                // Keeps what comes before the last underscore and turns the remaining underscores
                // into spaces; for example, "Model_X_0012" gives "Model X", and a name with no
                // underscore is kept whole.
                if (start >= 0) {
                    cameraName = cameraName.substring(0, start).replace("_", " ");
                }
            }

            // 製品名に基づいて、画像を取得する
            MasterCamera masterCamera = AppState.cameraServiceHolder.findMasterCamera(cameraName);
            // A null masterCamera, or a file that cannot be decoded, gives a null bitmap, and that
            // selects the text fallback below.
            Bitmap nameImage = (masterCamera == null) ? null : BitmapUtils
                    .decodeFile(masterCamera.getCameraNameImagePath());
            // Both views are hidden first, so exactly one of the logo image or the plain name text
            // ends up visible.
            cameraNameImage.setVisibility(View.GONE);
            cameraNameText.setVisibility(View.GONE);
            if (nameImage == null) {
                cameraNameText.setText(cameraName);
                cameraNameText.setVisibility(View.VISIBLE);
            } else {
                cameraNameImage.setImageBitmap(nameImage);
                cameraNameImage.setVisibility(View.VISIBLE);
            }

            // 同様にカメラの画像を取得する
            Bitmap image = (masterCamera == null) ? null : BitmapUtils.decodeFile(masterCamera
                    .getCameraImagePath());
            if (image == null) {
                // Falls back to a stock no-photo image when there is no master camera or its image
                // cannot be decoded.
                cameraImage.setImageResource(R.drawable.common_no_photo_picture_l);
            } else {
                cameraImage.setImageBitmap(image);
            }
            cameraImage.setVisibility(View.VISIBLE);

            // リストに接続画面のタブを表示
            listHeader.setVisibility(View.GONE);
            // Swaps the list header for the mode header, then starts the tab animation.
            modeView.setVisibility(View.VISIBLE);
            setTabAnim(true);
        }
    }

    /**
     * タブアニメーションの切り替え.
     *
     * @param shouldAnimate
     *        true:アニメーション開始 false:アニメーション停止
     */
    private void setTabAnim(final boolean shouldAnimate) {
        // When called off the main thread, the method reposts itself there and returns, so the
        // view and animation calls below only run on the main thread.
        if (!AppState.isMainThread()) {
            AppState.runOnMainThread(new Runnable() {
                public void run() {
                    setTabAnim(shouldAnimate);
                }
            });
            return;
        }

        if (shouldAnimate) {
            AppState.startAnimation(tabBackground,
                    R.drawable.wf_extension_switch_i03);
            // タブ表示
            cameraImageHeader.setAlpha(1.0f);
        } else {
            // Stopping the animation alone would leave its last frame showing, so the background
            // is also cleared, and the header image is dimmed to half alpha.
            AppState.stopAnimation(tabBackground);
            // タブなし
            tabBackground.setBackground(null);
            // タブ表示なし
            cameraImageHeader.setAlpha(0.5f);
        }
    }

    @Override
    public final void dismiss() {
        // Resets the service holder's state before leaving, so a half-finished connection state
        // does not carry over to the previous panel.
        AppState.cameraServiceHolder.resetState();
        getNavigationView().popPanel(true);
    }

    /**
     * カメラ選択処理.
     */
    public final void selectCamera() {
        // The layout is switched first. The registered camera is captured before connecting
        // because connectListener.onError reconnects to it.
        setMode(PHASE_COMPLETE);
        // スマートデバイス連携カメラを取得
        registeredCamera = AppState.getRegisteredCamera();
        startConnection();
    }

    /**
     * カメラ接続を開始する.
     */
    public final void startConnection() {
        // Reposts itself to the main thread for the same reason as setTabAnim, because dialogs and
        // menu state are changed below.
        if (!AppState.isMainThread()) {
            AppState.runOnMainThread(new Runnable() {
                public void run() {
                    startConnection();
                }
            });
            return;
        }

        AppState.closeDialogs();
        AppState.activity.setMenuEnabled(false);
        // 接続前に切断を実行
        CameraServiceHolder holder = AppState.cameraServiceHolder;
        // Any current link is dropped before a new one starts. A RemoteException from the
        // disconnect is ignored so that the connect attempt still goes ahead.
        AppState.closeDialogs();
        ICameraService disconnectService = holder.service;
        if (disconnectService != null) {
            try {
                disconnectService.disconnectFromCamera();
            } catch (RemoteException e1) {
                // no process
            }
        }
        // 接続モード
        CameraConnectionState2.state = 2;
        // CameraConnectionState2.state is set to 2 just above; onConnected or the error dialog's
        // callback sets it back to 1.
        String title = AppState.activity.getString(R.string.str_camera_connect_progress);
        String message = AppState.activity.getString(R.string.str_camera_connect_watinng_camera);
        String cancelText = AppState.activity.getString(R.string.str_common_cancel);
        // Cancel asks the service to stop connecting, clears homeTransition and re-enables the
        // bottom bar; it does not restore the mode or the menu.
        ResultCallback cancelCallback = new ResultCallback() {
            @Override
            public void onResult(int result) {
                // 接続中キャンセルを通知
                ICameraService cancelService = AppState.cameraServiceHolder.service;
                if (cancelService != null) {
                    try {
                        cancelService.cancelConnectToCamera();
                    } catch (RemoteException e1) {
                        // no process
                    }
                }
                AppState.homeTransition = false;
                AppState.setViewEnabled(bottomBar, true);
            }
        };
        // The dialog is shown before connectToCamera so that onProgress finds
        // AppState.progressDialog and can update its rate.
        AppState.showProgressDialog(R.drawable.common_icon_progress_l, cancelCallback, title, message, cancelText);
        // 接続コール
        ICameraService connectService = AppState.cameraServiceHolder.service;
        // If the service is null, no connect call is made and the progress dialog stays until it
        // is cancelled.
        if (connectService != null) {
            try {
                connectService.connectToCamera(cameraInfo, false, connectListener);
            } catch (RemoteException e1) {
                // no process
            }
        }
    }

    /**
     * カメラ一覧のアダプタ
     */
    public final class CameraListAdapter extends BaseAdapter {
        /**
         * 件数取得.
         *
         * @return 件数
         */
        @Override
        public int getCount() {
            // Always three rows more than there are cameras; for example, 2 cameras give 5 rows,
            // and rows 2 to 4 are blank fillers.
            return AppState.cameras.size() + 3;
        }

        /**
         * データ取得.
         *
         * @param position
         *        行番号
         * @return データ
         */
        public Object getItem(final int position) {
            // Rows read AppState.cameras by position, so no item object is needed.
            return null;
        }

        /**
         * データID取得.
         *
         * @param position
         *        行番号
         * @return データID
         */
        public long getItemId(final int position) {
            return position;
        }

        /**
         * View取得.
         *
         * @param position
         *        行番号
         * @return View
         */
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            RelativeLayout rowView;

            // The click listener is attached only when a row is inflated; a recycled row already
            // carries it.
            if (convertView != null) {
                rowView = (RelativeLayout) convertView;
            } else {
                rowView = (RelativeLayout) AppState.inflate(R.layout.webapi_connectdevice_list_item);
                ((Button) rowView.findViewById(R.id.connect_button)).setOnClickListener(CameraConnectScreen.this);
            }

            // Only the final row, which is a filler whenever the method is reached, gets the
            // closing background.
            if (position == getCount() - 1) {
                rowView.setBackgroundResource(R.drawable.common_selection_l_02_n);
            } else {
                rowView.setBackgroundResource(R.drawable.common_selection_l_03_n);
            }

            Button button = (Button) rowView.findViewById(R.id.connect_button);
            TextView text = (TextView) rowView.findViewById(R.id.connect_listitem_text);

            if (position < AppState.cameras.size()) {
                // The position is stored as the button's tag so onClick can map the press back to
                // an index in AppState.cameras.
                button.setTag(Integer.valueOf(position));
                button.setVisibility(View.VISIBLE);

                CameraInfo info = AppState.cameras.get(position);
                text.setText(info.getCameraName());
            } else {
                // Filler rows hide the button and clear the text, because a recycled row may still
                // show an old camera.
                button.setVisibility(View.GONE);

                text.setText("");
            }

            return rowView;
        }
    };

    /**
     * リスト選択時の処理.
     *
     * @param view
     *        ボタンVIEW
     */
    public void onClick(final View view) {
        // Only the connect button is handled; every other view ID is ignored.
        int id = view.getId();
        switch (id) {
        case R.id.connect_button:
            int index = ((Integer) view.getTag()).intValue();

            // The index is checked again because AppState.cameras may have shrunk since the row
            // was bound.
            if (index < AppState.cameras.size()) {
                cameraInfo = AppState.cameras.get(index);
                selectCamera();
            }
            break;
        default:
            break;
        }
    }

    /**
     * カメラ接続完了通知インターフェース.
     */
    public final ICameraConnectResultListener.Stub connectListener = new ICameraConnectResultListener.Stub() {
        /**
         * 接続完了.
         *
         * @throws RemoteException
         */
        @Override
        public void onConnected() throws RemoteException {
            // Marks the camera as connected and lets the home transition proceed. The bottom bar
            // is disabled so the list cannot start another connection.
            CameraConnectionState2.state = 1;
            AppState.homeTransition = true;

            AppState.setViewEnabled(bottomBar, false);

            // Waits for the progress dialog to finish before closing it, so the user sees it
            // complete.
            if (AppState.progressDialog != null) {
                AppState.progressDialog.waitForProgressComplete();
            }

            // The setup runs only after the dialog has closed, and it is posted to the main thread
            // because this Stub callback may arrive on another thread.
            AppState.closeProgressDialog(new ResultCallback() {
                public void onResult(final int result) {
                    AppState.runOnMainThread(new Runnable() {
                        public void run() {
                            // Notice flags are cleared, the tab animation is stopped and the
                            // connection initializer runs before any later step.
                            AppState.preferences.clearNoticeShown();
                            // リスト背景を戻す
                            setTabAnim(false);
                            // カメラ接続時の初期設定
                            AppState.activity.getConnectionInitializer().initialize();

                            final AppPreferences pref = AppState.preferences;
                            // When both flags hold, tutorialShown is cleared in memory and written
                            // as false to the settings under key "23", so the stored value
                            // matches.
                            if (pref.updatePauseEnabled && pref.tutorialShown) {
                                pref.tutorialShown = false;
                                PreferenceWriter.putBoolean(pref.settings, "23", false);
                            }
                            // A fresh FirmwareUpdateManager replaces the global one and has its
                            // state reset, so no firmware state from an earlier camera is kept.
                            final FirmwareUpdateManager manager = new FirmwareUpdateManager(
                                    new CursorUtil());
                            AppDelegate.firmwareUpdateManager = manager;
                            manager.resetFirmwareState();
                            // Location logs on the service are cleared when a service exists;
                            // failures are ignored.
                            if (AppState.cameraServiceHolder.service != null) {
                                try {
                                    AppState.cameraServiceHolder.service.clearLocationLoggingLogs();
                                } catch (RemoteException e1) {
                                    // no process
                                }
                            }
                            // 位置情報同期状態を取得、GPSのPLON、PLOFFと同期する
                            AppState.cameraServiceHolder
                                    .getAutoLinkSettingInfo(new ICameraGetAutoLinkSettingInfoListener.Stub() {
                                        @Override
                                        public void onCompleted(
                                                final AutoLinkSettingInfo settingInfo) {
                                            // Only when auto collaboration, location sync and
                                            // FOREGROUND mode all hold is sync disabled and then
                                            // enabled again. Each call checks for a null service
                                            // separately, and errors are ignored.
                                            if (settingInfo.isAutoCollaboration()
                                                    && settingInfo.isLocationSync()
                                                    && settingInfo.getAutoLinkMode() == AutoLinkMode.FOREGROUND) {
                                                if (AppState.cameraServiceHolder.service != null) {
                                                    try {
                                                        AppState.cameraServiceHolder.service
                                                                .disableLocationSync();
                                                    } catch (RemoteException e) {
                                                        // no process
                                                    }
                                                }
                                                if (AppState.cameraServiceHolder.service != null) {
                                                    try {
                                                        AppState.cameraServiceHolder.service
                                                                .enableLocationSync();
                                                    } catch (RemoteException e) {
                                                        // no process
                                                    }
                                                }
                                            }
                                        }

                                        // If the settings cannot be read, nothing happens and
                                        // location sync is left as it is.
                                        @Override
                                        public void onError() {
                                        }
                                    });
                            // After the user dismisses the connected message, navigation continues
                            // as the non-error case.
                            AppState.showMessageDialog(
                                    AppState.activity
                                            .getString(R.string.str_camera_connect_connected_title),
                                    AppState.activity
                                            .getString(R.string.str_camera_connect_connected_msg_paired),
                                    new ResultCallback() {
                                        public void onResult(final int result) {
                                            // 表示対象画面を決めて遷移
                                            navigateAfterConnect(false);
                                        }
                                    });
                        }
                    });
                }
            });
        }

        /**
         * 接続エラー.
         *
         * @param errorCode
         *        エラー
         * @throws RemoteException
         */
        @Override
        public void onError(final CameraConnectErrorCode errorCode) throws RemoteException {
            // Same UI lock as on success. The error text and popup choice come from the error
            // code's string form before the progress dialog closes.
            AppState.homeTransition = true;
            AppState.setViewEnabled(bottomBar, false);

            String error = errorCode.toString();
            final String msg = CameraServiceHolder.getErrorMessage(error);
            final boolean isPopup = CameraServiceHolder.isPopupError(error);

            AppState.closeProgressDialog(new ResultCallback() {
                public void onResult(final int result) {
                    // エラーダイアログを表示
                    ResultCallback cb = new ResultCallback() {
                        public void onResult(final int i) {
                            // The state returns to 1 only after the user dismisses the error
                            // dialog.
                            CameraConnectionState2.state = 1;
                            // スマートデバイス連携カメラへ再接続
                            if (registeredCamera != null) {
                                // If a registered camera was recorded in selectCamera,
                                // connectState gets that camera and a callback to this screen, and
                                // CameraListReconnector then reconnects to it from the registered
                                // camera list.
                                AppState.homeTransition = false;
                                CallbackAdapter callback = new CallbackAdapter(
                                        CameraConnectScreen.this, 7);
                                connectState.cameraInfo = registeredCamera;
                                connectState.callback = callback;
                                AppState.homeTransition = false;
                                AppState.cameraServiceHolder
                                        .getRegisteredCameras(new CameraListReconnector(connectState, true));
                            } else {
                                // With no registered camera, navigation goes ahead in error mode.
                                navigateAfterConnect(true);
                            }
                        }
                    };
                    AppState.showErrorDialog(msg, isPopup, cb);
                }
            });
        }

        /**
         * 進捗通知.
         *
         * @param progress
         *        進捗
         */
        @Override
        public void onProgress(final CameraConnectProgress progress)
                throws RemoteException {
            // 進捗率を更新する
            AppState.runOnMainThread(new Runnable() {
                public void run() {
                    // A progress value that the switch map does not send to 1 to 11 leaves the
                    // rate at 0. The map is indexed by ordinal; for example, a value mapped to 4
                    // gives 35, which sits between 30 and 40.
                    int progressRate = 0;
                    switch (ConnectProgressSwitchMap.cameraConnectProgressSwitchMap[progress
                            .ordinal()]) {
                    case 1:
                        progressRate = 10;
                        break;
                    case 2:
                        progressRate = 20;
                        break;
                    case 3:
                        progressRate = 30;
                        break;
                    case 4:
                        progressRate = 35;
                        break;
                    case 5:
                        progressRate = 40;
                        break;
                    case 6:
                        progressRate = 50;
                        break;
                    case 7:
                        progressRate = 60;
                        break;
                    case 8:
                        progressRate = 70;
                        break;
                    case 9:
                        progressRate = 80;
                        break;
                    case 10:
                        progressRate = 90;
                        break;
                    case 11:
                        progressRate = 100;
                        break;
                    default:
                        break;
                    }

                    if (AppState.progressDialog != null) {
                        AppState.progressDialog.setProgressRate(progressRate);

                        // At START_BTC_BOND the dialog drops its title, shows the firmware-wait
                        // text and disables OK.
                        if (progress == CameraConnectProgress.START_BTC_BOND) {
                            AppState.progressDialog.setTitle(null);
                            AppState.progressDialog.setText(AppState.activity
                                    .getString(R.string.str_camera_connect_watinng_firmware));
                            AppState.progressDialog.setOkEnabled(false);
                        }
                    }
                }
            });
        }
    };

    /**
     * 接続完了後の処理.
     *
     * @param isError
     *        true:エラーでの遷移
     */
    private void navigateAfterConnect(final boolean isError) {
        // Resets notice flags again because this method is also reached from the error path.
        AppState.preferences.clearNoticeShown();
        // 表示対象画面を決めて遷移
        AppPreferences appPref = AppState.preferences;
        // The registration panel opens only when launchMode is "regist" and updatePauseEnabled is
        // false; every other case goes home, and isError is passed along in both cases.
        String authCode = AppState.launchMode;

        if (authCode.equals("regist") && !appPref.updatePauseEnabled) {
            AppState.activity.pushPanel(new RegistrationPanel(isError));
        } else {
            AppState.activity.showHome(isError);
        }
    }
}
