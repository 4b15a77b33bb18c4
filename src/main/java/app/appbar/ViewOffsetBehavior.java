/*
 * Base CoordinatorLayout behavior that lets a child be shifted vertically after normal layout.
 * onLayoutChild first lets layoutChild place the child, then records that position in a
 * ViewOffsetHelper as the baseline and reapplies the current offset, so offsets survive relayouts.
 * An offset requested before the first layout is held in pendingOffset until then.
 */
package app.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
  public ViewOffsetHelper viewOffsetHelper;
  /**
   * 0 means nothing is pending; it is set when an offset is requested before viewOffsetHelper
   * exists.
   */
  public int pendingOffset = 0;

  public ViewOffsetBehavior() {
  }

  public ViewOffsetBehavior(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * Overridable source of the offset used by drag handling; it defaults to the helper's offset.
   */
  public int getCurrentOffset() {
    return this.getTopAndBottomOffset();
  }

  public void layoutChild(CoordinatorLayout coordinatorLayout, V child, int layoutDirection) {
    coordinatorLayout.onLayoutChild(child, layoutDirection);
  }

  /**
   * Returns 0 until the first layout creates the helper.
   */
  public final int getTopAndBottomOffset() {
    ViewOffsetHelper viewOffsetHelper = this.viewOffsetHelper;
    return viewOffsetHelper != null ? viewOffsetHelper.offset : 0;
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V child, int layoutDirection) {
    this.layoutChild(coordinatorLayout, child, layoutDirection);
    if (this.viewOffsetHelper == null) {
      this.viewOffsetHelper = new ViewOffsetHelper(child);
    }
    ViewOffsetHelper viewOffsetHelper = this.viewOffsetHelper;
    View view = viewOffsetHelper.view;
    // The baseline must be taken after layoutChild and before applyOffsets, so offsets count from
    // the freshly laid-out position.
    viewOffsetHelper.layoutTop = view.getTop();
    viewOffsetHelper.layoutLeft = view.getLeft();
    this.viewOffsetHelper.applyOffsets();
    int pending = this.pendingOffset;
    if (pending != 0) {
      ViewOffsetHelper helper = this.viewOffsetHelper;
      if (helper.offset != pending) {
        helper.offset = pending;
        helper.applyOffsets();
      }
      this.pendingOffset = 0;
    }
    return true;
  }
}
