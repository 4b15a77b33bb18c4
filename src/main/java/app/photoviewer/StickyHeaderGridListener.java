/*
 * Adds nothing to StickyHeaderGridLayoutManager.g_2; all of its behaviour is inherited.
 */
package app.photoviewer;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;

public final class StickyHeaderGridListener extends StickyHeaderGridLayoutManager.g_2 {
}
