/*
 * Runs one of two PhotoDetailView jobs chosen by kind. Kind 0 takes the summary at the pager's
 * position and, when one exists, posts DeferredBooleanUpdate(kind 0) with it to the UI thread;
 * every other kind clears the caption text and the bar title.
 */
package app.photoviewer;

import app.camera.control.AppState;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;

import java.util.ArrayList;

public final class UiRunnable implements Runnable {

    public final int kind;
    public final PhotoDetailView view;

    public UiRunnable(final PhotoDetailView view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final PhotoDetailView ctx = this.view;
                final ArrayList<SmartDeviceImageSummary> result = new ArrayList<>();
                final SmartDeviceImageSummary item = AppState.getSummary(ctx.pager.getPos());
                if (item != null) {
                    result.add(item);
                }
                // busy is set even when no summary is found and nothing is posted.
                AppState.busy = true;
                if (result.size() != 0) {
                    AppState.postToUi(new DeferredBooleanUpdate(ctx, result, 0));
                }
                break;
            default:
                final PhotoDetailView target = this.view;
                target.detailText.setText("");
                target.setBarTitle("");
        }
    }
}
