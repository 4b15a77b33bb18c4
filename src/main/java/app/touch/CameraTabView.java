/*
 * Runs a four-step tutorial overlay on top of a camera page. setPage hides every step-specific
 * view and updates the "n/4" counter. It then places a highlight or icon over a target view found
 * through locateTarget and calls showBubble with a position in dp and an arrow direction.
 * showBubble animates the bubble in with taps disabled, and ShowTapListener re-enables them and
 * shows the tap hint when the animation ends. Reaching page 4 calls hide, which fades the overlay
 * out, marks the tutorial as not showing, removes the view and runs the next main step task.
 * AppState.tutorialTapEnabled is the flag toggled along this path.
 */
package app.touch;

import app.camera.control.AppDelegate;
import app.camera.control.AppState;
import app.camera.control.AppPreferences;
import app.camera.control.CameraConnectionState2;
import app.camera.control.MainActivityStepTask;

import app.camera.ui.TabSelectListener;

import app.tasks.CameraPage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.navigation.TransitionPanel;

import anim.AnimatorListenerBase;
import app.log.AppLogger;
import app.prefs.PreferenceHelper;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBleConnectionState;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;

@SuppressLint(value="ViewConstructor")
public final class CameraTabView
extends TransitionPanel {
    /**
     * Current tutorial step, 0 to 3; a value of 4 or more closes the tutorial.
     */
    public int page;
    /**
     * The camera page whose views the tutorial points at.
     */
    public CameraPage host;
    public TabSelectListener controller;
    public View bubble;
    public View tapHint;
    public View upArrow;
    public View downArrow;
    public TextView bubbleText;
    public View iconView;
    public View highlightView;
    public View page2Frame;
    public View page3Frame;
    public TextView titleText;

    public CameraTabView(int tabKind) {
        super(tabKind);
    }

    /**
     * Writes the target's position relative to this view into xy; for example, a target at (300,
     * 500) in the window with this view at (0, 100) gives (300, 400). Returns false and leaves xy
     * unchanged when the target is null.
     */
    public final boolean locateTarget(View target, int[] xy) {
        if (target == null) {
            AppLogger.warn("can't find target view.");
            return false;
        }
        int[] hostOrigin = new int[2];
        this.getLocationInWindow(hostOrigin);
        target.getLocationInWindow(xy);
        xy[0] = xy[0] - hostOrigin[0];
        xy[1] = xy[1] - hostOrigin[1];
        return true;
    }

    @Override
    public final void hide() {
        // Taps stay disabled until the fade-out finishes.
        AppState.tutorialTapEnabled = false;
        this.setTapVisible(false);
        this.bubble.setVisibility(8);
        this.controller.onTabSelected(1);
        ObjectAnimator hidden = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0f, 0.0f});
        AnimatorSet forward = new AnimatorSet();
        forward.playTogether(hidden);
        forward.setDuration(200L);
        forward.setInterpolator(AppState.interpolator);
        forward.addListener(new AnimatorListenerBase() {

            @Override
            public final void onAnimationEnd(Animator animator) {
                AppState.tutorialTapEnabled = true;
                AppPreferences preferences = AppState.appPreferences;
                preferences.tutorialShowing = false;
                // Also stores false under preference key "6" in preferences.store.
                PreferenceHelper.putBoolean(preferences.store, "6", false);
                View view = CameraTabView.this;
                ViewGroup vg = (ViewGroup) view.getParent();
                // Removal and the follow-up step task happen only if the view still has a parent.
                if (vg != null) {
                    vg.removeView(view);
                    AppDelegate appDelegate = AppState.appDelegate;
                    AppState.runTask(new MainActivityStepTask(appDelegate, 5));
                }
            }
        });
        forward.start();
    }

    /**
     * Visible shows the hint and starts an animation loaded from resources; otherwise the
     * animation is cleared and the hint set to GONE.
     */
    private void setTapVisible(boolean visible) {
        View tapHint = this.tapHint;
        if (visible) {
            tapHint.setVisibility(0);
            tapHint.startAnimation(AnimationUtils.loadAnimation(AppState.appDelegate, 2130772017));
        } else {
            tapHint.clearAnimation();
            tapHint.setVisibility(8);
        }
    }

    /**
     * Static entry point that ShowTapListener uses to reach the private setTapVisible.
     */
    public static void showTapHint(CameraTabView cameraTabView) {
        cameraTabView.setTapVisible(true);
    }

    public void setPage(int newPage) {
        this.page = newPage;
        // Every step-specific view is hidden first, so only the current step's view is shown
        // below.
        this.iconView.setVisibility(8);
        this.highlightView.setVisibility(8);
        this.page2Frame.setVisibility(8);
        this.page3Frame.setVisibility(8);
        if (newPage >= 4) {
            this.hide();
            return;
        }
        // The counter is 1-based; for example, page 0 shows "1/4".
        AppState.appDelegate.getCurrentPanel().getNavigationView().setTutorialText((newPage + 1) + "/4");
        if (newPage == 0) {
            int[] loc = new int[2];
            if (this.locateTarget(this.host.findViewById(2131232051), loc)) {
                // A negative x is corrected by subtracting the host's window x once more.
                if (loc[0] < 0) {
                    int[] root = new int[2];
                    this.host.getLocationInWindow(root);
                    loc[0] = loc[0] - root[0];
                }
                int y = loc[1];
                int x = loc[0];
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) this.highlightView.getLayoutParams();
                margins.topMargin = y;
                margins.leftMargin = x;
                this.highlightView.setLayoutParams(margins);
            }
            int textId = 2131821436;
            String text = AppState.appDelegate.getString(textId);
            // The distance from the target's top to the parent's bottom, in dp, becomes the
            // bubble's bottom margin because this step uses a downward arrow; for example, parent
            // height 2000, target y 1600 and density 2.5 give 160. If the target was not found,
            // loc stays (0, 0). The parent must be a TransitionPanel.
            int bubblePos2 = (int) ((float) (((TransitionPanel) this.getParent()).getHeight() - loc[1]) / AppState.density);
            // The arrow goes at half the screen width, converted to dp.
            int bubblePos3 = (int) ((float) (AppState.screenSize.x / 2) / AppState.density);
            // The title color depends on whether an active camera exists, and the title text on
            // whether cameraStatus is enabled.
            int colorId = AppState.getActiveCamera() != null ? 2131034405 : 2131034129;
            int color = AppState.appDelegate.getColor(colorId);
            this.titleText.setTextColor(color);
            int titleId = AppState.cameraStatus.isEnabled() ? 2131820896 : 2131820894;
            TextView textView = this.titleText;
            Context context = AppState.appDelegate;
            textView.setText(context.getString(titleId));
            this.highlightView.setVisibility(0);
            this.showBubble(bubblePos2, bubblePos3, text, false);
        } else if (newPage == 1) {
            int[] loc = new int[2];
            if (this.locateTarget(this.host.findViewById(2131230957), loc)) {
                int y = loc[1];
                int x = loc[0];
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) this.iconView.getLayoutParams();
                margins.topMargin = y;
                margins.leftMargin = x;
                this.iconView.setLayoutParams(margins);
            }
            int textId = 2131821435;
            String text = AppState.appDelegate.getString(textId);
            // The bubble starts just below the icon, at target y plus icon height converted to dp,
            // with an upward arrow at 40 dp.
            int bubblePos4 = (int) ((float) (loc[1] + this.iconView.getLayoutParams().height) / AppState.density);
            int imageResource;
            // The icon is chosen by connection state, checked in this order: Wi-Fi PTP, then PTP
            // BTC or BLE connected, then BLE NOT_CONNECTED against any other state.
            if (CameraConnectionState2.ptpState == CameraPtpConnectionState.WIFI) {
                imageResource = 2131165688;
            } else if (CameraConnectionState2.ptpState == CameraPtpConnectionState.BTC
                    || CameraConnectionState2.bleState == CameraBleConnectionState.CONNECTED) {
                imageResource = 2131165682;
            } else {
                imageResource = CameraConnectionState2.bleState == CameraBleConnectionState.NOT_CONNECTED ? 2131165685 : 2131165679;
            }
            ((ImageView) this.iconView).setImageResource(imageResource);
            this.iconView.setVisibility(0);
            this.showBubble(bubblePos4, 40, text, true);
        } else if (newPage == 2) {
            int textId = 2131821437;
            String text = AppState.appDelegate.getString(textId);
            int bubblePos = (int) ((float) (AppState.screenSize.x / 2) / AppState.density);
            this.page2Frame.setVisibility(0);
            // Steps 2 and 3 use a fixed 46 dp top margin with an upward arrow, placed at half and
            // at one sixth of the screen width.
            this.showBubble(46, bubblePos, text, true);
        } else if (newPage == 3) {
            int textId = 2131821438;
            String text = AppState.appDelegate.getString(textId);
            int bubblePos = (int) ((float) (AppState.screenSize.x / 6) / AppState.density);
            this.page3Frame.setVisibility(0);
            this.showBubble(46, bubblePos, text, true);
        }
    }

    /**
     * topDp is the top margin for an upward arrow and the bottom margin for a downward one, and
     * arrowXdp is the arrow's horizontal position; both are in dp and multiplied by
     * AppState.density here.
     */
    public final void showBubble(int topDp, int arrowXdp, String text, boolean arrowUp) {
        // Taps stay off until ShowTapListener runs at the end of the entrance animation.
        AppState.tutorialTapEnabled = false;
        this.setTapVisible(false);
        View bubble = this.bubble;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        // Top and bottom margins are cleared first, so a margin left by an earlier step in the
        // other direction does not remain.
        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
        bubble.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
        bubble.setLayoutParams(params);
        View up = this.upArrow;
        up.setVisibility(8);
        View down = this.downArrow;
        down.setVisibility(8);
        bubble.setVisibility(0);
        params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        // Rule 12 is removed here and added back only for the downward arrow, which anchors that
        // bubble by its bottom.
        params.removeRule(12);
        this.bubbleText.setText(text);
        if (arrowUp) {
            // The arrow is placed 11 dp left of arrowXdp; for example, arrowXdp 40 at density 2
            // gives 58 px.
            AppState.positionView(up, (int) ((float) (arrowXdp - 11) * AppState.density));
            up.setVisibility(0);
            int boldink = (int) ((float) topDp * AppState.density);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
            lp.setMargins(lp.leftMargin, boldink, lp.rightMargin, lp.bottomMargin);
            bubble.setLayoutParams(lp);
            // Pivot x is the screen width minus the arrow x in px, and pivot y is the top, next to
            // the upward arrow.
            bubble.setPivotX((float) AppState.screenSize.x - (float) arrowXdp * AppState.density);
            bubble.setPivotY(0.0f);
        } else {
            AppState.positionView(down, (int) ((float) (arrowXdp - 11) * AppState.density));
            down.setVisibility(0);
            int boldink2 = (int) ((float) topDp * AppState.density);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, boldink2);
            bubble.setLayoutParams(lp);
            params.addRule(12);
            bubble.setPivotX((float) AppState.screenSize.x - (float) arrowXdp * AppState.density);
            // Pivot y is the bubble's bottom edge, next to the downward arrow.
            bubble.setPivotY((float) bubble.getHeight());
        }
        // The bubble scales up from 0.8 and fades in from 0 to full over 200 ms.
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(bubble, "scaleX", new float[]{0.8f, 1.0f});
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(bubble, "scaleY", new float[]{0.8f, 1.0f});
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(bubble, "alpha", new float[]{0.0f, 1.0f});
        AnimatorSet forward = new AnimatorSet();
        forward.playTogether(animScaleX, animScaleY, animAlpha);
        forward.setDuration(200L);
        forward.setInterpolator(AppState.interpolator);
        forward.addListener(new ShowTapListener(this));
        forward.start();
    }
}
