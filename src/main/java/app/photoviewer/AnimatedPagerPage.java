package app.photoviewer;

import android.animation.AnimatorSet;

/**
 * PhotoDetailView bound to an animation of the gallery page
 */
public final class AnimatedPagerPage extends PhotoDetailView {
    public final GalleryPage view;
    public final AnimatorSet animator;

    /**
     * Creates AnimatedPagerPage
     *
     * @param page Source gallery page
     * @param set  Animation to cancel
     */
    public AnimatedPagerPage(GalleryPage page, AnimatorSet set) {
        view = page;
        animator = set;
    }

    /**
     * Also cancels the animation when not portrait while a placeholder exists
     *
     * @param portrait True if device is in portrait mode
     */
    @Override
    public final void applyOrientation(boolean portrait) {
        // The superclass handles the orientation first. The animation is then cancelled only in
        // landscape, and only while a placeholder exists.
        super.applyOrientation(portrait);
        if (!portrait && view.placeholderView != null) {
            animator.cancel();
        }
    }
}
