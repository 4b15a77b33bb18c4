/*
 * Drives a nested country list's height frame by frame from an integer ValueAnimator, writing each
 * animated value as the layout height and requesting relayout.
 */
package app.country

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView

class HeightAnimatorListener (
    private val recyclerView: RecyclerView,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val heightValue = animation.animatedValue as Int
        recyclerView.layoutParams.height = heightValue
        recyclerView.requestLayout()
    }
}
