/*
 * Drives per-frame slide animations for two screens, picked by kind: kinds 0 and 1 move the
 * shooting screen's program-mode button and its lower panels apart or back together, and any other
 * kind shifts the gallery page's bottom bar and lists through their bottom margins. Each frame
 * reads the animator's float value as progress and places the views from it directly, so no state
 * is kept between frames. When progress reaches exactly 1.0, the shared AppState.liveViewReady
 * flag is set; in kinds 0 and 1 this happens only if notifyOnEnd is true.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.photoviewer.GalleryPage;
import app.ui.navigation.TransitionPanel;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.belvelia.solreza.cmru.frontend.ui.NklScrollBar;
import com.belvelia.solreza.cmru.frontend.ui.NklStickyListView;

public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Picks the branch and so also fixes which cast of target each frame performs, so kind must
     * match the panel's real type.
     */
    public final int kind;
    public final TransitionPanel target;
    /**
     * In kinds 0 and 1 this decides whether liveViewReady is set at the end; in the gallery branch
     * it picks the direction of the slide instead.
     */
    public final boolean notifyOnEnd;

    public AnimationUpdater(TransitionPanel target, boolean notifyOnEnd, int kind) {
        this.kind = kind;
        this.target = target;
        this.notifyOnEnd = notifyOnEnd;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            // Slides apart: at progress 0.5 the button sits 90 dp up and the three panels sit 90
            // dp down, reaching 180 dp each at 1.0.
            case 0: {
                float progress = (Float) valueAnimator.getAnimatedValue();
                ShootingScreen screen = ((ShootingScreen) target);
                screen.programModeButton.setTranslationY(progress * -180.0f * AppState.density);
                float translation = progress * 180.0f * AppState.density;
                screen.movieModeContainer.setTranslationY(translation);
                screen.modePanel.setTranslationY(translation);
                screen.editOverlay.setTranslationY(translation);
                if (progress == 1.0f && notifyOnEnd) {
                    AppState.liveViewReady = true;
                    return;
                }
                return;
            }
            // Reverses case 0: the button goes from -180 dp at progress 0 to 0 at 1.0, and the
            // panels go from +180 dp to 0.
            case 1: {
                float progress = (Float) valueAnimator.getAnimatedValue();
                ShootingScreen screen = ((ShootingScreen) target);
                float val = (progress * 180.0f) - 180.0f;
                screen.programModeButton.setTranslationY(val * AppState.density);
                float translation = (180.0f - (progress * 180.0f)) * AppState.density;
                screen.movieModeContainer.setTranslationY(translation);
                screen.modePanel.setTranslationY(translation);
                screen.editOverlay.setTranslationY(translation);
                if (progress == 1.0f && notifyOnEnd) {
                    AppState.liveViewReady = true;
                    return;
                }
                return;
            }
            default: {
                float progress = (Float) valueAnimator.getAnimatedValue();
                GalleryPage page = (GalleryPage) target;
                RelativeLayout list = page.bottomBar;
                NklScrollBar scroll = page.scrollBar;
                NklStickyListView sticky = page.stickyList;
                // True raises the lists from -1 to 43 and brings the bar from -45 to -1; false
                // runs the other way, with the lists going from 45 to 1 and the bar from -1 to
                // -45.
                if (notifyOnEnd) {
                    GalleryPage.setBottomMargin(sticky, 44.0F * progress - 1.0F);
                    GalleryPage.setBottomMargin(scroll, 44.0F * progress - 1.0F);
                    GalleryPage.setBottomMargin(list, 44.0F * progress - 44.0F - 1.0F);
                } else {
                    GalleryPage.setBottomMargin(sticky, 44.0F - 44.0F * progress + 1.0F);
                    GalleryPage.setBottomMargin(scroll, 44.0F - 44.0F * progress + 1.0F);
                    GalleryPage.setBottomMargin(list, -44.0F * progress - 1.0F);
                }

                // Unlike the two cases above, this sets the flag whatever notifyOnEnd is.
                if (progress == 1.0F) {
                    AppState.liveViewReady = true;
                    return;
                }

                return;
            }
        }
    }
}
