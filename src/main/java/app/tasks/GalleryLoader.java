/*
 * Runnable with two modes set by its constructor. Page mode asks the camera service for the type
 * of each listed image one at a time, waiting on a fresh latch per image. It then hides the page's
 * loading view, requests the collected images, and posts auth step 13 for the page. The other mode
 * passes the code and value to the target's b.a.
 */
package app.tasks;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.logging.AppLogger;

import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class GalleryLoader implements Runnable {

    /**
     * 0 selects page mode and 1 the other; run() treats any value but 0 as the second mode.
     */
    public final int kind;
    public final Object payload;
    public final Serializable data;
    /**
     * In page mode -1 requests original size and any other value 2MP; in the other mode it is
     * passed through unchanged.
     */
    public final int sizeCode;

    public GalleryLoader(CameraPage page, int[] imageIds, int code) {
        kind = 0;
        payload = page;
        data = imageIds;
        sizeCode = code;
    }

    public GalleryLoader(androidx.profileinstaller.b_2 target, int code, Serializable value) {
        kind = 1;
        payload = target;
        sizeCode = code;
        data = value;
    }

    @Override
    public final void run() {
        Serializable value = data;
        int code = sizeCode;
        Object target = payload;
        switch (kind) {
            case 0: {
                CameraPage page = (CameraPage) target;
                ArrayList<CameraImageSummary> list = new ArrayList<>();
                int[] imageIds = (int[]) value;
                int length = imageIds.length;
                int i = 0;
                // fetch the type of each image one by one, waiting for each answer
                while (i < length) {
                    int imageId = imageIds[i];
                    // A new latch per image keeps the requests serial: the next request is not
                    // sent until this one's callback or a failure path counts the latch down.
                    CountDownLatch latch = new CountDownLatch(1);
                    CameraServiceHolder holder = AppState.cameraService;
                    // The request summary carries the UNDEFINED type; the callback builds its own
                    // summary from the type the camera reports.
                    CameraImageSummary summary = new CameraImageSummary(imageId, CameraImageType.UNDEFINED);
                    GalleryImageDetailCallback callback = new GalleryImageDetailCallback(list, imageId, latch);
                    ICameraService service = holder.service;
                    // With no service bound, or when the call fails, the latch is released at
                    // once so the await below does not block.
                    if (service != null) {
                        try {
                            service.getCameraImageDetail(summary, callback);
                        } catch (RemoteException e) {
                            AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
                            AppLogger.logException(e, "getCameraImageDetail() RemoteException");
                            latch.countDown();
                        }
                    } else {
                        latch.countDown();
                    }
                    try {
                        // Waits without a timeout until the callback or a failure path counts
                        // down.
                        latch.await();
                        i++;
                        continue;
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop early, and the images gathered so far are
                        // still requested below.
                        AppLogger.logException(e, "startGallery4() InterruptedException");
                    }
                    break;
                }
                // Runs after normal and interrupted loops alike. For ids {5, 9}, where the detail
                // for 9 fails, the list holds only the summary for 5, and only that image is
                // requested.
                AppState.setViewVisible(page.loadingFlag, false);
                if (code == -1) {
                    AppState.cameraService.receiveImages(list, CameraReceiveImageSize.IMAGE_ORIGINAL);
                } else {
                    AppState.cameraService.receiveImages(list, CameraReceiveImageSize.IMAGE_2MP);
                }
                AppState.post(new AuthController(page, 13));
                break;
            }
            default: {
                ((androidx.profileinstaller.b_2) target).b.a(code, value);
                break;
            }
        }
    }
}
