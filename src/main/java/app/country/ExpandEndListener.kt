/*
 * Clears the adapter's animating flag when an expand animation ends, so the next region toggle is
 * accepted.
 */
package app.country

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.country.ResidenceSelectorView.RegionAdapter

class ExpandEndListener (
    private val adapter: RegionAdapter
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        adapter.animating = false
    }
}
