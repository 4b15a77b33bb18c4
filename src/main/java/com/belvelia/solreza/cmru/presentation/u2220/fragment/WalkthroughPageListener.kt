/*
 * Keeps the walkthrough toolbar, button and image in step with the pager. Page 0 shows a cancel
 * icon, the next label and one image; page 1 shows a back arrow, the done label and another image.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.belvelia.solreza.cmru.R

class WalkthroughPageListener(private val toolbar: Toolbar,
                              private val button: Button?,
                              private val imageView: ImageView?) : ViewPager2.OnPageChangeCallback() {
    /**
     * This runs on every scroll frame, not only on selection. position is the leftmost visible
     * page, so a drag from page 0 toward page 1 keeps page 0's look until page 1 fully arrives.
     * Other positions are ignored, and a missing button or image is skipped.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (position) {
            0 -> {
                toolbar.setNavigationIcon(R.drawable.ic_cancel)
                button?.setText(R.string.btn_next)
                imageView?.setImageResource(R.drawable.image_cmru_walkthough_02)
            }
            1 -> {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                button?.setText(R.string.msg_done)
                imageView?.setImageResource(R.drawable.image_cmru_walkthough_03)
            }
        }
    }
}
