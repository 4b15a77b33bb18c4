/*
 * Collects image summaries from a paged camera search. Each non-empty page is appended to images.
 * An empty page marks the end: it finishes the progress, clears the shared detail cache, posts a
 * UiTask of kind 4 and completes the image list callback. An error reports 0 and a cancel reports
 * -1 after failing the progress. The final-response signal disables the dialog's cancel button.
 */
package app.camera.control;

import android.app.Dialog;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindImagesListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraFindImagesErrorCode;

import app.photoviewer.ImageListCallback;
import app.wifi.UiTask;
import dialog.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ImageFindListener extends ICameraFindImagesListener.Stub {
    /**
     * Grows across calls to onCompleted and is never cleared here.
     */
    public final ArrayList images = new ArrayList<>();
    public final CameraServiceHolder owner;

    public ImageFindListener(CameraServiceHolder cameraServiceHolder) {
        this.owner = cameraServiceHolder;
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindImagesListener
    public void onCompleted(List<CameraImageSummary> images) {
        // A null page throws NullPointerException on size().
        if (images.size() != 0) {
            this.images.addAll(images);
            return;
        }
        this.owner.progress.finish();
        Map storage = AppState.imageDetails;
        // Clearing here keeps details cached for an earlier list from being read for the new one.
        storage.clear();
        UiTask ui = new UiTask(this, 4);
        AppState.postToMain(ui);
        ImageListCallback callback = this.owner.imageListCallback;
        // With a null message, DispatchCallback of kind 4 shows no dialog and calls complete(1) on
        // the callback.
        AppState.mainActivity.runCallback(new DispatchCallback(null, callback, false, 4));
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindImagesListener
    public void onError(CameraFindImagesErrorCode error) {
        this.owner.progress.fail();
        this.owner.imageListCallback.complete(0);
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindImagesListener
    public void onReceivedFinalResponse() {
        TextView cancelBtn;
        // Looked up by the tag progress; when no such fragment exists, nothing happens.
        androidx.fragment.app.DialogFragment fragment = (ProgressDialogFragment) AppState.mainActivity.B().D("progress");
        if (fragment != null) {
            Dialog dialog = fragment.getDialog();
            // view id of the dialog's cancel button
            if (dialog == null || (cancelBtn = (TextView) dialog.findViewById(2131231892)) == null) {
                cancelBtn = null;
            }
            if (cancelBtn != null) {
                cancelBtn.setEnabled(false);
            }
        }
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraFindImagesListener
    public void onCancel() {
        this.owner.progress.fail();
        this.owner.imageListCallback.complete(-1);
    }
}
