/*
 * Drives a three-tab guide screen: tab 0 shows a web page, tab 1 a movie panel and tab 2 a gadget
 * list with a button that launches or installs an external app. setTab is the single place that
 * switches the selection state, visibility and title for a tab, and both onAttached and onClick
 * route through it. While connected, onAttached schedules a delayed task under id 1004, which
 * stopListening cancels. pushNextPhoto picks the next bitmap from device photos, falling back to
 * bundled drawables, and posts it. currentTab and photoIndex carry state between these calls.
 */
package app.galnelio

import app.camera.control.AppState
import app.camera.control.TransitionTask
import app.resources.BitmapUtils
import app.resources.SupportLinks
import app.task.DispatchRunnable
import app.ui.navigation.ErrorPageWebClient
import app.ui.navigation.TransitionPanel
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType

class GalneLioActivity : TransitionPanel(R.layout.image_guide_activity) {
    /**
     * Selected tab: 0 still, 1 movie, 2 mypt. The skip button and updateMyptButton read it, and
     * onAttached reapplies it.
     */
    var currentTab: Int = 0
    /**
     * Shared cursor for getNextPhoto and getDummyPhoto. Each wraps it to 0 at DUMMY_IMAGE_COUNT
     * before use.
     */
    var photoIndex: Int = 0
    /**
     * Set true after the delayed task is scheduled; stopListening clears it only when connected.
     */
    var listening: Boolean = false
    public val stillTabButton: ImageButton
    public val movieTabButton: ImageButton
    public val myptTabButton: ImageButton
    public val stillTabLabel: TextView
    public val movieTabLabel: TextView
    public val myptTabLabel: TextView
    public val stillImage: ImageView
    public val movieImage: ImageView
    public val myptImage: ImageView
    public val titleText: TextView
    public val photoFrameLeft: ImageView
    public val photoFrameRight: ImageView
    public val webView: WebView
    public val moviePanel: View
    public val movieDetailsPanel: View
    public val movieNotePanel: View
    public val gadgetScrollView: ScrollView
    public val myptButton: Button


    companion object {
        /**
         * Caps both the bundled fallback images and how many device photos are cycled before
         * wrapping.
         */
        private val DUMMY_IMAGE_COUNT: Int = 6

        /**
         * Decodes on the calling thread, then posts the bitmap, which may be null, through a
         * DispatchRunnable with code 21.
         */
        fun pushNextPhoto(activity: GalneLioActivity) {
            val bitmap = activity.getNextPhoto()
            AppState.post(DispatchRunnable(21, activity, bitmap))
        }
    }

    init {
        barTitle = AppState.context.getString(R.string.image_guide_title)
        barType = 4

        this.currentTab = 0
        this.photoIndex = 0
        this.listening = false
        this.stillTabButton = findImageButton(R.id.image_guide_tab_still)
        this.movieTabButton = findImageButton(R.id.image_guide_tab_movie)
        this.myptTabButton = findImageButton(R.id.image_guide_tab_mypt)

        this.stillTabLabel = findViewById<TextView>(R.id.image_guide_tab_still_text)
        this.movieTabLabel = findViewById<TextView>(R.id.image_guide_tab_movie_text)
        this.myptTabLabel = findViewById<TextView>(R.id.image_guide_tab_mypt_text)
        this.stillImage = findViewById<ImageView>(R.id.image_guide_page_still)
        this.movieImage = findViewById<ImageView>(R.id.image_guide_page_movie)
        this.myptImage = findViewById<ImageView>(R.id.image_guide_page_mypt)

        this.titleText = findViewById<TextView>(R.id.image_guide_still_text)
        this.photoFrameLeft = findViewById<ImageView>(R.id.image_guide_photo_frame_left)
        this.photoFrameRight = findViewById<ImageView>(R.id.image_guide_photo_frame_right)

        this.webView = findWebView(R.id.image_guide_web)
        // Opaque black in ARGB.
        webView.setBackgroundColor(0xFF000000.toInt())

        this.moviePanel = findViewById<View>(R.id.image_guide_page_movie_page)
        this.movieDetailsPanel = findViewById<View>(R.id.image_guide_movie_details)
        this.movieNotePanel = findViewById<View>(R.id.image_guide_movie_note)
        this.gadgetScrollView = findViewById<ScrollView>(R.id.image_guide_gadget_scroll)

        val movieDetailButton = findViewById<TextView>(R.id.image_guide_movie_detail_link)
        this.myptButton = findButton(R.id.image_guide_mypt_go_button)
        findButton(R.id.image_guide_skip_page_movie_button)

        movieDetailButton.setText(AppState.context.getString(R.string.image_guide_still_desc_link))
    }

    public override fun onAttached() {
        // When disconnected, only a transition task is posted. Otherwise a task is registered and
        // another is scheduled after 6000 with id 1004.
        if (!AppState.isConnected()) {
            AppState.post (TransitionTask(this, 2))
        }
        else {
            // Cancels any pending 1004 task first, so a repeated attach does not leave two
            // scheduled.
            this.stopListening()
            this.listening = true
            AppState.register(TransitionTask(this, 4))
            AppState.schedule (TransitionTask(this, 3), 6000, 1004)
        }
        // Runs in both branches so the views always match currentTab after attach.
        setTab(this.currentTab)
    }

    public override fun onPrepareTransition() {
        // Stops the scheduled task before leaving the screen.
        stopListening()
    }

    private fun getDummyPhoto(): Bitmap? {
        var image: Bitmap? = null
        // Wraps the cursor, for example from 6 back to 0.
        if (this.photoIndex >= DUMMY_IMAGE_COUNT) this.photoIndex = 0
        try {
            // The resource name is a fixed prefix plus the index. getIdentifier returns 0 when no
            // such drawable exists, and image then stays null.
            val resourceId = AppState.context.getResources().getIdentifier("mynikon0_photo" + this.photoIndex, "drawable", AppState.context.getPackageName())
            if (resourceId != 0) image = BitmapFactory.decodeResource(AppState.context.getResources(), resourceId)
        } catch(exc: OutOfMemoryError) {
        }
        // Advances even after a failure, so the next call tries the next slot.
        ++this.photoIndex
        return image
    }

    private fun getNextPhoto(): Bitmap? {
        val photoCount = AppState.photoCount()
        if (photoCount > 0) {
            // Wraps at the smaller of DUMMY_IMAGE_COUNT and photoCount. With 3 photos, index 3
            // becomes 0.
            if (this.photoIndex >= DUMMY_IMAGE_COUNT || this.photoIndex >= photoCount) this.photoIndex = 0

            val summary = AppState.getImageSummary(this.photoIndex)
            var image: Bitmap? = null
            // Only still JPEGs and videos advance the cursor. For any other type, the index is
            // left unchanged and the dummy path reuses and advances it.
            if (summary.getImageType() === SmartDeviceImageType.STILL_JPEG) {
                image = BitmapUtils.decodeSampledUri(summary.getUri(), true)
                ++this.photoIndex
            }
            else if (summary.getImageType() === SmartDeviceImageType.VIDEO) {
                image = BitmapUtils.loadVideoThumbnail(summary.getUri(), true)
                ++this.photoIndex
            }
            // A null result from either decoder also falls through to the bundled images.
            if (image != null) return image
        }
        return this.getDummyPhoto()
    }

    private fun setTab(tab: Int) {
        this.currentTab = tab
        // Exactly one button and one label are selected. Any value outside 0 to 2 leaves all of
        // them unselected.
        this.stillTabButton.setSelected(tab == 0)
        this.movieTabButton.setSelected(tab == 1)
        this.myptTabButton.setSelected(tab == 2)
        this.stillTabLabel.setSelected(tab == 0)
        this.movieTabLabel.setSelected(tab == 1)
        this.myptTabLabel.setSelected(tab == 2)

        this.stillImage.setVisibility(AppState.visibilityOf(tab == 0))
        this.movieImage.setVisibility(AppState.visibilityOf(tab == 1))
        this.myptImage.setVisibility(AppState.visibilityOf(tab == 2))

        // Hides every content view first, so only the branch below decides which one shows.
        this.webView.setVisibility(View.GONE)
        this.moviePanel.setVisibility(View.GONE)
        this.gadgetScrollView.setVisibility(View.GONE)

        if (tab == 0) {
            this.titleText.setText(this.stillTabLabel.getText())
            this.webView.setVisibility(View.VISIBLE)
            // Clears history before loading so back navigation cannot return to an earlier page.
            // Without a support page, the error page is shown instead.
            if(AppState.hasSupportPage()) {
                val url = SupportLinks.getSupportUrl(SupportLinks.SupportPage.GalneLio)
                this.webView.clearHistory()
                this.webView.setWebViewClient(ErrorPageWebClient())
                this.webView.loadUrl(url)
            }
            else {
                ErrorPageWebClient.showErrorPage(this.webView)
            }
        }

        else if (tab == 1) {
            this.titleText.setText(this.movieTabLabel.getText())
            this.moviePanel.setVisibility(View.VISIBLE)
            if (this.currentTab == 1) {
                this.movieDetailsPanel.setVisibility(View.GONE)
                this.movieNotePanel.setVisibility(View.GONE)
            }
        }

        else if (tab == 2) {
            this.titleText.setText(this.myptTabLabel.getText())
            // The gadget list stays hidden under restricted settings, but the button label is
            // still refreshed.
            if(!AppState.settings.isRestricted()) {
                this.gadgetScrollView.setVisibility(View.VISIBLE)
            }
            this.updateMyptButton()
        }
    }

    public override fun onClick(view: View) {
        val id = view.getId()

        if (id == R.id.image_guide_tab_still)
            this.setTab(0)
        else if (id == R.id.image_guide_tab_movie)
            this.setTab(1)
        else if (id == R.id.image_guide_tab_mypt)
            this.setTab(2)

        else if (id == R.id.image_guide_mypt_go_button) {
            // Launches the app if it is installed, otherwise opens its store entry.
            // updateMyptButton uses the same check to pick the button label.
            if (AppState.isPackageInstalled("com.mypicturetown.gadget.mypt"))
                AppState.launchApp("com.mypicturetown.gadget.mypt")
            else
                AppState.openStore("com.mypicturetown.gadget.mypt")
        }

        else if (id == R.id.image_guide_skip_page_movie_button) {
            // Hides the movie detail and note panels only while the movie tab is current.
            if (this.currentTab == 1) {
                this.movieDetailsPanel.setVisibility(View.GONE)
                this.movieNotePanel.setVisibility(View.GONE)
            }
        }
        else if (id == R.id.gadget_preview_install_button) {
            // The tag must hold an Int index into AppState.gadgets; the cast throws if the tag is
            // null or not an Int.
            val index = view.getTag() as Int
            AppState.openUrl(AppState.gadgets.get(index).dlUrl)
        }
    }

    fun stopListening() {
        // When disconnected, posts a transition task and leaves listening unchanged. Otherwise it
        // cancels id 1004 and clears the flag.
        if(!AppState.isConnected()) {
            AppState.post(TransitionTask(this, 1))
        }
        else {
            AppState.cancel(1004)
            this.listening = false
        }
    }

    fun updateMyptButton() {
        // Does nothing unless the mypt tab is showing. The text depends on whether the external
        // package is installed.
        if (this.currentTab == 2) {
            if (AppState.isPackageInstalled("com.mypicturetown.gadget.mypt"))
                this.myptButton.setText(AppState.context.getString(R.string.mypt_launch_button))
            else
                this.myptButton.setText(AppState.context.getString(R.string.mypt_install_button))
        }
    }
}
