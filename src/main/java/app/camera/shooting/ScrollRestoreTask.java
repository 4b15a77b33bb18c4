/*
 * Restores the option scroll position: it gets an index from the callable, turns it into a pixel
 * offset, scrolls there without animation, records the offset and shows the container.
 */
package app.camera.shooting;

import android.widget.LinearLayout;

import java.util.concurrent.Callable;

public final class ScrollRestoreTask implements Runnable {
    public final Callable task;
    public final int multiplier;
    public final int fixedOffset;
    public final LinearLayout container;
    public final ShootingScreen screen;

    public ScrollRestoreTask(ShootingScreen screen, Callable task, int multiplier, int fixedOffset, LinearLayout container) {
	this.screen = screen;
	this.task = task;
	this.multiplier = multiplier;
	this.fixedOffset = fixedOffset;
	this.container = container;
    }

    @Override
    public void run() {
	int val = 0;
	try {
	    val = (Integer) task.call();
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	// The offset is the index times multiplier, for example 3 × 120 = 360; any fixedOffset of 0 or
	// more replaces it, and a failing callable counts as index 0.
	int target = val * multiplier;
	if (fixedOffset >= 0) {
	    target = fixedOffset;
	}
	screen.optionScroll.scrollTo(target, 0);
	screen.lastScrollX = target;
	container.setVisibility(0);
    }
}
