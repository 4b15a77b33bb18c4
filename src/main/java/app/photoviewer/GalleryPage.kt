/*
 * Shows the images in AppState as a grid grouped into date sections, with a sticky date header, a
 * multi-select edit mode, sharing of the selection and thumbnails that load one at a time.
 * AppState.dateKeys gives the section order and AppState.imagesByDate gives each section's images.
 * GridAdapter turns each section into one header row plus ceil(n / columnCount) grid rows, and
 * records in dateByPosition which date each rendered list position shows. Thumbnails go from
 * loadThumbnail into thumbnailQueue, are fetched in the background and come back through
 * ThumbnailCallback to onThumbnailLoaded, which caches them and starts the next entry.
 * restoreScrollPosition uses dateByPosition to keep the same date at the top after the data is
 * reloaded.
 */
package app.photoviewer

import app.camera.control.AppState
import app.camera.control.MainActivity
import app.camera.shooting.AnimationUpdater
import app.tasks.ActionClickListener
import app.tasks.CameraActionCallback
import app.task.DispatchRunnable
import app.ui.navigation.ActionSheetPanel
import app.ui.navigation.SectionedAdapter
import app.ui.navigation.SmartDeviceImageHolder
import app.ui.navigation.TransitionPanel
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSize
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ISmartDeviceGetThumbnailListener
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.JunoResultCode
import com.belvelia.solreza.cmru.frontend.ui.NklScrollBar
import com.belvelia.solreza.cmru.frontend.ui.NklStickyListView
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.resources.SupportLinks
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

class GalleryPage : TransitionPanel(R.layout.panel_gallery) {
    /**
     * Pixel width of one grid column, set by setColumnNum. For example, a 1080 px screen, density
     * 3 and 4 columns give (1080 - 3 * 3) / 4 = 267.75, which rounds to 268.
     */
    @JvmField var columnWidth = 0
    @JvmField var columnCount: Int = 0
    @JvmField var loadingPending = false
    /**
     * One listener shared by the check button of every cell that getItemView builds.
     */
    @JvmField val clickListener = ActionClickListener(this, 1)
    /**
     * Flat index over all images in date order that onAttached scrolls to; -1 means none, so the
     * saved top date is restored instead.
     */
    @JvmField var pendingScrollPosition = -1
    @JvmField var dirty = false
    /**
     * Thumbnails waiting to load. Index 0 is the one in flight, and all access is synchronized on
     * the page.
     */
    @JvmField val thumbnailQueue: ArrayList<SmartDeviceImageHolder>
    @JvmField var pendingAction: PageAction? = null
    @JvmField var anchorSection = 0
    @JvmField var anchorRow = 0

    @JvmField val stickyList: NklStickyListView
    @JvmField val bottomBar: RelativeLayout
    @JvmField val sendButton: ImageButton
    @JvmField val actionButton: ImageButton
    /**
     * Date key shown at each list position, keyed by the position as a decimal string. The adapter
     * fills it and restoreScrollPosition reads and clears it.
     */
    @JvmField val dateByPosition: HashMap<String, String>
    @JvmField var placeholderView: ImageView? = null
    @JvmField val emptyView: View
    @JvmField val preloaderView: View
    @JvmField val scrollBar: NklScrollBar

    init {
        setColumnNum(AppState.settings.galleryColumnCount)
        pendingScrollPosition = -1
        dirty = false
        thumbnailQueue = ArrayList()
        pendingAction = null
        anchorSection = 0
        anchorRow = 0
        stickyList = findViewById<View>(R.id.gallery_list) as NklStickyListView
        stickyList.setAdapter(GridAdapter())
        // Row height is one column width plus one density unit, the same value getItemView and
        // computeContentHeight use.
        stickyList.setCellH(Math.round(columnWidth.toFloat() + AppState.density))
        bottomBar = findViewById<View>(R.id.bottom_bar) as RelativeLayout
        sendButton = findImageButton(R.id.send)
        actionButton = findImageButton(R.id.action)
        dateByPosition = HashMap()
        placeholderView = null
        emptyView = findViewById(R.id.empty)
        preloaderView = findViewById(R.id.progressbar)
        scrollBar = findViewById<View>(R.id.scroll_bar) as NklScrollBar
        scrollBar.setListener(PageListener(this, 3))
        stickyList.setListener(PageListener(this, 4))
        setEdit(false)
    }

    /**
     * Finds the section that holds the first visible list position by subtracting each section's
     * span (header plus rows). It returns the transfer date of that section's first image as
     * yyyyMMdd. For example, with spans 3 and 4 and first visible position 5, the loop skips
     * section 0, leaves 2 and stops in section 1.
     */
    private fun getTopDateAfter(): String? {
        var loop = stickyList.firstVisiblePosition
        var section = 0
        while (section < AppState.dateKeys!!.size) {
            val count = getSectionSpan(section)
            if (loop < count) break
            loop -= count
            section++
        }
        // past the last section: fall back to the first one
        if (section >= AppState.dateKeys!!.size) section = 0
        // Reached when dateKeys is empty, because section has been reset to 0 in that case.
        if (AppState.dateKeys!!.size <= section) return null
        val date = AppState.dateKeys!![section]
        val items = AppState.imagesByDate!![date]
        return if (items == null || items.isEmpty()) null else {
            val transferredAt = items[0].transferredAt
            // An image with no transfer date yields an empty string rather than null, so the
            // caller's comparison still runs.
            if (transferredAt == null) "" else SimpleDateFormat("yyyyMMdd", Locale.US).format(transferredAt)
        }
    }

    /**
     * Returns the date the adapter last drew at the first visible position, or null if nothing has
     * been drawn there since the map was cleared.
     */
    private fun getTopDateBefore(): String? {
        val topVisiblePosition = stickyList.firstVisiblePosition
        return if (dateByPosition.keys.isEmpty()) null else dateByPosition["" + topVisiblePosition]
    }

    private fun setColumnNum(count: Int) {
        columnCount = count
        // The screen width minus the 1-density gaps between columns, shared equally among the
        // columns.
        columnWidth = Math.round((AppState.screenSize.x - AppState.density * (columnCount - 1)) / columnCount)
        // the list is not created yet when called from the constructor
        val list: NklStickyListView? = stickyList
        if (list != null) {
            list.setCellH(Math.round(columnWidth.toFloat() + AppState.density))
        }
    }

    /**
     * Shows the empty view when permissions are missing or there are no date sections; otherwise
     * it hides it and gives the list a gray background.
     */
    fun updateEmptyState() {
        if (!AppState.isMainThread()) {
            // Called off the main thread, it posts a PageAction to the UI thread and returns, so
            // the view changes below only run on the main thread.
            AppState.runOnUiThread(PageAction(this, 3))
            return
        }

        val permitted = MainActivity.PermissionHelper.hasPermissions(
            AppState.activity,
            MainActivity.PermissionHelper.requiredPermissions
        )
        if (permitted && !AppState.dateKeys!!.isEmpty()) {
            emptyView.visibility = View.GONE
            stickyList.setBackgroundColor(AppState.activity.getColor(R.color.grayText))
        } else {
            emptyView.visibility = View.VISIBLE
            stickyList.setBackgroundColor(0)
        }
    }

    fun updateToolbarButtons() {
        AppState.activity.navigationBar().refresh()

        // Send and action are both enabled exactly when at least one image id is selected.
        val sendEnabled = AppState.selectedIds!!.size > 0
        sendButton.isEnabled = sendEnabled

        val actionEnabled = AppState.selectedIds!!.size > 0
        actionButton.isEnabled = actionEnabled
    }

    /**
     * Walks the list's visible children from last to first and updates only grid rows; header rows
     * are skipped by their id.
     */
    fun refreshSelectionState() {
        val listView: ViewGroup = stickyList.listView
        var index = listView.childCount - 1
        while (index >= 0) {
            val section = listView.getChildAt(index) as RelativeLayout
            if (section.id == R.id.grid_view_cell) {
                for (column in 0 until columnCount) {
                    val cell = section.getChildAt(column) as RelativeLayout
                    if (cell.visibility == View.VISIBLE) {
                        val checkButton = cell.findViewById<ImageButton>(R.id.check_button)
                        // The check button tag holds the image position set in getItemView, or -1
                        // after resetCell.
                        val summary = AppState.getSummary(checkButton.tag as Int?)
                        checkButton.isSelected =
                            summary != null && AppState.selectedIds!!.contains("" + summary.id)
                        checkButton.visibility = AppState.visibilityOf(AppState.editMode)
                    }
                }
            }
            index--
        }

        if (AppState.editMode) updateToolbarButtons()
        invalidate()
    }

    fun loadThumbnail(
        summary: SmartDeviceImageSummary,
        cell: RelativeLayout
    ) {
        // A cache hit shows the bitmap at once and enables the buttons; until then getItemView
        // leaves them disabled.
        val holder = SmartDeviceImageHolder(summary, cell, false)
        val image = AppState.thumbnailCache[holder.id]
        if (image == null) {
            synchronized(this) {
                thumbnailQueue.add(holder)
                // Processing starts only when the queue goes from empty to one entry. Later
                // entries are started by dequeueThumbnailTask after each load finishes.
                if (thumbnailQueue.size == 1) processThumbnailQueue()
            }
        } else {
            holder.rightButton.setImageBitmap(image)
            holder.leftButton.isEnabled = true
            holder.rightButton.isEnabled = true
        }
    }

    /**
     * Drops the finished head entry and starts the next one if any remain. JVM monitors are
     * reentrant, so calling this from inside loadThumbnail's lock does not block.
     */
    fun dequeueThumbnailTask() {
        synchronized(this) {
            if (thumbnailQueue.size > 0) thumbnailQueue.removeAt(0)
            if (thumbnailQueue.size > 0) processThumbnailQueue()
        }
    }

    fun onThumbnailLoaded(
        holder: SmartDeviceImageHolder,
        bitmap: Bitmap?
    ) {
        // A failed load removes any cached entry for this id, so the next showing of the cell
        // tries again.
        if (bitmap != null) {
            AppState.putThumbnail(bitmap, holder.id)
        } else {
            AppState.removeThumbnail(holder.id)
        }

        // The queue advances before the result is delivered, so a recycled cell never stalls later
        // loads.
        dequeueThumbnailTask()
        // The right button tag changes when the cell is reused for another position (getItemView)
        // or reset to -1 (resetCell). In that case the bitmap stays cached but is not drawn into
        // the wrong cell.
        if (holder.position != holder.rightButton.tag as Int) return
        AppState.runOnUiThread(DispatchRunnable(20, holder, bitmap))
    }

    /**
     * Handles only the head of the queue. A head whose cell has moved on is skipped, a head
     * already in the cache is finished at once, and otherwise the fetch runs in the background.
     */
    fun processThumbnailQueue() {
        val queue = thumbnailQueue
        if (queue.size == 0) {
            dequeueThumbnailTask()
            return
        }

        val holder = queue[0]
        if (holder.position != holder.rightButton.tag as Int) {
            dequeueThumbnailTask()
            return
        }

        val bitmap = AppState.thumbnailCache[holder.id]
        if (bitmap != null) {
            // onThumbnailLoaded dequeues this head and so goes straight on to the next entry.
            onThumbnailLoaded(holder, bitmap)
            return
        }

        AppState.runInBackground(DispatchRunnable(19, this, holder))
    }

    override fun onAttached() {
        // The placeholder view is removed from its parent once the page is attached.
        if (placeholderView != null) {
            (placeholderView!!.parent as ViewGroup).removeView(placeholderView)
            placeholderView = null
        }

        // Turns the flat image index into a list row. Each earlier section adds 1 header row plus
        // ceil(n / columnCount) rows. For example, with 3 columns, sections of 5 and 4 images and
        // index 7: section 0 adds 3 rows and leaves 2, then section 1 gives 2 / 3 + 4 = row 4, the
        // first grid row of that section.
        if (pendingScrollPosition >= 0) {
            var remaining = pendingScrollPosition
            var section = 0
            var positionY = 0
            var targetRow = 0
            while (section < AppState.dateKeys!!.size) {
                val date = AppState.dateKeys!![section]
                val items = AppState.imagesByDate!![date]!!
                if (items.size > remaining) {
                    positionY++
                    targetRow = remaining / columnCount + positionY
                    break
                }

                var rows = items.size / columnCount
                if (items.size % columnCount != 0) rows++
                rows++
                positionY += rows
                remaining -= items.size
                section++
            }

            // Offsets the target row by the 44 dp header height so the row lands below the sticky
            // header; an index past the last image leaves targetRow at 0.
            val headerDelta = (44.0f * AppState.density).toInt()
            stickyList.selectFromTop(targetRow, headerDelta)
            // redraw the sticky header for the current section
            val tracker = stickyList.headerTracker
            val current = tracker.currentSection
            tracker.pending = false
            tracker.showSection(current)
            stickyList.headerContainer.requestLayout()
            tracker.shownSection = current
            // Cleared so that later attaches fall back to restoreScrollPosition.
            pendingScrollPosition = -1
        } else {
            restoreScrollPosition()
        }
        refreshSelectionState()
    }

    override fun dismiss() {
        // Back first leaves edit mode and only closes the page when edit mode is already off.
        if (AppState.editMode) {
            setEdit(false)
            updateToolbarButtons()
            return
        }
        close()
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.info) {
            val list = ArrayList<ActionSheetPanel.ActionItem>()
            list.add(
                ActionSheetPanel.ActionItem(
                    AppState.activity.getString(R.string.gallery_menu_download_all),
                    true,
                    false,
                    false
                )
            )
            AppState.showActionSheet(
                list,
                AppState.activity.getString(R.string.action_sheet_download_all_title),
                GalleryMenuCallback(this, list, 0)
            )
            return
        }

        if (id == R.id.back_button) {
            if (AppState.selectedIds!!.size > 0) {
                // With a selection, a PageAction is posted to the UI thread; otherwise transitions
                // are unlocked and a different PageAction runs in the background.
                AppState.runOnUiThread(PageAction(this, 2))
            } else {
                AppState.transitionLocked = false
                AppState.runInBackground(PageAction(this, 0))
            }
            return
        }

        if (id == R.id.edit_button) {
            setEdit(!AppState.editMode)
            updateToolbarButtons()
            return
        }

        if (id == R.id.send) {
            // Only ids that still resolve to a summary are shared, so a selection of stale ids
            // sends nothing.
            val selected = getSelectedSummaries()
            if (selected.size == 0) return
            // Reset here because onPrepareTransition sets it to true, which makes ShareTask drop
            // the result.
            AppState.shareCancelled = false

            if (!AppState.canShare(selected)) {
                AppState.showAlert(
                    null,
                    AppState.activity.getString(R.string.other_device_save_combination_download_fail_desctext),
                    null
                )
                return
            }

            AppState.showProgress(
                AppState.activity.getString(R.string.other_device_share_progress_desctext),
                CameraActionCallback(17)
            )
            AppState.runInBackground(ShareTask(selected))
            return
        }

        if (id == R.id.action) {
            AppState.transitionLocked = false
            AppState.runInBackground(PageAction(this, 5))
        }
    }

    override fun onPrepareTransition() {
        AppState.shareCancelled = true
    }

    fun setEdit(editing: Boolean) {
        // The mode is set before refreshSelectionState so check buttons show or hide for the new
        // mode; the toolbar change then runs as a 300 ms animation driven by AnimationUpdater.
        AppState.editMode = editing
        refreshSelectionState()
        AppState.transitionLocked = false

        val animator = ValueAnimator.ofFloat(1.0f)
        animator.duration = 300L
        animator.interpolator = if (editing) AppState.editInterpolator else AppState.accelerateInterpolator

        animator.addUpdateListener(AnimationUpdater(this, editing, 2))
        animator.start()
    }

    fun setGalleryPreloaderVisible(visible: Boolean) {
        AppState.setVisible(preloaderView, visible)
    }

    /**
     * Number of list rows a section takes: one header plus ceil(n / columnCount) grid rows. For
     * example, 7 images in 3 columns give 2 + 1 + 1 = 4. It throws if the section or its list is
     * missing.
     */
    fun getSectionSpan(section: Int): Int {
        val date = AppState.dateKeys!![section]
        val items = AppState.imagesByDate!![date]!!
        var rows = items.size / columnCount
        if (items.size % columnCount != 0) rows++
        return rows + 1
    }

    /**
     * Total pixel height of all sections. For example, with density 3, a 268 px column width and
     * one section of 3 rows: 132 + 3 * 271 = 945.
     */
    fun computeContentHeight(): Int {
        val headerHeight = (AppState.density * 44.0f).toInt()
        val rowHeight = Math.round(AppState.density + columnWidth)

        var height = 0
        for (section in 0 until AppState.dateKeys!!.size) {
            val date = AppState.dateKeys!![section]
            val items = AppState.imagesByDate!![date]!!
            height += headerHeight
            var rows = items.size / columnCount
            if (items.size % columnCount != 0) rows++
            height += rows * rowHeight
        }
        return height
    }

    fun restoreScrollPosition() {
        if (!AppState.isMainThread()) {
            AppState.runOnUiThread(PageAction(this, 8))
            return
        }

        // The top date is read before dateByPosition is cleared; reading it afterwards would
        // always give null.
        val nextAnchorDate = getTopDateBefore()
        dateByPosition.clear()

        val list = stickyList
        // The adapter refills dateByPosition as it rebuilds views after this notify.
        list.innerList?.let { listView ->
            (listView.adapter as SectionedAdapter).notifyDataSetChanged()
        }

        val sections = AppState.dateKeys!!.size
        if (sections == 0) list.headerContainer?.removeAllViews()

        if (nextAnchorDate == null || sections == 0) return

        val loopDate = getTopDateAfter() ?: return
        // When the reloaded top section still has the same date, the scroll position is left
        // alone.
        if (nextAnchorDate.equals(loopDate)) return

        // redraw the sticky header for the current section
        val tracker = list.headerTracker
        val current = tracker.currentSection
        tracker.pending = false
        tracker.showSection(current)
        list.headerContainer.requestLayout()
        tracker.shownSection = current

        var sectionToShow = 0
        for (section in 0 until AppState.dateKeys!!.size) {
            // Date keys are yyyyMMdd strings (getHeaderView parses them that way), so string order
            // matches date order. This picks the first section in list order whose key is not
            // earlier than the old top date, or section 0 if none is.
            if (nextAnchorDate.compareTo(AppState.dateKeys!![section]) <= 0) {
                sectionToShow = section
                break
            }
        }

        var offset = 0
        for (section in 0 until AppState.dateKeys!!.size) {
            if (section == sectionToShow) break
            // Summing the spans of earlier sections gives the list position of the chosen
            // section's header.
            offset += getSectionSpan(section)
        }

        list.selectFromTop(offset, 0)
    }

    /**
     * Does nothing unless the scroll bar is shown. Cancelling id 1009 before posting means
     * repeated calls leave only the last one to fire, 1500 ms after it.
     */
    fun scheduleDelayedLoad() {
        if (!scrollBar.displayed) return
        AppState.cancelDelayed(1009)
        AppState.postDelayed(PageAction(this, 1), 1500, 1009)
    }

    /**
     * Maps each date section to a header plus rows of columnCount cells, with image index =
     * columnCount * row + column inside the section.
     */
    inner class GridAdapter : SectionedAdapter() {
        /**
         * Empties a recycled grid row. Tags set to -1 make any thumbnail still loading for the old
         * position fail the tag check in onThumbnailLoaded.
         */
        fun resetCell(view: View?) {
            if (view == null) return
            if (view.id != R.id.grid_view_cell) return

            val row = view as RelativeLayout

            for (column in 0 until row.childCount) {
                val cell = row.getChildAt(column) as RelativeLayout
                cell.tag = null
                cell.visibility = View.GONE

                val rightButton = cell.findViewById<ImageButton>(R.id.right_button)
                rightButton.setImageBitmap(null)
                rightButton.tag = -1

                val checkButton = cell.findViewById<ImageButton>(R.id.check_button)
                checkButton.tag = -1
            }
        }

        override fun getItemView(
            section: Int,
            index: Int,
            totalIndex: Int,
            convertView: View?
        ): RelativeLayout {
            resetCell(convertView)

            var row = if (convertView != null && convertView.id == R.id.grid_view_cell)
                convertView as RelativeLayout
            else
                null

            // Rows are rebuilt when the recycled view is not a grid row (for example a header) or
            // has a different column count than the current setting.
            if (convertView == null || convertView.id != R.id.grid_view_cell
                || row!!.childCount != AppState.settings.galleryColumnCount
            ) {

                row = if (convertView == null) {
                    RelativeLayout(AppState.activity)
                } else {
                    val reusable = convertView as RelativeLayout
                    reusable.removeAllViews()
                    reusable
                }

                row.setId(R.id.grid_view_cell)
                val rowHeight = Math.round(AppState.density + columnWidth)
                // -1 is MATCH_PARENT, so a row fills the list width.
                val params = RelativeLayout.LayoutParams(-1, rowHeight)
                params.setMargins(0, 0, 0, 0)
                row.layoutParams = params
                row.setBackgroundColor(0)

                for (column in 0 until columnCount) {
                    val cell = AppState.inflate(R.layout.gallery_grid_cell) as RelativeLayout
                    // Each cell is 2 density units wider than its column and is shifted one unit
                    // left. With 268 px columns and density 3, column 1 starts at 271 - 3 = 268
                    // and is 274 px wide, so neighbouring cells overlap.
                    val cellWidth = columnWidth + AppState.density * 2.0f
                    val cellHeight = columnWidth + AppState.density
                    val cellParams = RelativeLayout.LayoutParams(
                        Math.round(cellWidth),
                        Math.round(cellHeight)
                    )
                    cellParams.setMargins(
                        Math.round((columnWidth + AppState.density) * column - AppState.density),
                        0,
                        0,
                        Math.round(AppState.density)
                    )
                    cell.layoutParams = cellParams
                    // Cells stay hidden until a matching image fills them, so short last rows show
                    // blanks.
                    cell.visibility = View.GONE
                    row.addView(cell)

                    val rightButton = cell.findViewById<ImageButton>(R.id.right_button)
                    rightButton.setOnClickListener(ActionClickListener(this, 2))
                    rightButton.isLongClickable = true
                    rightButton.setOnLongClickListener(
                        FirmwareDownloadManager(
                            1,
                            this,
                            cell
                        )
                    )

                    val checkButton = cell.findViewById<ImageButton>(R.id.check_button)
                    checkButton.tag = -1
                    checkButton.setOnClickListener(clickListener)
                }
            }

            // Out-of-range sections get an empty row and record nothing in dateByPosition.
            if (section < 0 || AppState.dateKeys!!.size <= section) return row

            val date = AppState.dateKeys!![section]
            row.tag = totalIndex
            dateByPosition["" + totalIndex] = date

            val items = AppState.imagesByDate!![date] ?: return row
            for (column in 0 until columnCount) {
                // For example, with 3 columns, row 1 and column 2 give image 5 of the section.
                val itemIndex = columnCount * index + column
                val cell = row.getChildAt(column) as RelativeLayout
                if (items.size > itemIndex) {
                    val summary = items[itemIndex]
                    val position = AppState.indexOf(summary)

                    // Images that AppState.indexOf cannot place stay hidden.
                    if (position >= 0) {
                        cell.visibility = View.VISIBLE
                        cell.findViewById<ImageView>(R.id.check).visibility = View.GONE

                        val checkButton = cell.findViewById<ImageButton>(R.id.check_button)
                        checkButton.isEnabled = false

                        val rightButton = cell.findViewById<ImageButton>(R.id.right_button)
                        // Buttons stay disabled until loadThumbnail finds a cached bitmap.
                        rightButton.isEnabled = false
                        rightButton.background = null
                        // This tag is the position that thumbnail results are checked against.
                        rightButton.tag = position
                        rightButton.setImageBitmap(null)

                        cell.tag = summary
                        checkButton.isSelected = AppState.selectedIds!!.contains("" + summary.id)
                        checkButton.visibility = AppState.visibilityOf(AppState.editMode)
                        checkButton.tag = position
                        val cloudIcon = cell.findViewById<ImageView>(R.id.cloud)
                        cloudIcon.visibility = AppState.visibilityOf(summary.uploadedAt != null)

                        val smallImage = cell.findViewById<ImageView>(R.id.image_small)
                        val videoImage = cell.findViewById<ImageView>(R.id.video_image)
                        videoImage.visibility = View.GONE

                        // HEIF stills get a HEIF badge, stills at original size a high-res badge,
                        // RAW a RAW badge (plus an HLG badge when flagged) and video a video
                        // badge; other types show no small badge.
                        when (summary.imageType) {
                            SmartDeviceImageType.STILL_JPEG, SmartDeviceImageType.STILL_HEIF -> {
                                if (summary.imageType == SmartDeviceImageType.STILL_HEIF) {
                                    videoImage.setImageResource(R.drawable.ic_hef_48pt)
                                    videoImage.visibility = View.VISIBLE
                                }

                                if (summary.imageSize == SmartDeviceImageSize.IMAGE_ORIGINAL) {
                                    smallImage.setImageResource(R.drawable.ic_highres_48pt)
                                    smallImage.visibility = View.VISIBLE
                                } else {
                                    smallImage.visibility = View.GONE
                                }
                            }

                            SmartDeviceImageType.STILL_RAW -> {
                                if (summary.isHLG) {
                                    videoImage.setImageResource(R.drawable.ic_hlg_48pt)
                                    videoImage.visibility = View.VISIBLE
                                }

                                smallImage.setImageResource(R.drawable.ic_raw_48pt)
                                smallImage.visibility = View.VISIBLE
                            }

                            SmartDeviceImageType.VIDEO -> {
                                smallImage.setImageResource(R.drawable.ic_video_48pt)
                                smallImage.visibility = View.VISIBLE
                            }

                            else -> {
                                smallImage.visibility = View.GONE
                            }
                        }

                        // while the scroll bar is dragged, thumbnails are loaded later
                        if (scrollBar.dragging) {
                            // Reposting under the same id keeps only the latest deferred action.
                            // The cell keeps its summary in its tag only on this path.
                            AppState.cancelDelayed(1010)
                            AppState.postDelayed(PageAction(this@GalleryPage, 9), 10, 1010)
                        } else {
                            loadThumbnail(summary, cell)
                            cell.tag = null
                        }
                    }
                }
            }

            return row
        }

        override fun getHeaderView(
            view: View?,
            section: Int,
            position: Int
        ): View {
            // The recycled view is reset but never reused; a fresh header is inflated each time.
            resetCell(view)
            val header = AppState.inflate(R.layout.gallery_grid_header) as RelativeLayout
            if (section < 0 || AppState.dateKeys!!.size <= section) return header

            val date = AppState.dateKeys!![section]
            var parsed: Date? = null
            if (date != null) {
                try {
                    // An unparseable key leaves parsed as null, which is still passed to
                    // formatDate.
                    parsed = SimpleDateFormat("yyyyMMdd", Locale.US).parse(date)
                } catch (ignored: ParseException) {
                }
            }

            val label = SupportLinks.formatDate(parsed, AppState.activity.getString(R.string.date_format))
            val title = header.findViewById<TextView>(R.id.title)
            title.text = label
            header.tag = position
            // Headers record their date too, so a header at the top can anchor
            // restoreScrollPosition.
            dateByPosition["" + position] = date
            return header
        }

        /**
         * Counts grid rows only, without the header that getSectionSpan adds; missing or
         * out-of-range sections count 0.
         */
        override fun getItemCountInSection(section: Int): Int {
            if (section < 0 || AppState.dateKeys!!.size <= section) return 0
            val date = AppState.dateKeys!![section]
            val items = AppState.imagesByDate!![date] ?: return 0
            var rows = items.size / columnCount
            if (items.size % columnCount > 0) rows++
            return rows
        }

        override fun getSectionCount(): Int {
            return AppState.dateKeys!!.size
        }
    }

    class ShareTask(
        private val items: ArrayList<SmartDeviceImageSummary>
    ) : Runnable {
        /**
         * The URIs are built first and cancellation is checked afterwards, so a share cancelled
         * mid-build still dismisses the progress dialog, with no callback.
         */
        override fun run() {
            val uris = AppState.createShareUris(items)
            if (AppState.shareCancelled) {
                AppState.dismissProgress(null)
            } else if (uris != null && uris.size != 0) {
                AppState.dismissProgress(
                    SelectionCallback(uris, items, 2)
                )
            } else {
                AppState.dismissProgress(CameraActionCallback(19))
            }
        }
    }

    /**
     * Gathers the thumbnail bytes as they arrive and hands the page a bitmap, or null on failure.
     */
    class ThumbnailCallback(
        private val gallery: GalleryPage,
        private val holder: SmartDeviceImageHolder
    ) : ISmartDeviceGetThumbnailListener.Stub() {
        val buffer = ByteArrayOutputStream()

        override fun onComplete() {
            val data: ByteArray? = buffer.toByteArray()
            try {
                buffer.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            var bitmap: Bitmap? = null
            if (data != null) {
                try {
                    // For example, a 320x240 image is cached as 160x120. An OutOfMemoryError while
                    // decoding or scaling also leaves the bitmap null.
                    val full = BitmapFactory.decodeByteArray(data, 0, data.size)
                    // Decoded thumbnails are halved in each dimension before caching. If decoding
                    // fails, decodeByteArray returns null and the thumbnail stays empty.
                    if (full != null) bitmap = Bitmap.createScaledBitmap(full, full.width / 2, full.height / 2, false)
                } catch (error: OutOfMemoryError) {
                    // the thumbnail stays empty
                }
            }

            gallery.onThumbnailLoaded(holder, bitmap)
        }

        override fun onError(code: JunoResultCode) {
            try {
                buffer.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Reporting null on error is what advances the queue; without this call later
            // thumbnails would never start.
            gallery.onThumbnailLoaded(holder, null)
        }

        override fun onReceiveData(data: ByteArray) {
            buffer.write(data, 0, data.size)
        }
    }

    companion object {
        /**
         * Resolves each selected id to its summary while holding the selection set's lock.
         * Non-numeric keys are looked up as id 0, and ids with no match are dropped, so the result
         * can be shorter than the selection.
         */
        @JvmStatic
        fun getSelectedSummaries(): ArrayList<SmartDeviceImageSummary> {
            val selected = ArrayList<SmartDeviceImageSummary>()
            synchronized(AppState.selectedIds!!) {
                for (key in AppState.selectedIds!!) {
                    val id = try {
                        java.lang.Long.parseLong(key)
                    } catch (ignored: NumberFormatException) {
                        0.toLong()
                    }
                    val summary = AppState.findSummary(id, AppState.dateKeys, AppState.imagesByDate!!)
                    if (summary != null) selected.add(summary)
                }
            }
            return selected
        }

        @JvmStatic
        fun setBottomMargin(view: View, scale: Float) {
            val params = view.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, 0, (scale * AppState.density).toInt())
            view.layoutParams = params
        }
    }
}
