/*
 * Camera tab screen that, while a camera link exists, keeps the link retained, makes sure the
 * camera is reached over Wi-Fi, then lists the file names on its card and sends the checked ones
 * to the phone. When the link is not yet on Wi-Fi, onStart asks the background service to stop
 * PTP. The notify handler then walks the chain close session, disconnect, connect Wi-Fi and resume
 * PTP before listing. Listing is also driven by notifications: the handle list is fetched and
 * checked, then one object info is requested at a time, and each reply appends a name and requests
 * the next. Manual transfer progress arrives through the same handler.
 */
package com.belvelia.solreza.cmru.ui.camera;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLBackgroundServiceNotifyActivity;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.gallery.GalleryActivity;
import com.belvelia.solreza.cmru.ui.etc.EtcTopActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Top screen of tab 3; the tab bar moves between the four tops. Lists the images on the camera's
 * card over Wi-Fi; the link is retained while the tab is shown.
 */
public class CameraTopActivity extends NkLBackgroundServiceNotifyActivity {

    /**
     * Names in the order their infos arrived. transferChosen reads row i as handle i of
     * getObjectHandleList(), so names must be appended strictly in handle order.
     */
    private final List<String> imageNames = new ArrayList<>();
    private ArrayAdapter<String> imageAdapter;
    /**
     * Index of the next handle whose info is requested. It is reset to 0 when the handle list is
     * complete and advanced once per info received.
     */
    private int infoIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityFlags(R.drawable.tab_1b, R.drawable.tab_2b, R.drawable.tab_3a, R.drawable.tab_4b);

        // Tabs 1, 2 and 4 open these screens; tab 3 has no entry since it is this screen.
        setNextActivity(1, ConnectionTopActivity.class);
        setNextActivity(2, GalleryActivity.class);
        setNextActivity(4, EtcTopActivity.class);

        enableBackToHome(true);

        setPageState(R.layout.activity_camera_top);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_camera_card);
        // The adapter wraps imageNames itself, so rows are refreshed by changing the list and
        // calling notifyDataSetChanged. Multiple-choice rows hold the checked state that
        // transferChosen reads.
        imageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, imageNames);
        ((ListView) findViewById(R.id.listView_cameraCard)).setAdapter(imageAdapter);
        ((ListView) findViewById(R.id.listView_cameraCard)).setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.button_cameraTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transferChosen();
            }
        });
        findViewById(R.id.button_cameraTransferStop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    backgroundService.reqEndManualTransfer();
                } catch (RemoteException e) {
                    NkLExceptionUtil.log("CameraTopActivity", e);
                }
            }
        });
        findViewById(R.id.button_cameraRemoteShooting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CameraTopActivity.this, NkLRemoteShootingActivity.class));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without a bound service or with no camera link (IDLE), nothing is listed and the retain
        // flag is not set.
        if (backgroundService == null || getCameraConnectState() == LSApplicationConst.NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_IDLE) {
            return;
        }
        try {
            // The same steps as a Wi-Fi change, with the link retained for browsing.
            backgroundService.setConnectRetain(true, false);
            // Already on Wi-Fi, the card is listed at once. Otherwise the stop-PTP request starts
            // the reconnect chain that onBackgroundServiceNotify continues, and the progress
            // dialog is shown only when that request was accepted.
            if (getCameraConnectState() == LSApplicationConst.NKL_SERVICE_CONSTANT_CAMERA_CONNECT_STATE_WIFI_CONNECT) {
                listCard();
            } else if (backgroundService.reqStopPtpService() == LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS) {
                showNonCancelableProgress(R.string.IDS_COMMON_CONNECTING_CAMERA);
            }
        } catch (RemoteException e) {
            NkLExceptionUtil.log("CameraTopActivity", e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (backgroundService != null) {
            try {
                // Undoes the retain from onStart; it is sent whenever a service is bound, even
                // when onStart returned early.
                backgroundService.setConnectRetain(false, false);
            } catch (RemoteException e) {
                NkLExceptionUtil.log("CameraTopActivity", e);
            }
        }
    }

    private void listCard() {
        // Cached lists, names and rows are cleared before a new fetch, so old names cannot pair
        // with new handles.
        clearCachedLists();
        imageNames.clear();
        imageAdapter.notifyDataSetChanged();
        getThumbnailHandle();
    }

    @Override
    public void onBackgroundServiceNotify(int scope, int result, int message, Object object) {
        super.onBackgroundServiceNotify(scope, result, message, object);
        try {
            switch (scope) {
                case LSApplicationConst.NKL_SERVICE_RES_STOP_PTPSERVICE:
                    // Each step of the reconnect chain only fires the next request; a non-zero
                    // stop result ends the chain here.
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
                    // On success PTP is resumed and the card is listed again; on failure the user
                    // only gets an alert and the old list stays.
                    if (result == 0) {
                        backgroundService.reqResumePtpService();
                        listCard();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(R.string.IDS_ALERT_CANT_CONNECT_CAMERA);
                        builder.setPositiveButton(R.string.IDS_COMMON_OK, null);
                        builder.show();
                    }
                    break;
                // All three transfer notifications redraw the same completed, total and failed
                // counters, read back from the service.
                case LSApplicationConst.NKL_SERVICE_NOTIFY_MANUAL_TRANSFER_START:
                case LSApplicationConst.NKL_SERVICE_NOTIFY_MANUAL_TRANSFER_ONE_COMP:
                case LSApplicationConst.NKL_SERVICE_NOTIFY_MANUAL_TRANSFER_ALL_COMP:
                    ((TextView) findViewById(R.id.textView_cameraTransfer)).setText(getString(R.string.IDS_UI_CAMERA_TRANSFER_PROGRESS,
                            backgroundService.getManualTransferCompNum(), backgroundService.getManualTransferAllNum(),
                            backgroundService.getManualTransferFailedNum()));
                    break;
                case LSApplicationConst.NKL_STATE_GET_THUMBNAIL_HANDLE_COMPLETED:
                    // The card's handles are in; they are checked for bad files first.
                    infoIndex = 0;
                    break;
                case LSApplicationConst.NKL_STATE_GET_THUMBNAIL_HANDLE_CHECK_COMPLETED:
                    // The checked list is ready; the infos are read one after another.
                    showImages();
                    break;
                case LSApplicationConst.NKL_STATE_GET_THUMBNAIL_INFO:
                    // A payload that is not an NkLObjectInfo is skipped without advancing
                    // infoIndex, which also means no further info is requested.
                    if (object instanceof NkLObjectInfo) {
                        imageNames.add(((NkLObjectInfo) object).getFilename());
                        infoIndex++;
                        showImages();
                    }
                    break;
            }
        } catch (RemoteException e) {
            NkLExceptionUtil.log("CameraTopActivity", e);
        }
    }

    /** The checked images of the card go to the phone at their original size. */
    private void transferChosen() {
        ListView list = (ListView) findViewById(R.id.listView_cameraCard);
        ArrayList<NkLObjectHandle> chosen = new ArrayList<>();
        // Rows are indexed like handles: checking rows 0 and 2 of three picks handles 0 and 2.
        for (int i = 0; i < imageNames.size(); i++) {
            if (list.isItemChecked(i)) {
                chosen.add(getObjectHandleList().get(i));
            }
        }
        // Nothing is requested for an empty selection or when no service is bound.
        if (chosen.isEmpty() || backgroundService == null) {
            return;
        }
        try {
            backgroundService.reqStartManualTransfer(chosen, 0, false);
        } catch (RemoteException e) {
            NkLExceptionUtil.log("CameraTopActivity", e);
        }
    }

    private void showImages() {
        // A null handle list counts as 0, so the label shows 0 and no info is requested. The label
        // shows the handle count, not the number of names loaded so far.
        int count = getObjectHandleList() == null ? 0 : getObjectHandleList().size();
        ((TextView) findViewById(R.id.textView_cameraCard)).setText(getString(R.string.IDS_UI_CAMERA_CARD_IMAGES, count));
        imageAdapter.notifyDataSetChanged();
        // Drives the info chain: with 3 handles, infos 0, 1 and 2 are requested in turn, and the
        // call after the third reply stops because 3 is not below 3.
        if (infoIndex < count) {
            getThumbnailInfo(infoIndex);
        }
    }
}
