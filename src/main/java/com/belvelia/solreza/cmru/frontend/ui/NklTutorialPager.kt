/*
 * Shows a swipeable run of tutorial pages inside a ViewPager that fills this layout; each page has
 * a picture, a title and a description. setType picks the lists of title and description string
 * resources and then installs a new adapter, so it has to run before any page appears. The page
 * count is the size of the title list. The adapter builds each page on demand from the
 * fragment_tutorial layout. When a swipe settles on a different page, the stored position is
 * updated and the registered ValueListener gets the new index.
 */
package com.belvelia.solreza.cmru.frontend.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.belvelia.solreza.cmru.R
import app.camera.control.AppState
import java.util.Arrays
import app.ui.navigation.ValueListener
import pager.PageAdapter

open class NklTutorialPager(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {
    /**
     * This list runs parallel to titleResIds: entry n is the description for page n, so both lists
     * need the same length.
     */
    private var descriptionResIds: List<Int> = ArrayList()
    /**
     * Used in the picture name; it stays -1 until setType is called.
     */
    private var tutorialType = -1
    private val viewPager: ViewPager
    private var listener: ValueListener? = null
    private var titleResIds: List<Int> = ArrayList()
    private var currentPosition = 0
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // A zero offset means the pager rests exactly on a page. Comparing with
            // currentPosition reports each settled page once, instead of on every scroll frame.
            if ((positionOffset == 0.0f) && (this@NklTutorialPager.currentPosition != position)) {
                this@NklTutorialPager.currentPosition = position
                // setListener must be called before the first swipe, because the !! throws when
                // listener is null.
                this@NklTutorialPager.listener!!.onDurationChanged(position)
            }
        }

        override fun onPageSelected(position: Int) {}
    }

    init {
        viewPager = ViewPager(context)
        viewPager.layoutParams = RelativeLayout.LayoutParams(-1, -1)
        // Keeps up to three pages on each side of the current one alive, so moving back to a
        // nearby page does not rebuild it.
        viewPager.offscreenPageLimit = 3
        viewPager.setCurrentItem(currentPosition, false)
        viewPager.addOnPageChangeListener(pageChangeListener)
        addView(viewPager)
    }

    open fun setType(tutorialType: Int) {
        this.tutorialType = tutorialType
        // Only type 1 has lists. Any other value keeps the previous lists, which are empty before
        // the first call and so give zero pages; tutorialType still changes, which affects picture
        // names.
        when (tutorialType) {
            1 -> {
                this.titleResIds = Arrays.asList(Integer.valueOf(R.string.STRINGID_TUTORIAL_01_TITLE), Integer.valueOf(R.string.STRINGID_TUTORIAL_02_TITLE), Integer.valueOf(R.string.STRINGID_TUTORIAL_03_TITLE), Integer.valueOf(R.string.STRINGID_TUTORIAL_04_TITLE), Integer.valueOf(R.string.STRINGID_TUTORIAL_05_TITLE))
                this.descriptionResIds = Arrays.asList(Integer.valueOf(R.string.STRINGID_TUTORIAL_01_DESCRIPTION), Integer.valueOf(R.string.STRINGID_TUTORIAL_02_DESCRIPTION), Integer.valueOf(R.string.STRINGID_TUTORIAL_03_DESCRIPTION), Integer.valueOf(R.string.STRINGID_TUTORIAL_04_DESCRIPTION), Integer.valueOf(R.string.STRINGID_TUTORIAL_05_DESCRIPTION))
            }
        }
        // A fresh adapter makes the pager build its pages again from the new lists.
        viewPager.setAdapter(TutorialPagerAdapter())
    }

    inner class TutorialPagerAdapter : PageAdapter() {

        override fun destroyItem(container: ViewPager, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return this@NklTutorialPager.titleResIds.size
        }

        override fun getItemPosition(): Int {
            return -2
        }

        override fun instantiateItem(container: ViewPager, position: Int): Any {
            val pageView = AppState.inflateLayout(R.layout.fragment_tutorial) as RelativeLayout
            val imageView = pageView.findViewById<ImageView>(R.id.image_visual)
            // The page picture is looked up by name; it stays empty when missing or undecodable
            var bitmap: Bitmap? = null
            try {
                // For type 1 and position 2, this looks for a drawable named tutorial1_pic2.
                val identifier = AppState.context.getResources().getIdentifier("tutorial" + tutorialType + "_pic" + position, "drawable", AppState.context.packageName)
                if (identifier != 0) {
                    try {
                        bitmap = BitmapFactory.decodeResource(AppState.context.getResources(), identifier)
                    } catch (e: OutOfMemoryError) {
                    }
                }
            } catch (e: OutOfMemoryError) {
            }
            imageView.setImageBitmap(bitmap)
            // position indexes both resource lists; it stays below their size because getCount
            // reports the size of titleResIds.
            pageView.findViewById<TextView>(R.id.text_title).setText(AppState.context.getString(titleResIds[position]))
            pageView.findViewById<TextView>(R.id.text_description).setText(AppState.context.getString(descriptionResIds[position]))
            // The page view itself is returned as the key object. isViewFromObject relies on this,
            // and destroyItem removes the page by the same reference.
            container.addView(pageView, 0)
            return pageView
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }

    fun setListener(listener: ValueListener?) {
        this.listener = listener
    }

    /**
     * Index of the last settled page, the same value last passed to the listener; it starts at 0.
     */
    val pos: Int
        get() = currentPosition

    val count: Int
        get() = titleResIds.size
}
