/*
 * Scrolls the screen's option scroll view horizontally to scrollX, either animated or at once, and
 * records the position.
 */
package app.camera.shooting;

import com.belvelia.solreza.cmru.frontend.ui.NklScrollView;

public final class ScrollTask implements Runnable {
    public final boolean smooth;
    public final ShootingScreen screen;
    public final int scrollX;

    public ScrollTask(ShootingScreen screen, boolean smooth, int scrollX) {
	this.screen = screen;
	this.smooth = smooth;
	this.scrollX = scrollX;
    }

    @Override
    public void run() {
	NklScrollView view = screen.optionScroll;
	if (smooth) {
	    view.smoothScrollTo(scrollX, 0);
	} else {
	    view.scrollTo(scrollX, 0);
	}
	// Recorded at once even for a smooth scroll, so lastScrollX holds the target rather than where
	// the animation currently is.
	screen.lastScrollX = scrollX;
    }
}
