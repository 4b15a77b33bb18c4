/*
 * Lets a header view be dragged and flung vertically by changing its top and bottom offset instead
 * of relaying it out. g watches incoming touches and claims the gesture once a drag that started
 * on the child moves past the touch slop. r then follows the active pointer and turns finger
 * movement into offset changes through setHeaderTopBottomOffset. On release it starts an
 * OverScroller fling that FlingRunnable drives frame by frame. Drag state, the active pointer, the
 * last Y and the VelocityTracker live in fields that g sets and r uses and resets. Subclasses
 * enable dragging through canDragView and set limits through getMaxDragOffset and getScrollRange.
 */
package app.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

import util.cache.FileCacheHelper;

public abstract class HeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {
  /**
   * The pending fling callback; it is removed before a new fling is posted so two never run
   * together.
   */
  public FlingRunnable flingRunnable;
  public OverScroller scroller;
  public boolean isBeingDragged;
  /**
   * 0xFFFFFFFF is -1 as an int, meaning no pointer is being tracked.
   */
  public int activePointerId = 0xFFFFFFFF;
  public int lastTouchY;
  /**
   * Read from ViewConfiguration on the first intercepted event; -1 means it has not been loaded
   * yet.
   */
  public int touchSlop = -1;
  public VelocityTracker velocityTracker;

  public HeaderBehavior() {
  }

  public HeaderBehavior(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * Defaults to false, so no drag starts unless a subclass overrides this.
   */
  public boolean canDragView(V child) {
    return false;
  }

  /**
   * Called when a fling ends, or at once when the release velocity produces no scroll.
   */
  public void onFlingFinished(CoordinatorLayout coordinatorLayout, V child) {
  }

  @Override
  public final boolean g(CoordinatorLayout coordinatorLayout, V child, MotionEvent motionEvent) {
    if (this.touchSlop < 0) {
      this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
    }
    // On ACTION_MOVE during a drag, the events are claimed only when the finger has moved more
    // than touchSlop from lastTouchY; for example, slop 8, last 300 and y 290 returns true.
    if (motionEvent.getActionMasked() == 2 && this.isBeingDragged) {
      if (this.activePointerId == 0xFFFFFFFF) {
        return false;
      }
      int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
      if (findPointerIndex == -1) {
        return false;
      }
      int y = (int) motionEvent.getY(findPointerIndex);
      if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
        this.lastTouchY = y;
        return true;
      }
    }
    // ACTION_DOWN clears the pointer, then starts a drag only if canDragView allows it and
    // coordinatorLayout.l returns true for the touch point.
    if (motionEvent.getActionMasked() == 0) {
      this.activePointerId = 0xFFFFFFFF;
      int x = (int) motionEvent.getX();
      int downY = (int) motionEvent.getY();
      boolean dragging = this.canDragView(child) && coordinatorLayout.l(child, x, downY);
      this.isBeingDragged = dragging;
      if (dragging) {
        this.lastTouchY = downY;
        this.activePointerId = motionEvent.getPointerId(0);
        if (this.velocityTracker == null) {
          this.velocityTracker = VelocityTracker.obtain();
        }
        OverScroller overScroller = this.scroller;
        // Touching while a fling is still running stops it and claims the gesture immediately.
        if (overScroller != null && !overScroller.isFinished()) {
          this.scroller.abortAnimation();
          return true;
        }
      }
    }
    VelocityTracker tracker = this.velocityTracker;
    if (tracker != null) {
      tracker.addMovement(motionEvent);
    }
    return false;
  }

  @Override
  public final boolean r(CoordinatorLayout coordinatorLayout, V child, MotionEvent motionEvent) {
    int actionMasked = motionEvent.getActionMasked();
    boolean flung = false;
    switch (actionMasked) {
      case 1:
      case 3: {
        // ACTION_UP (1) flings; ACTION_CANCEL (3) skips straight to the reset below.
        if (actionMasked == 1 && this.velocityTracker != null) {
          this.velocityTracker.addMovement(motionEvent);
          // Velocity is in pixels per second for the active pointer.
          this.velocityTracker.computeCurrentVelocity(1000);
          float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
          int minOffset = -this.getScrollRange(child);
          FlingRunnable runnable = this.flingRunnable;
          if (runnable != null) {
            child.removeCallbacks(runnable);
            this.flingRunnable = null;
          }
          if (this.scroller == null) {
            this.scroller = new OverScroller(child.getContext());
          }
          // Flings from the current offset within the range from -getScrollRange to 0.
          this.scroller.fling(0, this.getTopAndBottomOffset(), 0, Math.round(yVelocity), 0, 0, minOffset, 0);
          // The first computeScrollOffset shows whether the fling moves at all; if it does not,
          // onFlingFinished runs immediately.
          if (this.scroller.computeScrollOffset()) {
            FlingRunnable newRunnable = new FlingRunnable(coordinatorLayout, child);
            this.flingRunnable = newRunnable;
            WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.a;
            child.postOnAnimation(newRunnable);
          } else {
            this.onFlingFinished(coordinatorLayout, child);
          }
          flung = true;
        }
        // Drag state is reset and the tracker recycled for both UP and CANCEL.
        this.isBeingDragged = false;
        this.activePointerId = -1;
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
          tracker.recycle();
          this.velocityTracker = null;
        }
        break;
      }
      case 2: {
        int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
        if (pointerIndex == -1) {
          return false;
        }
        int y = (int) motionEvent.getY(pointerIndex);
        // dy is positive when the finger moves up; for example, lastTouchY 300 and y 280 give dy
        // 20, so the offset becomes 20 px more negative, bounded by getMaxDragOffset and 0.
        int dy = this.lastTouchY - y;
        this.lastTouchY = y;
        int maxDragOffset = this.getMaxDragOffset(child);
        this.setHeaderTopBottomOffset(coordinatorLayout, child, this.getCurrentOffset() - dy, maxDragOffset, 0);
        break;
      }
      case 6: {
        // On ACTION_POINTER_UP, tracking switches to index 1 if index 0 lifted and otherwise to
        // index 0, and lastTouchY is rounded from that pointer.
        int newIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
        this.activePointerId = motionEvent.getPointerId(newIndex);
        this.lastTouchY = (int) (motionEvent.getY(newIndex) + 0.5f);
        break;
      }
      default:
        break;
    }
    // After UP or CANCEL the tracker is already null, so this records the event only for the other
    // actions.
    VelocityTracker tracker = this.velocityTracker;
    if (tracker != null) {
      tracker.addMovement(motionEvent);
    }
    // Returning true keeps the gesture while dragging, and also after a release that started a
    // fling.
    return this.isBeingDragged || flung;
  }

  /**
   * The default lets the header move up by its full height.
   */
  public int getMaxDragOffset(V child) {
    return -child.getHeight();
  }

  public int getScrollRange(V child) {
    return child.getHeight();
  }

  /**
   * Returns the distance consumed, current offset minus new offset; for example, moving from -10
   * to -40 returns 30. Nothing moves and 0 is returned when minOffset is 0, when the current
   * offset lies outside the bounds, or when the offset would not change.
   */
  public int setHeaderTopBottomOffset(CoordinatorLayout coordinatorLayout, V child, int newOffset, int minOffset, int maxOffset) {
    int currentOffset = this.getTopAndBottomOffset();
    if (minOffset != 0 && currentOffset >= minOffset && currentOffset <= maxOffset) {
      int clamped = FileCacheHelper.coerceIn(newOffset, minOffset, maxOffset);
      if (currentOffset != clamped) {
        // Before the first layout there is no helper, so the value goes into pendingOffset and
        // onLayoutChild applies it later.
        ViewOffsetHelper helper = this.viewOffsetHelper;
        if (helper != null) {
          if (helper.offset != clamped) {
            helper.offset = clamped;
            helper.applyOffsets();
          }
        } else {
          this.pendingOffset = clamped;
        }
        return currentOffset - clamped;
      }
    }
    return 0;
  }

  /**
   * Advances a running fling by one animation frame on each run and reposts itself until the
   * scroller finishes, then calls onFlingFinished.
   */
  public final class FlingRunnable
  implements Runnable {
    public final CoordinatorLayout parent;
    public final V target;

    public FlingRunnable(CoordinatorLayout coordinatorLayout, V child) {
      this.parent = coordinatorLayout;
      this.target = child;
    }

    @Override
    public final void run() {
      V target = this.target;
      if (target != null) {
        HeaderBehavior<V> behavior = HeaderBehavior.this;
        OverScroller overScroller = behavior.scroller;
        if (overScroller != null) {
          boolean computeScrollOffset = overScroller.computeScrollOffset();
          CoordinatorLayout parent = this.parent;
          if (computeScrollOffset) {
            // Unbounded limits pass the minOffset != 0 guard; the scroller's own fling range keeps
            // the position bounded.
            behavior.setHeaderTopBottomOffset(parent, target, behavior.scroller.getCurrY(), Integer.MIN_VALUE, Integer.MAX_VALUE);
            WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.a;
            target.postOnAnimation(this);
          } else {
            behavior.onFlingFinished(parent, target);
          }
        }
      }
    }
  }

}
