/*
 * Runnable with three modes chosen by kind: 0 sets a view's visibility, 1 shows or hides an image
 * browser's progress dialog, and any other kind starts a device image load for a gallery page. The
 * load path claims the page by setting its dirty flag, polling every 100 ms and giving up if
 * shutdown begins. Before posting a DeviceImageLoadTask, it reports 0 to a ThumbnailLoadCallback
 * if shutdown has started or required permissions are missing.
 */
package app.camera.control;

import android.view.View;

import app.photoviewer.GalleryPage;
import app.photoviewer.ImageBrowserPage;
import app.photoviewer.ThumbnailLoadCallback;

public final class ViewVisibilityTask implements Runnable {
    public final int kind;
    public final View view;
    public final boolean visible;
    public ViewVisibilityTask(int kind, View view, boolean visible) {
        this.kind = kind;
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                AppState.setViewVisible(this.view, this.visible);
                return;
            }
            case 1: {
                ((ImageBrowserPage)this.view).showProgressDialog(this.visible);
                return;
            }
            default:
        }
        GalleryPage galleryPage = (GalleryPage)this.view;
        boolean bl = this.visible;
        if (AppState.shuttingDown) {
            return;
        }
        // wait until the previous load has finished
        while (true) {
            synchronized (galleryPage) {
                // The test and the set happen inside one synchronized block, so two tasks cannot
                // both see the flag clear and both claim the page.
                if (!galleryPage.dirty) {
                    galleryPage.dirty = true;
                    break;
                }
            }
            if (AppState.shuttingDown) {
                return;
            }
            // The lock is released before sleeping, so the current holder can clear the flag in
            // the meantime.
            AppState.waitMillis(100);
        }
        CameraServiceHolder cameraServiceHolder = AppState.cameraController;
        ThumbnailLoadCallback thumbnailLoadCallback = new ThumbnailLoadCallback(galleryPage, 0);
        cameraServiceHolder.getClass();
        if (AppState.shuttingDown) {
            // Shutdown or missing permissions end the load through the callback with 0, not by a
            // plain return.
            thumbnailLoadCallback.onResult(0);
            return;
        }
        AppState.appContext.getClass();
        if (!AppDelegate.PermissionHelper.hasPermissions(AppState.appContext, AppDelegate.PermissionHelper.requiredPermissions)) {
            thumbnailLoadCallback.onResult(0);
            return;
        }
        AppState.postTask(new DeviceImageLoadTask(cameraServiceHolder, thumbnailLoadCallback, bl, 1));
    }
}
