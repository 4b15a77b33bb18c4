/*
 * Routes taps on the bokeh tuning screen to its view model, with the branch chosen by the
 * listener's action code. Code 0 posts a confirm destination that matches the session mode, and
 * any other code sorts. The isNavigating flag keeps repeated code-0 taps from posting again while
 * it stays set.
 */
package app.navigation

import android.view.View
import app.camera.modedial.BokehTuningViewModel
import camera.shootsetting.CurrentSession
import com.belvelia.solreza.cmru.presentation.u2220.fragment.BokehTuningFragment

class BokehTuningClickListener(val fragment: BokehTuningFragment, val action: Int) :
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
                                BokehTuningViewModel.Destination.MY_SHOOT_SETTING_SELECT_CONFIRM
                        CurrentSession.Mode.EDIT ->
                            viewModel.navigation.value =
                                BokehTuningViewModel.Destination.MY_SHOOT_SETTING_EDIT_CONFIRM
                        else -> {}
                    }
                    // This is set whether or not the mode matched a case, so a session in another
                    // mode still blocks later code-0 taps.
                    viewModel.isNavigating = true
                }
            }
            // Code 1 passes 1, and every other code except 0, including negatives, passes 2.
            1 -> fragment.viewModel.sort(1)
            else -> fragment.viewModel.sort(2)
        }
    }
}
