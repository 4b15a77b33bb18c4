/*
 * Routes taps on the blur tuning screen to its view model, with the branch chosen by the action
 * code the listener is built with. Code 0 posts a confirm destination, and every other code passes
 * a sort value to the view model. The isNavigating flag is checked before a destination is posted
 * and set afterwards, so a second code-0 tap posts nothing while the flag stays set.
 */
package app.navigation

import android.view.View
import app.camera.modedial.BlurTuningViewModel
import camera.shootsetting.CurrentSession
import com.belvelia.solreza.cmru.presentation.u2220.fragment.BlurTuningFragment

class BlurTuningClickListener(val fragment: BlurTuningFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    // The confirm screen depends on whether the session selects or edits a setting.
                    when (viewModel.currentSession.mode) {
                        CurrentSession.Mode.SELECT ->
                            viewModel.navigation.value =
                                BlurTuningViewModel.Destination.MY_SHOOT_SETTING_SELECT_CONFIRM
                        CurrentSession.Mode.EDIT ->
                            viewModel.navigation.value =
                                BlurTuningViewModel.Destination.MY_SHOOT_SETTING_EDIT_CONFIRM
                        else -> {}
                    }
                    // This is set even when the mode matched neither case and nothing was posted,
                    // which blocks later code-0 taps while it stays set.
                    viewModel.isNavigating = true
                }
            }
            1 -> fragment.viewModel.sort(1)
            // Codes 1 and 2 pass their own value, while any other code except 0, such as 3, 7 or
            // -1, falls through to sort(3).
            2 -> fragment.viewModel.sort(2)
            else -> fragment.viewModel.sort(3)
        }
    }
}
