package app.photoviewer;

import app.camera.control.AppState;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;
import com.belvelia.solreza.cmru.frontend.ui.NklStickyListView;

import java.util.ArrayList;

/**
 * Runnable tasks of the gallery page, selected by mode
 */
public final class GalleryTask implements Runnable {
    /**
     * mode picks the branch of run(): 0 to 9 have their own cases, and any other value, such as
     * 10, runs the scroll-end polling branch.
     */
    public final int mode;
    public final GalleryPage view;

    public GalleryTask(GalleryPage view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    /**
     * Clears the selected image ids and refreshes the selection state
     */
    private void resetSelection() {
        GalleryPage page = view;
        synchronized (AppState.selectedIds) {
            AppState.selectedIds.clear();
        }
        page.refreshSelectionState();
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Select every image of every section
                GalleryPage page = view;
                // selectedIds is locked before sectionKeys. Any other code that takes both locks
                // in the opposite order could deadlock. The refresh is posted as mode 4 only after
                // both locks are released.
                synchronized (AppState.selectedIds) {
                    synchronized (AppState.sectionKeys) {
                        // Cleared first, so the selection ends up holding exactly the ids of the
                        // listed sections.
                        AppState.selectedIds.clear();
                        // Iterate sections
                        for (int i = 0; i < AppState.sectionKeys.size(); i++) {
                            String key = AppState.sectionKeys.get(i);
                            // Iterate images of the section
                            for (SmartDeviceImageSummary summary : AppState.sectionImages.get(key)) {
                                // Add the image id to the selection
                                AppState.selectedIds.add(summary.getId() + "");
                            }
                        }
                    }
                }
                // Refresh the selection state afterwards
                AppState.post(new GalleryTask(page, 4));
                break;
            case 1:
                // Hide the scroll bar
                view.scrollBar.setVisible(false);
                break;
            case 2:
                // Clear the selection
                resetSelection();
                break;
            case 3:
                view.updateEmptyState();
                break;
            case 4:
                // Refresh the selection state
                view.refreshSelectionState();
                // idle is set back to true only after the refresh has run.
                AppState.idle = true;
                break;
            case 5:
                page = view;
                // Get the selected summaries
                ArrayList summaries = GalleryPage.getSelectedSummaries();
                // idle is reset even when nothing is selected. An empty selection posts no load
                // task.
                AppState.idle = true;
                if (summaries.size() != 0) {
                    // Hand the selected summaries to a load task
                    AppState.post(new GalleryLoadTask(page, summaries, 0));
                }
                break;
            case 6:
                // The content height is set before the delayed load and the scroll restore, which
                // both depend on the list size.
                view.scrollBar.setContentH(view.computeContentHeight());
                view.scheduleDelayedLoad();
                view.restoreScrollPosition();
                view.updateEmptyState();
                view.setEdit(false);
                // Set buttons layout
                view.updateToolbarButtons();
                break;
            case 7:
                // Mode 7 only defers mode 6 to a later post.
                AppState.post(new GalleryTask(view, 6));
                break;
            case 8:
                view.restoreScrollPosition();
                break;
            case 9:
                // Load thumbnails of the rows around the visible area
                page = view;
                NklStickyListView stickyListView = page.stickyList;
                // Get last visible positions of list
                int lastVisiblePos = stickyListView.getLastVisiblePosition();
                // Example: last visible 20, list height 1000, columnWidth 240, density 3 gives a
                // row height of 243, so 1000 / 243 = 4 rows. The range is then 15 to 23.
                int maxSection = lastVisiblePos + 3;
                // Get min value of row indexes
                int minSection = (lastVisiblePos - 1 ) -
                        ( stickyListView.getHeight() / Math.round( page.columnWidth + AppState.density ) );
                // Get list object
                ViewGroup listView = stickyListView.getListView();
                // Get all child rows
                for ( int i = 0; i < listView.getChildCount(); i++ ) {
                    // Every list child is cast to RelativeLayout. Any other child type throws
                    // ClassCastException.
                    RelativeLayout child = ( RelativeLayout ) listView.getChildAt( i );
                    // Check if row view or section view (layout id of an image row)
                    if ( child.getId() == 2131230881 ) {
                        // Get position of the row
                        int position = ( int ) child.getTag();
                        // Check if position is in range
                        if ( minSection <= position && position <= maxSection ) {
                            // Columns of the row
                            for ( int j = 0; j < page.columnCount; j++ ) {
                                RelativeLayout item = ( RelativeLayout ) child.getChildAt( j );
                                // Get tag based summary object
                                SmartDeviceImageSummary summary = ( SmartDeviceImageSummary ) item.getTag();
                                // Load only items that still wait for a thumbnail
                                if ( summary != null ) {
                                    // The tag is cleared after loading, so the same item is not
                                    // loaded again by later scroll passes.
                                    page.loadThumbnail( summary, item );
                                    // Mark the item as loaded
                                    item.setTag( null );
                                }
                            }
                        }
                    }
                }
                break;
            default:
                // Wait until the list stops scrolling
                page = view;
                // Get offset of listview
                int yOffset = page.stickyList.getContentOffsetY();
                // Check if the offset is unchanged
                if (yOffset == page.anchorSection) {
                    // Two polls 100 ms apart saw the same offset, so scrolling is treated as
                    // finished. Clearing pendingAction lets the next scroll event start a new
                    // poll.
                    page.pendingAction = null;// Reset pending task to null
                    page.scheduleDelayedLoad();// Scrolling finished, load images
                    break;
                }
                // Scrolling not finished, check again later
                page.anchorSection = yOffset;
                // The current offset is kept for the next comparison, and the same task is posted
                // again with tag 1001.
                AppState.postDelayed(page.pendingAction, 100, 1001);
                break;
        }
    }
}
