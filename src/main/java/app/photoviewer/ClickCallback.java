/*
 * Handles a dialog or button result by branching on kind, and acts only when the option is 1. Kind
 * 0 treats target as an ImageBrowserPage and payload as a list of camera image summaries: an empty
 * list, or one holding only videos, ends in a posted ListAction(page, 1), while a mixed list opens
 * an action sheet whose choice goes to ActionRunner. Every other kind treats target as a
 * CameraMainView and index as a view id, and either reveals the info panel with an animation or
 * forwards the payload View as a click to the page's current view.
 */
package app.photoviewer;

import app.camera.control.ActionRunner;
import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.camera.control.ResultCallback;
import app.ui.navigation.ActionSheetPanel;
import app.ui.navigation.CameraMainView;
import app.ui.navigation.TransitionPanel;
import app.ui.navigation.ValueAnimationListener;

import android.animation.ValueAnimator;
import android.view.View;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;

import java.util.ArrayList;

public final class ClickCallback implements ResultCallback {

    /**
     * Selects the branch in onResult: 0 for the image browser, any other value for the camera main
     * view.
     */
    public final int kind;
    public final TransitionPanel target;
    /**
     * In kind 0 it is compared with the list size to set pendingLoad; in other kinds it is the id
     * of the clicked view.
     */
    public final int index;
    public final Object payload;

    public ClickCallback(final TransitionPanel target, final int index, final Object payload, final int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void onResult(final int option) {
        final Object data = this.payload;
        final int code = this.index;
        final TransitionPanel panel = this.target;

        switch (this.kind) {
            case 0:
                final ImageBrowserPage bp = (ImageBrowserPage) panel;
                // Only option 1 marks the browser busy and disables its footer; any other result
                // leaves both as they were.
                if (option == 1) {
                    AppState.busy = true;
                    AppState.setViewEnabled(bp.footerView, false);
                    final ArrayList<?> all = (ArrayList<?>) data;
                    // pendingLoad is true when index and list size differ; for example, index 20
                    // with 12 summaries gives true, and index 12 gives false.
                    bp.pendingLoad = (code != all.size());
                    AppState.busy = false;
                    if (all.size() == 0) {
                        AppState.postToUi(new ListAction(bp, 1));
                    } else {
                        // The list is known to be non-empty here, so onlyVideos stays true only if
                        // every summary is a VIDEO.
                        boolean onlyVideos = true;
                        for (CameraImageSummary s : (ArrayList<CameraImageSummary>) all) {
                            if (s.getImageType() != CameraImageType.VIDEO) onlyVideos = false;
                        }
                        // All-video selections skip the action sheet: their types are updated,
                        // original-size images are requested from the camera repository and the
                        // list action is posted.
                        if (onlyVideos) {
                            bp.updateImageTypes(all, true);
                            AppState.cameraRepo.receiveImages(all, CameraReceiveImageSize.IMAGE_ORIGINAL);
                            AppState.postToUi(new ListAction(bp, 1));
                        } else {
                            // Builds two items, or three when uploads are enabled, with the first
                            // and last always in this order; ActionRunner receives the same items
                            // and summaries, with kind 4.
                            ArrayList<ActionSheetPanel.ActionItem> actions = new ArrayList<>();
                            actions.add(new ActionSheetPanel.ActionItem(AppState.activity.getString(R.string.CMN_35), true, false, false));
                            if (AppState.cameraRepo.isUploadEnabled())
                                actions.add(new ActionSheetPanel.ActionItem(AppState.activity.getString(R.string.CMN_51), true, false, false));
                            actions.add(new ActionSheetPanel.ActionItem(AppState.activity.getString(R.string.CMN_30), true, false, false));
                            AppState.showActionSheet(actions, AppState.activity.getString(R.string.WiFi_Dlg_Title_1), new ActionRunner(bp, actions, all, 4));
                        }
                    }
                }
                return;

            default:
                final CameraMainView page = (CameraMainView) panel;
                if (option == 1) {
                    // A close_btn result acts only while the info panel is hidden, so a repeated
                    // result does not log or animate again.
                    if (code == R.id.close_btn) {
                        View ip = page.infoPanel;
                        if (ip.getVisibility() != View.VISIBLE) {
                            ip.setVisibility(View.VISIBLE);
                            AnalyticsTracker.logEvent1(AppState.activity.getCameraTab().getTabScreenCode(), AppState.activity.getCameraTab().getTabAnalyticsId(), AnalyticsTracker.TrackedButton.MENU_BTN, 35);
                            if (!AppState.cameraRepo.isRemoteMode()) page.contentPanel.setVisibility(View.VISIBLE);
                            AppState.busy = false;
                            // A 300 ms animation with the shared decelerate interpolator feeds
                            // each frame to ValueAnimationListener(page, 1).
                            ValueAnimator a = ValueAnimator.ofFloat(1.0f);
                            a.setDuration(300L);
                            a.setInterpolator(AppState.decelerateInterpolator);
                            a.addUpdateListener(new ValueAnimationListener(page, 1));
                            a.start();
                        }
                    } else {
                        // Any other id passes the payload, cast to View, to the page's current
                        // view; nothing happens when no view is current.
                        TransitionPanel current = page.getCurrentView();
                        if (current != null) current.onClick((View) data);
                    }
                }
        }
    }
}
