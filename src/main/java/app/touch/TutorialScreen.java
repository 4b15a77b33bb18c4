/*
 * Tutorial panel that pairs a pager with a page indicator. Each onDurationChanged callback from
 * ValueListener refreshes the indicator and reports an analytics screen for the pager's position.
 * Clicks either open the camera category screen, or clear the notice flag and animate this panel
 * out. The remaining lifecycle and listener callbacks do nothing.
 */
package app.touch;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppGlobals;

import app.tasks.CameraCategoryScreen;

import android.view.View;
import android.widget.RelativeLayout;

import app.ui.navigation.TransitionPanel;
import app.ui.navigation.ValueListener;

import com.belvelia.solreza.cmru.frontend.ui.NklPageControl;
import com.belvelia.solreza.cmru.frontend.ui.NklTutorialPager;

public final class TutorialScreen
extends TransitionPanel
implements ValueListener {
    public NklTutorialPager pager;
    public NklPageControl pageControl;

    public TutorialScreen(int kind) {
        super(kind);
    }

    @Override
    public final void onDurationChanged(int value) {
        this.updatePage();
    }

    /**
     * Clears all four margins of the navigation view's body.
     */
    @Override
    public final void onAttached() {
        ((RelativeLayout.LayoutParams) this.getNavigationView().getBody().getLayoutParams()).setMargins(0, 0, 0, 0);
    }

    @Override
    public final void dismiss() {
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == 2131230956) {
            // Sets AppGlobals.currentScreen first, then opens a new CameraCategoryScreen with
            // transition type 2.
            AppGlobals.currentScreen = "tutorial";
            TransitionPanel screen = new CameraCategoryScreen();
            screen.setTransition(2);
            screen.animateIn();
        } else if (id == 2131231027) {
            // Clears the notice-shown preference, then animates this panel out with transition
            // type 1.
            AppGlobals.appPreferences.clearNoticeShown();
            this.setTransition(1);
            this.animateOut(true);
        }
    }

    public final void updatePage() {
        int pos = this.pager.getPos();
        this.pageControl.setCurrentPage(pos);
        // Positions 0 to 4 map to screen ids 43 to 47, and any other position sends 0.
        int screenId = pos != 0 ? (pos != 1 ? (pos != 2 ? (pos != 3 ? (pos != 4 ? 0 : 47) : 46) : 45) : 44) : 43;
        AnalyticsTracker.sendScreen(screenId);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onTransitionType(int value) {
    }

    @Override
    public final void onOffset(int value) {
    }

    @Override
    public final void onFraction(float fraction) {
    }
}
