/*
 * Finishes a region collapse by hiding the nested country list once its height has shrunk, then
 * clears the adapter's animating flag so taps are accepted again.
 */
package app.country

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.country.ResidenceSelectorView.RegionAdapter

class CollapseEndListener (
    private val recyclerView: RecyclerView,
    private val adapter: RegionAdapter
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        recyclerView.visibility = View.GONE
        adapter.animating = false
    }
}
