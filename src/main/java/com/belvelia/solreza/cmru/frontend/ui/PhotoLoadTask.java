/*
 * Loads the bitmap for one queued holder on a background thread and picks a source by image type.
 * JPEG images are decoded from their URI, and videos use a loaded video thumbnail. RAW images ask
 * the camera service for a thumbnail, while HLG RAW and HEIF images get the cannot-play
 * placeholder with a marking overlay. Each handled branch passes its result to the pager's
 * showBitmap, directly or through ThumbnailCallback, and that call advances the pager's load
 * queue.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.resources.BitmapUtils;
import app.ui.navigation.SmartDeviceImageHolder;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;

// Task class to load photos
public final class PhotoLoadTask implements Runnable {
    public final NklDevicePhotoPager pager;
    public final SmartDeviceImageHolder holder;

    public PhotoLoadTask(NklDevicePhotoPager pager, SmartDeviceImageHolder holder) {
        this.pager = pager;
        this.holder = holder;
    }

    public final void run() {
        if (holder.imageSummary.getImageType() == SmartDeviceImageType.STILL_JPEG) {
            Bitmap bmp = BitmapUtils.decodeSampledUri(holder.imageSummary.getUri(), true);
            // A null bitmap from a failed decode is passed on too, and showBitmap then shows the
            // failure image.
            pager.showBitmap(holder, bmp, 0);
        } else if (holder.imageSummary.getImageType() == SmartDeviceImageType.VIDEO) {
            Bitmap bmp = BitmapUtils.loadVideoThumbnail(holder.imageSummary.getUri(), true);
            pager.showBitmap(holder, bmp, 0);
        } else if (holder.imageSummary.getImageType() == SmartDeviceImageType.STILL_RAW) {
            // Processing RAW files
            if (holder.imageSummary.getIsHLG()) {
                // HLG images are not displayed; show placeholder with HLG overlay
                Bitmap notsup = null;

                try {
                    // If this decode runs out of memory, null is passed on, and showBitmap tries
                    // the same placeholder again and marks the page as failed.
                    notsup = BitmapFactory.decodeResource(AppState.activity.getResources(), R.drawable.image_cannot_play);
                } catch (OutOfMemoryError e) {
                    // Not enough memory; show no image
                }
                pager.showBitmap(holder, notsup, R.drawable.overlay_onlyhlg);
            } else {
                // Otherwise, get the thumbnail from the camera via callback
                AppState.cameraService.getThumbnail(holder.imageSummary, new ThumbnailCallback((this)));

            }
        } else if (holder.imageSummary.getImageType() == SmartDeviceImageType.STILL_HEIF) {
            // Cannot display HEIF
            Bitmap notsup = null;

            try {
                notsup = BitmapFactory.decodeResource(AppState.activity.getResources(), R.drawable.image_cannot_play);
            } catch (OutOfMemoryError e) {
                // Not enough memory; show no image
            }

            pager.showBitmap(holder, notsup, R.drawable.overlay_heif);

        }
    }
}
