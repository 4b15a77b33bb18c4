/*
 * Collects a thumbnail that the camera service sends in chunks and hands it to the pager for one
 * holder. Chunks are appended to jpegBuffer as they arrive. onComplete decodes the whole buffer,
 * while onError sends null so the pager shows its failure image and still moves its load queue on.
 * Each instance serves one request, since the buffer is never reset.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ISmartDeviceGetThumbnailListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.JunoResultCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

// Thumbnail callback from camera
public final class ThumbnailCallback extends ISmartDeviceGetThumbnailListener.Stub {
    public final PhotoLoadTask parentTask;
    public final ByteArrayOutputStream jpegBuffer = new ByteArrayOutputStream();

    public ThumbnailCallback(PhotoLoadTask parent) {
        this.parentTask = parent;
    }

    @Override
    public void onReceiveData(byte[] data) {
        // Appends each chunk in arrival order, and the buffer grows as needed.
        jpegBuffer.write(data, 0, data.length);
    }

    @Override
    public void onError(JunoResultCode p_1) throws RemoteException {
        try {
            jpegBuffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        parentTask.pager.showBitmap(parentTask.holder, null, 0);
    }

    @Override
    public void onComplete() {
        // Get thumbnail
        byte[] thumbnail = jpegBuffer.toByteArray();

        try {
            // Closing a ByteArrayOutputStream has no effect, so the bytes already taken stay
            // valid.
            jpegBuffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decode the received data into a Bitmap
        Bitmap bmp;
        try {
            if (thumbnail != null) {
                // decodeByteArray returns null for data it cannot decode, which showBitmap treats
                // like a failed load.
                bmp = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
            } else {
                bmp = null;
            }
        } catch (OutOfMemoryError e) {
            bmp = null;
        }

        parentTask.pager.showBitmap(parentTask.holder, bmp, 0);
    }
}
