/*
 * Runs background or UI work for the camera tab screen, chosen by mode: connecting over Wi-Fi
 * Direct, refreshing pages or the toolbar, building the top tab overlay, and gathering the images
 * waiting for automatic transfer. Camera service calls go through AppState.cameraServiceHolder,
 * and a null service or a RemoteException ends that call without retrying. The auto-transfer mode
 * blocks its thread on a CountDownLatch for each waiting image handle, and the connect and
 * camera-refresh modes sleep before acting.
 */
package app.camera.control;

import app.camera.ui.CameraTabScreen;
import app.camera.ui.CameraTabScreen.ImageSummaryCollector;
import app.camera.ui.TabSelectListener;
import app.camera.view.CameraTabView;
import app.camera.view.TouchListener;
import app.cloud.CloudTabPage;
import app.logging.AppLogger;
import app.tasks.CameraPage;

import android.os.RemoteException;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiDirectConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiDirectConnectErrorCode;
import com.belvelia.solreza.cmru.frontend.ui.NklTabPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class CameraWorkerTask implements Runnable {
    public final CameraTabScreen controller;
    /**
     * Selects the branch in run: 0 refreshes the cloud tab, 1 refreshes the camera page after a
     * delay, 2 runs auto-transfer, 3 builds the overlay, 4 refreshes the toolbar, and any other
     * value starts a Wi-Fi Direct connection.
     */
    public final int mode;

    public CameraWorkerTask(CameraTabScreen cameraTabScreen, int n) {
        this.mode = n;
        this.controller = cameraTabScreen;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                CameraTabScreen screen = this.controller;
                try {
                    // The 250 ms pause delays the connect attempt; an interrupt is only printed,
                    // and the connect still goes ahead.
                    Thread.sleep(250L);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                if (CameraServiceHolder.isServiceBound()) {
                    int n = CameraConnectionState2.statusCode;
                    // The shared status is set to CONNECTING before the request is made, and it is
                    // set even when the holder's service turns out to be null.
                    CameraConnectionState2.connectStatus = CameraConnectionState2.ConnectResult.CONNECTING;
                    CameraServiceHolder holder = AppState.cameraServiceHolder;
                    ICameraWiFiDirectConnectResultListener listener = screen.wifiDirectConnectListener;
                    try {
                        ICameraService service = holder.service;
                        if (service == null) {
                            // With no service in the holder, the listener still gets a result,
                            // CANCEL, through the same callback a real connect attempt would use.
                            listener.onError(CameraWiFiDirectConnectErrorCode.CANCEL);
                        } else {
                            service.connectByWiFiDirect(listener);
                        }
                    } catch (RemoteException remoteException) {
                        AccelerateInterpolator interpolator = AppState.interpolator;
                    }
                }
                return;
            }
            case 3: {
                CameraTabScreen.TabType tabType = CameraTabScreen.TabType.CAMERA_TOP;
                CameraTabScreen screen = this.controller;
                screen.setTab(tabType);
                CameraPage currentItem = (CameraPage)screen.tabPager.getCurrentItem();
                TabSelectListener tabSelectListener = new TabSelectListener(screen, 1);
                CameraTabView tabView = new CameraTabView(2131427594);
                tabView.page = currentItem;
                tabView.position = 0;
                tabView.listener = tabSelectListener;
                tabView.cameraItem = tabView.findViewById(2131232057);
                tabView.galleryItem = tabView.findViewById(2131232059);
                tabView.cloudItem = tabView.findViewById(2131232058);
                tabView.labelView = (TextView)tabView.findViewById(2131231416);
                tabView.dividerView = tabView.findViewById(2131232160);
                tabView.leftFrame = tabView.findViewById(2131232129);
                tabView.rightFrame = tabView.findViewById(2131232130);
                View view = tabView.findViewById(2131232131);
                tabView.leftPanel = view;
                // The panels are sized from the screen width only: a width of 1080 px gives a 360
                // by 360 left panel and a 720 by 360 right panel.
                AppState.applyWidth(view, AppState.screenSize.x / 3);
                AppState.applyHeight(view, AppState.screenSize.x / 3);
                View view1 = tabView.findViewById(2131232132);
                tabView.rightPanel = view1;
                AppState.applyWidth(view1, AppState.screenSize.x * 2 / 3);
                AppState.applyHeight(view1, AppState.screenSize.x / 3);
                tabView.subLabel = (TextView)tabView.findViewById(2131231483);
                tabView.setOnTouchListener(new TouchListener(tabView, 0));
                // The overlay is stored on the screen before it is added and set to page 0, and
                // the toolbar is refreshed only after the overlay is in place.
                screen.overlay = tabView;
                screen.addView(tabView);
                screen.overlay.setPage(0);
                screen.refreshToolbar();
                return;
            }
            case 4: {
                this.controller.refreshToolbar();
                return;
            }
            case 2: {
                CameraTabScreen screen = this.controller;
                CameraConnectionMode cameraConnectionMode = CameraConnectionState2.connectionMode;
                CameraConnectionMode stationMode = CameraConnectionMode.WIFI_STATION;
                int[] waitList = null;
                List<CameraImageType> imageTypes;
                // Station mode reads the station wait list and accepts JPEG and HEIF stills; any
                // other mode reads the WMU list and accepts JPEG only.
                if (cameraConnectionMode == stationMode) {
                    ICameraService service = AppState.cameraServiceHolder.service;
                    if (service != null) {
                        try {
                            waitList = service.getWiFiStationAutoTransferWaitList();
                        } catch (RemoteException remoteException) {
                            AccelerateInterpolator interpolator = AppState.interpolator;
                        }
                    }
                    // This accepted-type list is given to every collector, along with the shared
                    // summaries list.
                    imageTypes = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(CameraImageType.STILL_JPEG, CameraImageType.STILL_HEIF)));
                } else {
                    ICameraService service = AppState.cameraServiceHolder.service;
                    if (service != null) {
                        try {
                            waitList = service.getWmuAutoTransferWaitList();
                        } catch (RemoteException remoteException) {
                            AccelerateInterpolator interpolator = AppState.interpolator;
                        }
                    }
                    imageTypes = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(CameraImageType.STILL_JPEG)));
                }
                // A null list (from a null service or a failed call) and an empty list both skip
                // to clearing the prepare flag.
                if (waitList != null && waitList.length > 0) {
                    ArrayList<CameraImageSummary> summaries = new ArrayList<>();
                    int length = waitList.length;
                    int index = 0;
                    while (index < length) {
                        int handle = waitList[index];
                        CountDownLatch latch = new CountDownLatch(1);
                        CameraServiceHolder holder = AppState.cameraServiceHolder;
                        CameraImageType cameraImageType = CameraImageType.UNDEFINED;
                        // Each request passes a summary that holds only the handle and the
                        // UNDEFINED type, and each collector shares the summaries list and gets
                        // its own latch.
                        CameraImageSummary summary = new CameraImageSummary(handle, cameraImageType);
                        ImageSummaryCollector collector = new ImageSummaryCollector(imageTypes, summaries, handle, latch);
                        ICameraService service = holder.service;
                        // If the service is missing or the call fails, the latch is counted down
                        // here so the loop moves on to the next handle.
                        if (service != null) {
                            try {
                                service.getCameraImageDetail(summary, collector);
                            } catch (RemoteException remoteException) {
                                AccelerateInterpolator interpolator = AppState.interpolator;
                                latch.countDown();
                            }
                        } else {
                            latch.countDown();
                        }
                        try {
                            // Handles are processed one at a time: the next request is not sent
                            // until this latch has been counted down.
                            latch.await();
                            ++index;
                            continue;
                        } catch (InterruptedException interruptedException) {
                            // An interrupt logs the error and stops the loop, but the summaries
                            // gathered so far are still sent for receiving.
                            AppLogger.logError(interruptedException, "wifiAutoTransfer() InterruptedException");
                        }
                        break;
                    }
                    if (!summaries.isEmpty()) {
                        // Collected images are received at the 2MP size, and the prepare flag is
                        // not cleared on this path.
                        AppState.cameraServiceHolder.startReceive(summaries, CameraReceiveImageSize.IMAGE_2MP);
                        return;
                    }
                    // With nothing collected, the prepare flag is cleared while holding the
                    // screen's monitor, the same lock other synchronized code on the screen uses.
                    synchronized (screen) {
                        screen.setIsWifiAutoTransferPrepare(false);
                    }
                    return;
                }
                synchronized (screen) {
                    screen.setIsWifiAutoTransferPrepare(false);
                }
                return;
            }
            case 1: {
                try {
                    // The 500 ms pause comes before the camera page refresh; an interrupt is only
                    // printed, and the refresh still runs.
                    Thread.sleep(500L);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                this.controller.refreshCameraPage();
                return;
            }
            case 0: 
        }
        NklTabPager pager = this.controller.tabPager;
        // Page index 2 is treated as the cloud tab, and the refresh is skipped only when the pager
        // has no pages.
        if (pager.pages.size() == 0) return;
        ((CloudTabPage)pager.pages.get(2)).refresh();
    }
}
