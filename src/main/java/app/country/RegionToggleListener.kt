/*
 * Handles a tap on a region header by animating that region's nested country list open or closed
 * over 300 ms, then reporting the new expanded state to the adapter's ResidenceListUpdater. The
 * adapter's animating flag acts as a lock across all rows: it is set here and cleared only by
 * ExpandEndListener or CollapseEndListener, so taps during any running animation are ignored.
 */
package app.country

import android.animation.ValueAnimator
import android.view.View
import app.country.ResidenceSelectorView.Region
import app.country.ResidenceSelectorView.RegionAdapter

class RegionToggleListener (
    private val adapter: RegionAdapter,
    private val region: Region,
    private val viewHolder: RegionAdapter.RegionRowViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any tap while some region is still animating does nothing.
        if (!adapter.animating) {
            adapter.animating = true
            val expanded = region.isExpanded
            val recyclerView = viewHolder.countryList
            if (expanded) {
                // Shrinks from the current on-screen height, so a partly laid-out list collapses
                // from wherever it is.
                val heightAnimator = ValueAnimator.ofInt(recyclerView.height, 0)
                heightAnimator.addUpdateListener(HeightAnimatorListener(recyclerView, 0))
                heightAnimator.addListener(CollapseEndListener(recyclerView, adapter))
                heightAnimator.duration = 300L
                heightAnimator.start()

                adapter.regionListener.setSectionExpanded(position, false)
            } else {
                recyclerView.visibility = View.VISIBLE
                // Fixes the width and leaves the height unbounded so measuredHeight gives the full
                // content height to animate to, e.g. 0 up to 480 px.
                recyclerView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.UNSPECIFIED)
                val heightAnimator = ValueAnimator.ofInt(0, recyclerView.measuredHeight)
                heightAnimator.addUpdateListener(HeightAnimatorListener(recyclerView, 1))
                heightAnimator.addListener(ExpandEndListener(adapter))
                heightAnimator.duration = 300L
                heightAnimator.start()

                adapter.regionListener.setSectionExpanded(position, true)
            }
        }
    }
}
