/*
 * ListView that shows or hides its owner's headerContainer on every scroll change. The header is
 * hidden while the list sits exactly at its top and shown otherwise.
 */
package app.ui.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.belvelia.solreza.cmru.frontend.ui.NklStickyListView;

public final class StickyListView extends ListView {
    public final NklStickyListView owner;

    public StickyListView(NklStickyListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        int topChild = getFirstVisiblePosition();
        int scrollY = 0;
        // The first child's top is 0 only when it is flush with the top edge; with no children,
        // scrollY stays 0, so an empty list hides the header.
        if (getChildCount() != 0) {
            scrollY = getChildAt(0).getTop();
        }
        // Nothing is toggled while the owner has no header container.
        if (this.owner.headerContainer != null) {
            if (topChild == 0 && scrollY == 0) {
                this.owner.headerContainer.setVisibility(View.GONE);
            } else {
                this.owner.headerContainer.setVisibility(View.VISIBLE);
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
