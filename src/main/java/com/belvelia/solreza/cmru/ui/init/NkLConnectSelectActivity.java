/*
 * Lists the cameras reported by the base NkLConnectCameraActivity scan and connects to the one
 * tapped. onCreate binds the adapter to cameraNames and either requests Bluetooth or starts
 * scanning; the result of the Bluetooth request also starts scanning. A tap sets selectedCamera
 * and calls connectToSelected. onConnectCameraCompletion then opens NkLConnectFinishActivity with
 * that name or shows a failure dialog. onStart clears the list and resumes the handler, and onStop
 * suspends it.
 */
package com.belvelia.solreza.cmru.ui.init;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLConnectCameraActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 初期設定-カメラ選択画面
 */
public class NkLConnectSelectActivity extends NkLConnectCameraActivity {

    private ListView listView;
    private List<String> cameraNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static final String KEY_CAMERANAME = "CameraName";
    public static boolean isDialogCancel = false;

    /**
     * Holds the name tapped in the list. It is null until a tap and again after cancelOperation,
     * and it is passed to the finish screen on success.
     */
    String selectedCamera = null;

    @Override
    protected final void onConnectCameraCompletion(Boolean success) {
        super.onConnectCameraCompletion(success);

        if (success) {
            //成功時処理
            Intent intent = new Intent(this, NkLConnectFinishActivity.class);
            // The raw name is passed here; NkLConnectFinishActivity trims it at the first
            // underscore for display.
            intent.putExtra(KEY_CAMERANAME, selectedCamera);
            startActivity(intent);
            // Finishing removes this screen, so back navigation from the finish screen does not
            // return here.
            finish();
        } else {
            //失敗時処理
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.IDS_ALERT_FAIL_PAIRING);
            builder.setPositiveButton(R.string.IDS_COMMON_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Restarts the selection screen with FLAG_ACTIVITY_CLEAR_TOP, which clears the
                    // activities above it in the task.
                    relaunch(getApplicationContext());
                }
            });
            builder.setNegativeButton(R.string.IDS_COMMON_ALERT_HELP, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The relaunch is started first, so the help page, started second, ends up on
                    // top of it.
                    relaunch(getApplicationContext());
                    String url = getResources().getString(R.string.IDS_PAIRING_FAILED_HELP_URL);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            });
            // Dismissing the dialog without a button also relaunches, so each way out of the
            // failure dialog returns to the list.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    relaunch(getApplicationContext());
                }
            });

            builder.show();
        }
    }

    /**
     * Diffs the shown names against camList. Names no longer reported are removed and new ones are
     * appended, and rows that remain keep their place. For example, shown [A, B] and received [B,
     * C] removes A and adds C, giving [B, C].
     */
    @Override
    protected final void onCameraListReceived(List<String> camList) {
        List<String> StrsToRemove = new ArrayList<>();
        List<String> StrsToAdd = new ArrayList<>(camList);
        for (String cameraName : cameraNames) {
            if (!camList.contains(cameraName)) {
                StrsToRemove.add(cameraName);
            } else {
                StrsToAdd.remove(cameraName);
            }
        }

        // Removal is done after the loop because adapter.remove changes cameraNames, which the
        // loop iterates; removing inside the loop would throw ConcurrentModificationException.
        for (String cameraName : StrsToRemove) {
            adapter.remove(cameraName);
        }
        for (String cameraName : StrsToAdd) {
            adapter.add(cameraName);
        }

        // Skipped only when nothing was removed and camList is empty, which means an empty list
        // arrived while nothing was shown.
        if (StrsToRemove.size() > 0 || camList.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 画面再起動
     *
     * @param context 起動に使用するコンテキスト
     */
    protected final void relaunch(Context context) {
        Intent intent = new Intent(context, NkLConnectSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected final void cancelOperation(boolean doesConnect) {
        selectedCamera = null;
        super.cancelOperation(doesConnect);
    }

    /**
     * Does nothing until a camera has been tapped. The name is set on the base class before the
     * connection starts.
     */
    protected final void connectToSelected() {
        if (selectedCamera != null) {
            setCameraName(selectedCamera);
            startConnectCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Bluetooth enable request starts scanning whatever the result code is.
        if (requestCode == LSApplicationConst.NKL_DIALOG_OS_BLUETOOTH_SETTING) {
            beginScan();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nkl_connect_select);

        //カメラリスト
        listView = (ListView) findViewById(R.id.listView_camera);
        // The adapter wraps cameraNames directly, so adapter.add and adapter.remove also change
        // that list, which onCameraListReceived relies on.
        adapter = new ArrayAdapter<>(this, R.layout.layout_list_camera, cameraNames);
        listView.setAdapter(adapter);

        //リストビューのアイテムをクリックした時の動作
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listview = (ListView) parent;
                selectedCamera = (String) listview.getItemAtPosition(position);
                connectToSelected();
            }
        });

        // Auto search stays off until beginScan, which runs once Bluetooth is on or the enable
        // request returns.
        setAutoSearchEnabled(false);

        // Asks to enable Bluetooth only when it is off and the handler is not registered;
        // otherwise scanning starts at once.
        if (!isBluetoothEnabled() && !isHandlerRegistered()) {
            requestBluetoothEnable();
        } else {
            beginScan();
        }
    }

    private void beginScan() {
        setAutoSearchEnabled(true);
        searchIfEnabled();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_connect_select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean result;

        switch (id) {
            case R.id.action_settings:
                result = true;
                break;

            case R.id.item_help:
                // Opens the pairing help page in whatever app handles ACTION_VIEW for the URL.
                String url = getResources().getString(R.string.IDS_SK3_PAIRING_HELP_URL);
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An empty list removes every name still shown, so each start begins with an empty list
        // before the handler resumes.
        onCameraListReceived(new ArrayList<String>());
        resumeHandler();
        setKeepScreenOn(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        suspendHandler(true);
        setKeepScreenOn(false);
    }
}
