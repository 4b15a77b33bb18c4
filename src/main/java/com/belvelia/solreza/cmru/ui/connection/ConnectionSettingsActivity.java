/*
 * Manages the camera connection screen, which has two layouts chosen in onStart by whether a
 * paired camera name was found. With a pairing it shows that camera's name (tap to reconnect), a
 * Wi-Fi permission switch and an unpair button. Without one it shows a list of cameras from
 * onCameraListReceived, ordered by last connection date. Tapping a list entry stores it as
 * pendingCameraName and starts a connection. The completion callbacks record the camera and the
 * current date, then close the screen. In test mode those records live in the static
 * testConnectionDates map instead of the superclass storage.
 */
package com.belvelia.solreza.cmru.ui.connection;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLBackgroundServiceNotifyActivity;
import com.belvelia.solreza.cmru.ui.common.NkLConnectCameraActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ConnectionSettingsActivity extends NkLConnectCameraActivity {

    /**
     * Static, so it is decoded once in onStart and shared by later instances; it is the icon given
     * only to list entries for known cameras.
     */
    private static Bitmap cameraImage = null;
    String pairedCameraName = null;
    /**
     * Set by a list tap, consumed and cleared by connectPendingCamera, and also cleared when a
     * disconnect result arrives.
     */
    String pendingCameraName = null;
    /**
     * Created in onStart only when there is no paired camera; while it is null, addCamera drops
     * every item, so the list stays empty in the paired layout.
     */
    private ListIconItemAdapter cameraListAdapter = null;
    /**
     * Backing list of the adapter, kept newest-connection-first with undated cameras at the end by
     * addCamera.
     */
    private List<LIST_ICON_ITEM> cameraItems = new ArrayList<>();
    ScrollView scrollView = null;
    LinearLayout cameraListLayout = null;

    /**
     * Shows a progress indicator the user cannot cancel, always with the connecting-camera
     * message.
     */
    static void showConnectingProgress(ConnectionSettingsActivity activity, int resId) {
        activity.showNonCancelableProgress(R.string.IDS_COMMON_CONNECTING_CAMERA);
    }

    // 接続状態をチェック
    static boolean isConnectable(ConnectionSettingsActivity activity) {
        // Connectable only with a paired camera that is not connected over BLE, Bluetooth or
        // Wi-Fi; with no pairing this is always false.
        if (activity.hasPairedCamera()) {
            int state = activity.getCameraConnectState();
            if (state != LSApplicationConst.NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_BLE_CONNECT && state != LSApplicationConst.NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_BT_CONNECT
                    && state != LSApplicationConst.NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_WIFI_CONNECT) {
                return true;
            }
        }
        return false;
    }

    /**
     * Attached to the paired camera name row; the result of the reconnect attempt arrives in
     * onReconnectComplete.
     */
    static class ReconnectClickListener implements View.OnClickListener {
        private ConnectionSettingsActivity activity;

        ReconnectClickListener(ConnectionSettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View v) {
            // 接続状態をチェック
            if (ConnectionSettingsActivity.isConnectable(activity) && activity.startReconnectToPairedCamera()) {
                // Progress appears only when startReconnectToPairedCamera reported that the
                // attempt started.
                ConnectionSettingsActivity.showConnectingProgress(activity, R.string.IDS_COMMON_CONNECTING_CAMERA);
            }
        }
    }

    /**
     * Receives the result of the connection started by connectPendingCamera. Every way out of the
     * failure dialog (OK, help or cancel) relaunches this activity with CLEAR_TOP, and help also
     * opens the pairing-failed help page in a viewer. Success registers the camera, stamps it with
     * the current time so it sorts first next time, and closes the screen.
     */
    @Override
    protected final void onConnectCameraCompletion(final Boolean success) {
        super.onConnectCameraCompletion(success);

        if (!success) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.IDS_ALERT_FAIL_PAIRING);
            builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    restartSelf(getApplicationContext());
                }
            });
            builder.setNegativeButton(R.string.IDS_COMMON_ALERT_HELP, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    restartSelf(getApplicationContext());

                    String url = getResources().getString(R.string.IDS_PAIRING_FAILED_HELP_URL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface di) {
                    restartSelf(getApplicationContext());
                }
            });
            builder.show();

        } else {

            registerCamera(getCameraName());

            // 最終接続日時を記録
            Date connectionDate = new Date();
            saveConnectionDate(getCameraName(), connectionDate);

            finish();
        }
    }

    /**
     * Test-mode store: a key present means the camera is known, and the value is its last
     * connection date, or null when it was only registered; being static, it outlives activity
     * instances within the process.
     */
    private static
    HashMap<String, Date> testConnectionDates = new HashMap<>();

    @Override
    protected final void saveConnectionDate(String cameraName, final Date connectionDate) {
        if (NkLBackgroundServiceNotifyActivity.isTestMode()) {
            testConnectionDates.put(cameraName, connectionDate);
        } else {
            super.saveConnectionDate(cameraName, connectionDate);
        }
    }

    @Override
    protected final void onCameraListReceived(List<String> cameraList) {
        List<LIST_ICON_ITEM> deleteItems = new ArrayList<>();
        List<String> addCameras = new ArrayList<>(cameraList);
        for (LIST_ICON_ITEM item : cameraItems) {
            String cameraName = item.getTextData();
            if (!cameraList.contains(cameraName)) {
                // 無くなったカメラがあるので削除
                deleteItems.add(item);
            } else {
                // 既に項目があるのでaddCameras から削除
                addCameras.remove(cameraName);
            }
        }
        // Removal happens after the scan because removing from cameraItems inside its own for-each
        // would throw ConcurrentModificationException.
        for (LIST_ICON_ITEM item : deleteItems) {
            cameraItems.remove(item);
            // cameraItems can only be non-empty if addCamera ran with an adapter, so the adapter
            // is not null here.
            cameraListAdapter.notifyDataSetChanged();
        }
        for (String cameraName : addCameras) {
            LIST_ICON_ITEM item = new LIST_ICON_ITEM();
            item.setTextData(cameraName);
            item.setImageData(null);
            if (isCameraKnown(cameraName)) {
                item.setImageData(cameraImage);
            }

            addCamera(item);
        }
    }

    /**
     * リストにカメラ名を追加
     */
    public void addCamera(LIST_ICON_ITEM newItem) {
        // No adapter means the paired layout is showing and the list is not used.
        if (cameraListAdapter == null) {
            return;
        }
        String cameraName = newItem.getTextData();
        // Null or empty names never enter the list, which is why the ordering loop can skip such
        // entries.
        if ((cameraName == null) || (cameraName.length() <= 0)) {
            return; // NG
        }
        getConnectionDate(cameraName);
        if (getConnectionDate(cameraName) == null) {
            // 接続日時のないカメラは末尾に追加
            cameraItems.add(newItem);
        } else {
            // position counts leading items connected strictly later than the new camera; the walk
            // stops at the first undated item or one that is not later. For example, with dates
            // [10:00, 9:00, none], a new 9:30 entry lands at index 1, and a tie is placed before
            // the existing item.
            int position = 0;
            Date newDate = getConnectionDate(cameraName);
            if (newDate != null) {
                for (LIST_ICON_ITEM item : cameraItems) {
                    cameraName = item.getTextData();
                    if ((cameraName == null) || cameraName.isEmpty()) {
                        continue;
                    }
                    Date curDate = getConnectionDate(cameraName);
                    if ((curDate == null) || (!newDate.before(curDate))) {
                        break;
                    }
                    ++position;
                }
            }
            cameraItems.add(position, newItem);
        }

        cameraListAdapter.notifyDataSetChanged();

        // Posted so the scroll runs after the new row is laid out and getBottom reflects it.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, cameraListLayout.getBottom());
            }
        });
    }

    protected final boolean hasPairedCamera() {
        return ((pairedCameraName != null) && (pairedCameraName.length() > 0));
    }

    /**
     * 自アクティビティの再スタート
     */
    protected final void restartSelf(final Context aContext) {
        final Intent intent;
        intent = new Intent(aContext, ConnectionSettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected final void onCameraStateChanged() {
        super.onCameraStateChanged();

        // The pairing state ends this screen.
        if (getCameraConnectState() == LSApplicationConst.NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_PAIRING) {
            finish();
        }
    }

    @Override
    protected final boolean isCameraKnown(String cameraName) {
        if (NkLBackgroundServiceNotifyActivity.isTestMode()) {
            return (testConnectionDates.containsKey(cameraName));
        }
        return super.isCameraKnown(cameraName);
    }

    @Override
    protected final void registerCamera(String cameraName) {
        if (NkLBackgroundServiceNotifyActivity.isTestMode()) {
            if (!testConnectionDates.containsKey(cameraName)) {
                testConnectionDates.put(cameraName, null);
            }
        } else {
            super.registerCamera(cameraName);
        }
    }

    @Override
    protected final Date getConnectionDate(String cameraName) {
        if (NkLBackgroundServiceNotifyActivity.isTestMode()) {
            Date date = null;
            if (testConnectionDates.containsKey(cameraName)) {
                date = testConnectionDates.get(cameraName);
            }
            return date;
        }
        return super.getConnectionDate(cameraName);
    }

    @Override
    protected final void onReconnectComplete(boolean success) {
        super.onReconnectComplete(success);

        // カメラに接続できなった場合
        if (!success) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.IDS_ALERT_CANT_CONNECT_CAMERA);
            builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                }
            });
            builder.show();
            return;
        }

        finish();
    }

    @Override
    protected final void onDisconnectResult(Boolean success) {
        // Clearing before super means a pending list selection is dropped once any disconnect
        // result arrives.
        pendingCameraName = null;
        super.onDisconnectResult(success);
    }

    /**
     * The name is cleared before connecting, so a repeated call does nothing until another list
     * tap; the outcome arrives in onConnectCameraCompletion.
     */
    protected final void connectPendingCamera() {
        if (pendingCameraName != null) {
            setCameraName(pendingCameraName);
            pendingCameraName = null;
            startConnectCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case LSApplicationConst.NKL_DIALOG_OS_BLUETOOTH_SETTING:
                // The Bluetooth enable request from onStart; orientation is unlocked
                // whatever the result.
                setOrientationLocked(false);
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK, searchIfEnabled is called.
                    searchIfEnabled();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_settings);

        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        cameraListLayout = (LinearLayout) findViewById(R.id.linearLayout1);
    }

    // メニューの作成
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_connect_select, menu);
        return true;
    }

    // オプションメニューの選択処理
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ret;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                ret = true;
                break;

            // Opens the pairing help page in whatever app handles the view intent.
            case R.id.item_help: // PAIRING_HELP_URLを開く
                String url = getResources().getString(R.string.IDS_T21_PAIRING_HELP_URL);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    protected void onStart() {
        String pairedName = null;
        if (NkLBackgroundServiceNotifyActivity.isTestMode()) {
            // Without the debug service interface, test mode finds no paired camera.
            if (mLSBackgroundServiceIfDebug != null) {
                pairedName = mLSBackgroundServiceIfDebug.getConnectedDeviceName();
            }
        } else {
            pairedName = getPairedCameraNameSerial();
        }
        if (pairedName != null) {
            pairedCameraName = pairedName;
        }

        enableBackToHome(Boolean.valueOf(!hasPairedCamera())); // ペアリング済みカメラがある場合は、戻るボタンを無効化する

        super.onStart();

        // カメライメージの読み込み
        if (cameraImage == null) {
            cameraImage = BitmapFactory.decodeResource(getResources(), R.drawable.t21_1);
        }

        //Bluetooth OFFの場合は強制ON
        if ( ! isHandlerRegistered() && !isBluetoothEnabled() ) {
            // Orientation stays locked until onActivityResult receives the answer to the Bluetooth
            // enable request.
            setOrientationLocked(true);
            requestBluetoothEnable();
        }

        // ペアリング済みカメラ名表示
        final ViewGroup pairedCameraLayout = (ViewGroup) findViewById(R.id.pairedCameraLayout);
        if (hasPairedCamera()) {
            pairedCameraLayout.setVisibility(View.VISIBLE);

            final ViewGroup pairedCameraNameLayout = (ViewGroup) findViewById(R.id.pairedCameraName);
            TextView text1 = (TextView) pairedCameraNameLayout.findViewById(R.id.text1);
            text1.setText(pairedCameraName);
            pairedCameraNameLayout.setOnClickListener(new ReconnectClickListener(this));

            // Wi-Fi利用設定
            final int useMobileNw = getIntSetting("key_wifi_available");
            final ViewGroup cameraWifiLayout = (ViewGroup) findViewById(R.id.cameraWifi);
            final TextView tx1 = (TextView) cameraWifiLayout.findViewById(R.id.text1);
            tx1.setText(getString(R.string.IDS_UI_T21_PERMISSION_WIFI));
            final CompoundButton swt1 = (CompoundButton) cameraWifiLayout.findViewById(R.id.switch1);
            swt1.setChecked(useMobileNw == 1);
            swt1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    saveIntPref("key_wifi_available", (isChecked ? 1 : 0));
                }
            });
            // Tapping the row toggles the switch, and the switch's own listener saves the same
            // value as well.
            cameraWifiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean fChecked = !swt1.isChecked();
                    swt1.setChecked(fChecked);
                    saveIntPref("key_wifi_available", (fChecked ? 1 : 0));
                }
            });
            // The Wi-Fi row is disabled when the camera is not idle and the setting cannot be
            // changed.
            if ((getCameraConnectState() != LSApplicationConst.NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_IDLE)
                    && getOperationType() != 0) {
                swt1.setEnabled(false);
                tx1.setEnabled(false);
                cameraWifiLayout.setEnabled(false);
            }

        } else {
            pairedCameraLayout.setVisibility(View.GONE);
        }

        // カメラ一覧表示
        if (hasPairedCamera()) {
            final View layoutSelectCamera = findViewById(R.id.LinearLayout_selectCamera);
            layoutSelectCamera.setVisibility(View.GONE);
        } else {
            // The list layout appears only when no camera is paired, so only here is the adapter
            // created.
            final ListView cameraList = (ListView) findViewById(R.id.listView_selectCamera);

            cameraListAdapter = new ListIconItemAdapter(this, R.layout.layout_list_icon_item_1, cameraItems);
            cameraList.setAdapter(cameraListAdapter);
            cameraList.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    // get the selected item
                    final ListView listView = (ListView) parent;
                    final LIST_ICON_ITEM selectedItem = (LIST_ICON_ITEM) listView.getItemAtPosition(position);
                    final String cameraName = selectedItem.getTextData();
                    if ((cameraName != null) && (cameraName.length() > 0)) {
                        ProgressBar progress = (ProgressBar) findViewById(R.id.cameraProgress);
                        progress.setVisibility(View.INVISIBLE);

                        // pendingCameraName is set before connectPendingCamera is called.
                        pendingCameraName = cameraName;
                        connectPendingCamera();
                    }
                }
            });
        }

        // ペアリング解除ボタン
        Button buttonUnpair = (Button) findViewById(R.id.button_unpair);
        // Unpairing requires confirmation; No and cancel just close the dialog.
        if (hasPairedCamera()) {
            buttonUnpair.setVisibility(View.VISIBLE);
            buttonUnpair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(ConnectionSettingsActivity.this);
                    builder.setMessage(R.string.IDS_ALERT_CANCEL_PAIRING);
                    builder.setPositiveButton(R.string.IDS_COMMON_YES, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            if (startDisconnectCamera()) {
                                // Only when the disconnect actually starts is the camera
                                // registered and dated, so it shows as known, with its icon, in
                                // later camera lists.
                                registerCamera(pairedCameraName);

                                // 最終接続日時を記録
                                Date connectionDate = new Date();
                                saveConnectionDate(pairedCameraName, connectionDate);
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.IDS_COMMON_NO, null);
                    builder.setOnCancelListener(null);
                    builder.show();
                }
            });
        } else {
            buttonUnpair.setVisibility(View.GONE);
        }

        // The screen is kept on while this activity is started; onStop turns this off.
        setKeepScreenOn(true);
    }

    /**
     * 終了
     */
    @Override
    public void onStop() {
        super.onStop();
        setKeepScreenOn(false);
    }

}
