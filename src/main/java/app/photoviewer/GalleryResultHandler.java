package app.photoviewer;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;
import app.camera.shooting.ShootingScreen;
import app.camera.ui.CameraTabScreen;
import app.ui.navigation.TransitionPanel;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;
import com.belvelia.solreza.cmru.frontend.ui.NklDevicePhotoPager;
import com.belvelia.solreza.cmru.frontend.ui.NklScrollBar;
import com.belvelia.solreza.cmru.frontend.ui.NklStickyListView;

import java.util.ArrayList;

/**
 * Result and scroll callbacks of the gallery page, selected by mode
 */
public final class GalleryResultHandler implements ResultCallback, PhotoDetailView.DeleteListener {
    /**
     * Modes: 0 handles a load result, 2 stores a scroll position, 3 follows the scroll bar handle,
     * and every other value, including 1, handles list scrolling.
     */
    public final int mode;
    public final GalleryPage view;

    public GalleryResultHandler(GalleryPage view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    /**
     * Handle result code of gallery
     */
    @Override
    public void onResult(int result) {
        switch (mode) {
            case 0:
                // Only result 1 counts as success. Any other result only updates the buttons
                // before the shared cleanup below.
                GalleryPage page = view;
                // Successful result
                if (result == 1) {
                    // Set content size
                    page.scrollBar.setContentH(page.computeContentHeight());
                    page.scheduleDelayedLoad();
                    TransitionPanel currentPanel = AppState.activity.getCurrentPanel();// Get current panel
                    // Check type of foreground screen
                    if (currentPanel instanceof ShootingScreen) {
                        ShootingScreen cameraScreen = (ShootingScreen) currentPanel;
                        cameraScreen.updateThumbnail();
                    } else if (currentPanel instanceof PhotoDetailView) {
                        // Current panel is fullscreen view of gallery
                        PhotoDetailView pager = (PhotoDetailView) currentPanel;
                        NklDevicePhotoPager photoPager = pager.pager;
                        // Refresh the pager contents
                        photoPager.pager.getAdapter().notifyDataSetChanged();
                        SmartDeviceImageSummary summary = photoPager.currentSummary;
                        int position;
                        // Keep the current image if it is still present
                        if (summary != null && (position = AppState.indexOf(summary)) >= 0) {
                            // The current image is looked up again because the data changed. If it
                            // is gone, the old index is kept.
                            photoPager.setPos(position);
                        } else {
                            photoPager.setPos(photoPager.position);
                        }
                        // The fullscreen pager is closed when the last image is gone.
                        if (AppState.imageCount() == 0) {
                            // No remaining image, dismiss fullscreen view
                            pager.dismiss();
                        } else {
                            pager.applyOrientation(pager.portrait);
                        }
                        page.restoreScrollPosition();
                        if (AppState.imageCount() == 0) {
                            // Leave edit mode when no image remains
                            if (AppState.editing) {
                                page.setEdit(false);
                                page.updateToolbarButtons();
                            }
                        }
                    } else if (currentPanel instanceof CameraTabScreen) {
                        page.restoreScrollPosition();
                        if (AppState.imageCount() == 0) {
                            // Leave edit mode when no image remains
                            if (AppState.editing) {
                                page.setEdit(false);
                            }
                        }
                        // Update buttons
                        page.updateToolbarButtons();
                    }
                } else {
                    page.updateToolbarButtons();// Update buttons
                }
                // Hide the preloader
                page.setGalleryPreloaderVisible(false);
                page.updateEmptyState();
                // dirty is cleared under the page lock and after all UI updates. Readers of dirty
                // should hold the same lock.
                synchronized (page) {
                    page.dirty = false;
                }
                break;
            case 2:
                view.pendingScrollPosition = result;
                break;
            case 3:
                // Jump the list to the position of the scroll bar handle
                page = view;
                NklScrollBar scrollBar = page.scrollBar;
                // Check if the scroll bar is dragged
                if (scrollBar.dragging) {
                    // While the handle is dragged, the tag 1009 task is cancelled. Otherwise a
                    // delayed load is scheduled.
                    AppState.cancel(1009);
                } else {
                    page.scheduleDelayedLoad();
                }
                // Content offset that matches the handle position
                float scrollRange = scrollBar.contentHeight - scrollBar.getHeight();
                // The handle's fraction of the track is mapped onto the scrollable range. Example:
                // contentHeight 5000 and bar height 1000 give a range of 4000, so a handle a
                // quarter down the track gives scrollY 1000.
                int scrollY = ( int ) ((scrollBar.handleY - NklScrollBar.handleMargin) / scrollBar.getTrackLength() * scrollRange);
                // v_section counts list rows: one header row per section plus its image rows.
                int v_scroll_position = scrollY;
                // Row index in the list
                int v_section = 0;
                int startPos = ( int ) (AppState.density * 44);// Height of a section header
                // This is the same row height formula that GalleryTask mode 9 uses.
                int lineHeight = Math.round( (page.columnWidth + AppState.density));// Height of an image row
                // Iterate sections in timeline
                for (int i = v_section; i < AppState.sectionKeys.size(); i++) {
                    String ymd = AppState.sectionKeys.get(i);// Current section from timeline
                    ArrayList<SmartDeviceImageSummary> list = AppState.sectionImages.get(ymd);// Images of current section
                    v_scroll_position -= startPos;
                    v_section++;// Section header row
                    // Get section row count
                    int rowSize = list.size() / page.columnCount;
                    // Check if a partial row remains
                    if (list.size() % page.columnCount != 0) {
                        // This rounds up: 7 images in 3 columns need 3 rows.
                        rowSize += 1;
                    }
                    int sectionSize = rowSize * lineHeight;// Section height
                    // Compare position with section height
                    if (v_scroll_position >= sectionSize) {
                        v_section += rowSize;
                        v_scroll_position -= sectionSize;
                    } else {
                        // Row inside the section
                        int currentRow = v_scroll_position / lineHeight;
                        if (currentRow < rowSize) {
                            v_section += currentRow;
                            v_scroll_position -= currentRow * lineHeight;
                        } else {
                            v_section += rowSize;
                            v_scroll_position -= sectionSize;
                        }
                        break;// Finish the procedure
                    }
                }
                // Offset inside the row
                page.anchorRow = v_scroll_position;
                // The offset inside the row is passed negated as that row's top position. If no
                // section stops the loop, v_section is the total row count.
                v_scroll_position = -page.anchorRow;
                NklStickyListView stickyListView = page.stickyList;
                stickyListView.scrollListTo(v_section, v_scroll_position);// Scroll the list to the handle position
                // Content offset of the last visible row
                int v_total_c = stickyListView.getHeight() + page.columnWidth + scrollY;
                // Variable for handle text
                StringBuilder sb = new StringBuilder();
                // Number of images up to that row
                int v_start = 0;
                // The second pass walks down to the bottom edge of the view (height + columnWidth
                // + scrollY) to count the images above that row.
                startPos = ( int ) (AppState.density * 44);// Height of a section header
                lineHeight = Math.round( (page.columnWidth + AppState.density));// Height of an image row
                // Iterate sections in timeline
                for (int section_i = v_start; section_i < AppState.sectionKeys.size(); section_i++) {
                    String segment = AppState.sectionKeys.get(section_i);// Current section from timeline
                    ArrayList<SmartDeviceImageSummary> list = AppState.sectionImages.get(segment);// Images of current section
                    v_total_c -= startPos;
                    // Get section row count
                    int rowSize = list.size() / page.columnCount;
                    // Check if a partial row remains
                    if (list.size() % page.columnCount != 0) {
                        ++rowSize;
                    }
                    int sectionSize_i = rowSize * lineHeight;// Section height
                    if (v_total_c >= sectionSize_i) {
                        // A fully passed section adds its image count, not its row count.
                        v_start += list.size();
                        v_total_c -= sectionSize_i;
                    } else {// Get current row of section
                        int currentRow_i = v_total_c / lineHeight;
                        if (currentRow_i < rowSize) {
                            // Whole rows before the current row, times the column count.
                            v_start += currentRow_i * page.columnCount;// Images before the row
                        } else {
                            v_start += list.size();// All images of the section
                        }
                        break;// Finish the procedure
                    }
                }
                // The handle text has the form "12/40": images reached out of all images.
                sb.append(v_start).append("/").append(AppState.imageCount());
                scrollBar.setHandleText(sb.toString());
                // The task is cancelled and posted again under the same tag 1010, so repeated
                // handle moves reschedule the thumbnail load instead of stacking it.
                AppState.cancel(1010);
                // Schedule thumbnail loading of the visible rows
                AppState.postDelayed(new GalleryTask(page, 9), 50, 1010);
                break;
            default:
                // List scrolled: show the scroll bar and follow the list
                page = view;
                stickyListView = page.stickyList;
                scrollBar = page.scrollBar;
                // Check if the scroll bar is dragged
                if (scrollBar.dragging) {
                    // Stop the list's own scrolling
                    stickyListView.listView.smoothScrollBy(0, 0);
                }
                // List scrolled, show scroll bar
                scrollBar.setVisible(true);
                AppState.cancel(1009);
                // Start watching for the end of scrolling
                if (page.pendingAction == null) {
                    // Only one polling task exists at a time. Its anchor starts at the current
                    // offset.
                    page.pendingAction = new GalleryTask(page, 10);
                    page.anchorSection = stickyListView.getContentOffsetY();// Get updated scroll position
                    AppState.postDelayed(page.pendingAction, 100, 1001);
                }
                // Set scroll rate based on content height and scroll bar height
                scrollBar.setScrollRate(( float ) stickyListView.getContentOffsetY() / (scrollBar.contentHeight - scrollBar.getHeight()));
                // The rate set above is offset / (contentHeight - bar height): offset 2000 over a
                // range of 4000 gives 0.5. The load delay is 10 ms here and 50 ms for handle
                // moves.
                AppState.cancel(1010);
                // Schedule thumbnail loading of the visible rows
                AppState.postDelayed(new GalleryTask(page, 9), 10, 1010);
                break;
        }
    }
}
