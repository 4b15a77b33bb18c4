/*
 * ViewPager that follows the owning tab pager's swipeEnabled flag. While the flag is false,
 * touches are neither intercepted nor consumed, so swiping does nothing and child views still
 * receive the events.
 */
package app.ui.navigation;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.belvelia.solreza.cmru.frontend.ui.NklTabPager;

public final class PagerTouchGuard extends ViewPager {
    public final NklTabPager pager;

    public PagerTouchGuard(NklTabPager pager, Context context) {
        super(context);
        this.pager = pager;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pager.swipeEnabled) {
            // Any exception from ViewPager's touch handling is caught, and the event is reported
            // as unhandled instead of being propagated.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (pager.swipeEnabled) {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
