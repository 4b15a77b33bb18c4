/*
 * ViewPager whose swiping can be turned off at runtime. When scrollEnabled is false, both touch
 * handlers report the event as not consumed before the pager sees it.
 */
package app.ui.navigation;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class ScrollControlPager extends ViewPager
{
    public boolean scrollEnabled = true;

    public ScrollControlPager(Context context)
    {
        super(context);
    }

    public final boolean onInterceptTouchEvent(MotionEvent motionevent)
    {
        // Returning false here means the pager never takes the gesture from its children.
        if(!scrollEnabled)
            return false;
        try
        {
            return super.onInterceptTouchEvent(motionevent);
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    public final boolean onTouchEvent(MotionEvent motionevent)
    {
        if(!scrollEnabled)
            return false;
        try
        {
            return super.onTouchEvent(motionevent);
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    public void setScrollEnabled(boolean scrollControlEnabled) {
        scrollEnabled = scrollControlEnabled;
    }
}
