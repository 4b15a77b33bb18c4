/*
 * Keeps a view displaced from its laid-out position: applyOffsets moves it so its top equals
 * layoutTop plus offset and its left returns to layoutLeft.
 */
package app.appbar;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
  public int layoutLeft;
  public int layoutTop;
  public int offset;
  public final View view;

  public ViewOffsetHelper(View view) {
    this.view = view;
  }

  public final void applyOffsets() {
    int offset = this.offset;
    View view = this.view;
    // For example, layoutTop 100, offset -30 and a current top of 100 give delta -30, leaving the
    // top at 70.
    int delta = offset - (view.getTop() - this.layoutTop);
    view.offsetTopAndBottom(delta);
    view.offsetLeftAndRight(0 - (view.getLeft() - this.layoutLeft));
  }
}
