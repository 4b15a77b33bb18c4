/*
 * Full-screen pager activity that adds one helper: it titles the screen with the file name from
 * the current page's cell data.
 */
package com.belvelia.solreza.cmru.ui.camera;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.gallery.FullScreenActivity;
import com.belvelia.solreza.cmru.ui.gallery.NkLCellData;
import com.belvelia.solreza.cmru.ui.gallery.NkLViewPager;

/**
 * Full-screen pager over the liked images.
 */
public class NkLLikeFullScreenActivity extends FullScreenActivity {

    /**
     * Shows the current page's file name as the title.
     */
    public void showFileName() {
        NkLViewPager viewPager = (NkLViewPager) findViewById(R.id.fullscreen_pager);
        // Returns quietly when the layout has no pager, and leaves the title unchanged when the
        // page has no cell data.
        if (viewPager == null) {
            return;
        }
        NkLCellData cellData = onGetCellData(viewPager.getCurrentItem());
        if (cellData != null) {
            setTitle(cellData.getBitmapImageName());
        }
    }
}
